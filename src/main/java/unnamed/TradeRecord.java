/*
 * Display row for one trade. update converts a trade packet into formatted strings, looking up the
 * instrument for its price tick and product type. compareTo orders records by trade ID for the
 * sort in TradeCache. instrumentName is not set here; TradeCache assigns it before each update
 * call.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.TradeUpdatePacket;


public class TradeRecord implements Comparable {
    public String tradeId;//成交编号
    public String instrumentName;//合约
    public String tradeTime;//成交时间
    public String sideText;//买卖
    public String offsetText;//开平
    public String price;//价格
    public String volume;//数量
    public String hedgeText;//投保
    public boolean isFutures = false;
    public String symbol;

    @Override
    public int compareTo(@NonNull Object o) {
        // Casts the argument, so comparing with anything other than a TradeRecord throws
        // ClassCastException.
        return compareByTradeId((TradeRecord) o);
    }

    public void update(TradeUpdatePacket update) {
        // Requires a known instrument for update.sym; TradeCache calls this only after
        // findInstrument returned non-null.
        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(update.sym);
        this.isFutures = ProductTypes.isFutures(instrument.info.pro);
        this.symbol = update.sym;
        this.sideText = OrderTextUtil.sideText(update.side);
        this.offsetText = OrderTextUtil.combOffsetText(update.offset);
        this.price = NumberUtils.formatDecimal(Double.toString(update.price), instrument.getPriceTick());
        this.volume = Integer.toString(update.vol);
        this.tradeTime = update.ttime;
        this.hedgeText = OrderTextUtil.hedgeText(update.hedge);
        this.tradeId = update.trdid;
    }

    public int compareByTradeId(@NonNull TradeRecord other){
        // Descending string order on trade ID, compared by characters rather than numeric value:
        // "9" sorts before "10", and "12" before "11".
        return other.tradeId.compareTo(this.tradeId);
    }
}
