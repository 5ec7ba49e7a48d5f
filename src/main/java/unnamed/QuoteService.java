/*
 * Singleton dispatcher for quote traffic. onPacket turns quote and tick packets into events and
 * updates InformationMgr, while the subscription helpers forward to QuoteManager or send tick
 * requests to the app server. A quote update goes to InformationMgr first. Then, for instruments
 * that are not omitted, it may adjust the stored trade day, is posted as an event, and can produce
 * a generated tick.
 */
package unnamed;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.PacketType;
import com.test.iAppTrade.module.packets.request.GetTickPacket;
import com.test.iAppTrade.module.packets.response.QuoteUpdatePacket;
import com.test.iAppTrade.module.packets.response.TickUpdate;

public class QuoteService extends PacketDispatcher {


    private static volatile QuoteService instance;

    /**
     * @return the instance 双层检测
     */
    public static QuoteService getInstance() {
        if (instance == null) {
            synchronized (QuoteService.class) {
                if (instance == null) {
                    instance = new QuoteService();
                }
            }
        }
        return instance;
    }

    private QuoteService() {
        super(DispatcherType.QuoteService);
    }

    public void onStart() {

    }

    @Override
    protected void onPacket(final BasePacket packet) {

        // Packet codes without a PacketType are logged and dropped; known types other than
        // QuoteUpdate and TickReqUpdate fall through the switch.
        PacketType type = PacketType.getPacketType(packet.getPt());
        if (type == null) {
            Logger.warn("QuoteService", "handlePacket packet dispatcherType is undefined in PacketType " + packet);
            return;
        }
        switch (type) {
            //行情推送
            case QuoteUpdate:
                QuoteUpdatePacket quoteUpdatePacket = (QuoteUpdatePacket) packet;
                // InformationMgr receives the update before the omit check, so omitted instruments
                // are still updated there but get no event.
                InformationMgr.getInstance().dispatchQuoteUpdate(quoteUpdatePacket);
                InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(quoteUpdatePacket.getInstrumentID());

                if (InstrumentInfo.isOmit(instrumentInfo)) {
                    return;
                }

                // The trade day is resynchronized only for quotes with a blank message, and the
                // getTradingDay result is not used; a non-numeric TradeDate makes Integer.parseInt
                // throw NumberFormatException out of onPacket.
                if (ValueUtils.isBlank(quoteUpdatePacket.getMsg())) {
                    InformationMgr.getInstance().getTradingDay();
                    int tradeDay = InformationMgr.getInstance().getTradeDay();
                    if (!ValueUtils.isBlank(quoteUpdatePacket.TradeDate) && tradeDay != Integer.parseInt(quoteUpdatePacket.TradeDate)) {
                        InformationMgr.getInstance().setTradeDay(Integer.parseInt(quoteUpdatePacket.TradeDate));
                    }
                }

                EventDispatch.postIfRegistered(new EventDispatch.QuoteUpdateEvent(quoteUpdatePacket));

                //判断是否需要由tick生成分笔成交流水
                if (instrumentInfo.isNeedTick() && !quoteUpdatePacket.isOmitQuote()) {
                    // The tick is built from the instrument alone, and a null result means no tick
                    // event is posted.
                    TickUpdate quoteTick = TickUpdate.generateTick(instrumentInfo);
                    if (quoteTick != null) {
                        EventDispatch.postIfRegistered(new EventDispatch.TickUpdateEvent(quoteTick));
                    }
                }
                break;

            //tick推送
            case TickReqUpdate:
                EventDispatch.postIfRegistered(new EventDispatch.TickUpdateEvent((TickUpdate) packet));
                break;
        }
    }


    //--------------------------------------------订阅相关---------------------------------------------------------

    //订阅或取消订阅合约行情
    public void subscribeInstruments(boolean subscribe, boolean openAggregrateInterface, InstrumentInfo... instruments) {
        if (subscribe) {
            QuoteManager.getInstance().subscribe(instruments);
        } else {
            QuoteManager.getInstance().unsubscribe(instruments);
        }
    }

    //查询合约的最新tick
    public void requestTicks(InstrumentInfo instrumentInfo, boolean isAdd) {
        if (instrumentInfo != null) {
            // Prefixing "-" cancels the tick request, so an instrument whose real ID is X is sent
            // as "-X" when isAdd is false; a null instrument sends nothing.
            String requestID = isAdd ? instrumentInfo.getRealInstrumentID() : "-" + instrumentInfo.getRealInstrumentID();
            GetTickPacket packet = new GetTickPacket(requestID, instrumentInfo.getExchangeID(), instrumentInfo.info.gid, 30);
            ConnectionManager.getInstance().getAppServer().sendRequest(packet);
        }
    }
}
