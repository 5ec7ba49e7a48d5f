/*
 * Receives callbacks from the native quote feed, through a lazily created static instance of this
 * CCydedorQuoteDataSpi subclass. Connect and disconnect callbacks update connectState, report an
 * init step to AppBootstrap and post a connection flag event. Every connect after the first also
 * posts a separate event. Each depth-market-data callback is matched to a known InstrumentInfo and
 * copied field by field into a QuoteUpdatePacket. The packet is handed to InformationMgr, which
 * may also have its trade day updated from the packet. Unless the instrument is omitted, the
 * packet is then published as quote and tick events through EventDispatch.
 */
package unnamed;

import android.util.Log;

import com.test.iAppTrade.Cydedor.CCydedorQuoteDataSpi;
import com.test.iAppTrade.Cydedor.CCydedorQuoteDepthMarketDataField;
import com.test.iAppTrade.Cydedor.CCydedorQuoteRspInfoField;
import com.test.iAppTrade.Cydedor.CCydedorQuoteSpecificInstrumentField;
import com.test.iAppTrade.Cydedor.CydedorQuoteDataApi;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.QuoteUpdatePacket;
import com.test.iAppTrade.module.packets.response.TickUpdate;

public class CydedorSpi extends CCydedorQuoteDataSpi {
    /**
     * Shared instance, created on the first getInstance call. clearInstance sets it back to null,
     * so the next getInstance builds a fresh object whose connectCount is 0 and whose connectState
     * is closed.
     */
    private static CydedorSpi instance;
    private CydedorQuoteDataApi api;
    private boolean hasConnected = false;
    /**
     * Reports CONNECTION_CLOSE until the first OnFrontConnected callback has arrived.
     */
    private ConnectStatus                       connectState    = ConnectStatus.CONNECTION_CLOSE;
    /**
     * Counts OnFrontConnected calls. This class only ever increments it, so after a disconnect the
     * next connect still counts as a reconnect.
     */
    int connectCount = 0;

    public static CydedorSpi getInstance() {
        if (instance == null) {
            instance = new CydedorSpi();
        }
        return instance;
    }

    public void setApi(CydedorQuoteDataApi api) {
        this.api = api;
    }

    /**
     * Drops only the static reference. The current object keeps receiving callbacks for whoever
     * still holds it, and getInstance will then return a different object.
     */
    public void clearInstance() {
        instance = null;
    }


    /**
     * Runs on each successful front connection. It reports the JNI-connect init step, marks the
     * state CONNECTED and posts the reconnect event only when this is not the first connect. It
     * then posts a true connection flag.
     */
    @Override
    public void OnFrontConnected() {
        Logger.infoSecond("CydedorSpi", "连接成功: ");

        AppBootstrap.dispatchRequest(new InitEvent(AppBootstrap.InitStep.ConnectJniServerSuccess));
        connectState = ConnectStatus.CONNECTED;
        // connectCount is read before the increment below. So the first call (count 0) skips
        // DataEvent35 and leaves the count at 1, while the second call sees 1 and posts it.
        if(connectCount > 0){//并且不是第一次进去连接接上
            EventDispatch.postIfRegistered(new EventDispatch.DataEvent35(ServerType.CTP_SERVER));
        }
        connectCount++;
        EventDispatch.postIfRegistered(new EventDispatch.BooleanFlagEvent(true));
    }

    /**
     * Marks the connection closed, posts a false connection flag and reports the app-server
     * failure init step. nReason is not read and connectCount is left as it is.
     */
    @Override
    public void OnFrontDisconnected(int nReason) {
        Logger.infoSecond("CydedorSpi", "连接断开: ");
        connectState = ConnectStatus.CONNECTION_CLOSE;
        EventDispatch.postIfRegistered(new EventDispatch.BooleanFlagEvent(false));

        AppBootstrap.dispatchRequest(new InitEvent(AppBootstrap.InitStep.ConnectAppServerFail));

    }

    /**
     * Logs the subscribe response. Both pSpecificInstrument and pRspInfo are dereferenced, so the
     * callback expects neither to be null.
     */
    @Override
    public void OnRspSubMarketData(CCydedorQuoteSpecificInstrumentField pSpecificInstrument, CCydedorQuoteRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {
        Log.e("CydedorSpi", "OnRspSubMarketData: InstrumentID=" + pSpecificInstrument.getInstrumentID() + "  ErrorMsg=" + pRspInfo.getErrorMsg() + " nRequestID=" + nRequestID + "  bIsLast=" + bIsLast);
    }

    @Override
    public void OnRspUnSubMarketData(CCydedorQuoteSpecificInstrumentField pSpecificInstrument, CCydedorQuoteRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {
        Log.e("CydedorSpi", "OnRspUnSubMarketData: ");
    }


    /**
     * Turns one depth snapshot into a QuoteUpdatePacket. Unknown instruments are dropped before
     * any state changes. Known ones are always handed to InformationMgr, and quote and tick events
     * follow only for instruments that isOmit does not flag.
     */
    @Override
    public void OnRtnDepthMarketData(CCydedorQuoteDepthMarketDataField pDepthMarketData) {
        // The preference is read on every callback, so logging can be switched on or off while
        // data is flowing.
        boolean isLogMarketData = PrefsCache.getDefault().getBoolean("KEY_LOG_MARKET_FLAG");
        if(isLogMarketData){
            Logger.infoSecond("CydedorSpi", "InstrumentID=" + pDepthMarketData.getInstrumentID() + " LastPrice=" + pDepthMarketData.getLastPrice() + " UpdateTime=" + pDepthMarketData.getUpdateTime() + " UpdateMillisec=" + pDepthMarketData.getUpdateMillisec() );
        }

        QuoteUpdatePacket quoteUpdatePacket = new QuoteUpdatePacket();
        // Trimming removes surrounding whitespace from the feed's ID, which would otherwise stop
        // findInstrument from matching.
        String instrument = pDepthMarketData.getInstrumentID().trim();
        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(instrument);
        // With no matching InstrumentInfo the snapshot is ignored: no packet is dispatched and no
        // event is posted.
        if (instrumentInfo == null) {
            return;
        }
        //合约和主力合约不同
        InstrumentInfo featuredInstrumentInfo = InformationMgr.getInstance().getFeaturedInstrument(instrument);

        // This is set before dispatch, so the tick check below sees true unless
        // dispatchQuoteUpdate changes it.
        instrumentInfo.setNeedTick(true);

        // Msg starts empty and is tested again after dispatch to decide whether the trade day is
        // synced.
        quoteUpdatePacket.setErr("");
        quoteUpdatePacket.setMsg("");
        quoteUpdatePacket.setAskPrice1(pDepthMarketData.getAskPrice1());
        quoteUpdatePacket.setAskPrice2(pDepthMarketData.getAskPrice2());
        quoteUpdatePacket.setAskPrice3(pDepthMarketData.getAskPrice3());
        quoteUpdatePacket.setAskPrice4(pDepthMarketData.getAskPrice4());
        quoteUpdatePacket.setAskPrice5(pDepthMarketData.getAskPrice5());
        quoteUpdatePacket.setAskVolume1(pDepthMarketData.getAskVolume1());
        quoteUpdatePacket.setAskVolume2(pDepthMarketData.getAskVolume2());
        quoteUpdatePacket.setAskVolume3(pDepthMarketData.getAskVolume3());
        quoteUpdatePacket.setAskVolume4(pDepthMarketData.getAskVolume4());
        quoteUpdatePacket.setAskVolume5(pDepthMarketData.getAskVolume5());
        quoteUpdatePacket.setAveragePrice(pDepthMarketData.getAveragePrice());

        quoteUpdatePacket.setBidPrice1(pDepthMarketData.getBidPrice1());
        quoteUpdatePacket.setBidPrice2(pDepthMarketData.getBidPrice2());
        quoteUpdatePacket.setBidPrice3(pDepthMarketData.getBidPrice3());

        quoteUpdatePacket.setBidPrice4(pDepthMarketData.getBidPrice4());
        quoteUpdatePacket.setBidPrice5(pDepthMarketData.getBidPrice5());
        quoteUpdatePacket.setBidVolume1(pDepthMarketData.getBidVolume1());

        quoteUpdatePacket.setBidVolume2(pDepthMarketData.getBidVolume2());
        quoteUpdatePacket.setBidVolume3(pDepthMarketData.getBidVolume3());
        quoteUpdatePacket.setBidVolume4(pDepthMarketData.getBidVolume4());

        quoteUpdatePacket.setBidVolume5(pDepthMarketData.getBidVolume5());
        quoteUpdatePacket.setClosePrice(pDepthMarketData.getClosePrice());
        quoteUpdatePacket.setCurrDelta(pDepthMarketData.getCurrDelta());
        quoteUpdatePacket.setExchangeID(pDepthMarketData.getExchangeID());

        quoteUpdatePacket.setHighestPrice(pDepthMarketData.getHighestPrice());
        quoteUpdatePacket.setOpenInterest(pDepthMarketData.getOpenInterest());
        quoteUpdatePacket.setLastPrice(pDepthMarketData.getLastPrice());
        quoteUpdatePacket.setLowerLimitPrice(pDepthMarketData.getLowerLimitPrice());
        quoteUpdatePacket.setLowestPrice(pDepthMarketData.getLowestPrice());
        quoteUpdatePacket.setOpenPrice(pDepthMarketData.getOpenPrice());
        quoteUpdatePacket.setPreClosePrice(pDepthMarketData.getPreClosePrice());

        quoteUpdatePacket.setPreDelta(pDepthMarketData.getPreDelta());
        quoteUpdatePacket.setPreOpenInterest(pDepthMarketData.getPreOpenInterest());
        quoteUpdatePacket.setPresettlementPrice(pDepthMarketData.getPreSettlementPrice());
        quoteUpdatePacket.setSettlementPrice(pDepthMarketData.getSettlementPrice());
        quoteUpdatePacket.setTradingDay(pDepthMarketData.getTradingDay());

        // TradeDate is filled from the trading day as well. It is the value parsed later to update
        // InformationMgr's trade day.
        quoteUpdatePacket.setTradeDate(pDepthMarketData.getTradingDay());
        quoteUpdatePacket.setTurnover(pDepthMarketData.getTurnover());
        quoteUpdatePacket.setUpdateMillisec(pDepthMarketData.getUpdateMillisec());
        quoteUpdatePacket.setUpdateTime(pDepthMarketData.getUpdateTime());
        quoteUpdatePacket.setUpperLimitPrice(pDepthMarketData.getUpperLimitPrice());

        quoteUpdatePacket.setVolume(pDepthMarketData.getVolume());
        quoteUpdatePacket.setRealInstrumentID(pDepthMarketData.getInstrumentID());
        quoteUpdatePacket.setNowVolume(pDepthMarketData.getNowVolume());
        quoteUpdatePacket.setIncOpenInterest(pDepthMarketData.getIncOpenInterest());
        quoteUpdatePacket.setShortLongStatus(pDepthMarketData.getShortLongStatus());
        quoteUpdatePacket.setOCstatus(pDepthMarketData.getOCstatus());
        // The packet is keyed by the featured instrument's ID when getFeaturedInstrument returns
        // one. Otherwise it uses the matched instrument's own ID.
        if(featuredInstrumentInfo != null){
            quoteUpdatePacket.setInstrumentID(featuredInstrumentInfo.getInstrumentID());
        }else {
            quoteUpdatePacket.setInstrumentID(instrumentInfo.getInstrumentID());
        }
        // This replaces the raw feed ID stored earlier, so the dispatched packet carries the real
        // ID held by InstrumentInfo.
        quoteUpdatePacket.setRealInstrumentID(instrumentInfo.getRealInstrumentID());

        // Dispatch runs before the event posts below, so InformationMgr has processed the packet
        // before any QuoteUpdateEvent or TickUpdateEvent is posted.
        InformationMgr.getInstance().dispatchQuoteUpdate(quoteUpdatePacket);

        // Instruments flagged by isOmit still reach InformationMgr, but no quote or tick events
        // are posted for them.
        if (!InstrumentInfo.isOmit(instrumentInfo)) {
            if (ValueUtils.isBlank(quoteUpdatePacket.getMsg())) {
                InformationMgr.getInstance().getTradingDay();
                // A blank TradeDate leaves the stored trade day alone. Otherwise it is replaced
                // only when it differs. A non-numeric TradeDate makes Integer.parseInt throw
                // NumberFormatException.
                int currentTradeDay = InformationMgr.getInstance().getTradeDay();
                if (!ValueUtils.isBlank(quoteUpdatePacket.TradeDate)
                        && currentTradeDay != Integer.parseInt(quoteUpdatePacket.TradeDate)) {
                    InformationMgr.getInstance().setTradeDay(Integer.parseInt(quoteUpdatePacket.TradeDate));
                }
            }


            EventDispatch.postIfRegistered(new EventDispatch.QuoteUpdateEvent(quoteUpdatePacket));

            // A tick is built from InstrumentInfo only when it still wants ticks and the packet is
            // not marked omitQuote. generateTick may return null, and then no tick event is
            // posted.
            if (instrumentInfo.isNeedTick() && !quoteUpdatePacket.isOmitQuote()) {
                TickUpdate update = TickUpdate.generateTick(instrumentInfo);
                if (update != null) {
                    EventDispatch.postIfRegistered(new EventDispatch.TickUpdateEvent(update));
                }
            }

        }

    }

    /**
     * Returns the state last set by OnFrontConnected or OnFrontDisconnected.
     */
    public ConnectStatus getConnectState() {
        return connectState;
    }
}
