/*
 * Display model for one order row, refreshed in place by update from an order packet. update
 * strips any suffix after '.' from the packet's symbol, looks up the instrument for its product
 * type and price tick, and turns the side, offset and hedge codes into Chinese labels through
 * OrderTextUtil. Traded and untraded volumes are ObservableFields, so bound views refresh when
 * update sets them; the other fields are plain.
 */
package unnamed;

import android.databinding.ObservableField;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.OrderUpdatePacket;


import java.util.Locale;

/**
 * Display model for one order. orderKey and instrumentName are fixed at construction; everything
 * else comes from update.
 */
public class OrderRecord2 {
    public String requestId;
    public String instrumentName;
    public String orderKey;
    public String orderRef;
    public String sessionId;
    public String instrumentId;
    public boolean isBuy;

    public String sideText = ValueUtils.EMPTY;//买卖
    public String offsetText = ValueUtils.EMPTY;//开平
    public String price;//价格
    public String volume;//数量
    public ObservableField<String> volumeLeft = new ObservableField<String>("0");//未成交
    public ObservableField<String> volumeTraded = new ObservableField<String>("0");//已成交
    public String hedgeText = ValueUtils.EMPTY;//投保
    public String sysId;
    public boolean isLocal = false;//是否触发单
    public String statusText = ValueUtils.EMPTY;//订单状态
    public boolean isProduct = false;

    public OrderRecord2(String orderKey,String instrumentName) {
        this.instrumentName = instrumentName;
        this.orderKey = orderKey;
    }

    public void update(OrderUpdatePacket packet) {
        // Modifies packet.sym in place, so the caller's packet keeps the stripped symbol.
        normalizeSymbol(packet);

        // The instrument must be known for packet.sym, because instrument.info is read with no
        // null check.
        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(packet.sym);
        this.isProduct = ProductTypes.isProductType(instrument.info.pro);

        this.sideText = OrderTextUtil.sideText(packet.side);
        // Side '0' means buy, the same mapping sideText uses.
        this.isBuy = packet.side == '0';
        // Offset and hedge are read by their first character, so both strings must be non-empty.
        this.offsetText = OrderTextUtil.combOffsetText(packet.offset.charAt(0));
        // The price string is formatted according to the instrument's price tick.
        this.price = NumberUtils.formatDecimal(Double.toString(packet.price), instrument.getPriceTick());
        // Locale.CHINA fixes the number formatting regardless of the device locale.
        this.volume = String.format(Locale.CHINA,"%d", packet.vol);
        // vtotal is the untraded remainder and vtrad the traded volume.
        this.volumeLeft.set(String.format(Locale.CHINA,"%d", packet.vtotal));
        this.volumeTraded.set(String.format(Locale.CHINA,"%d", packet.vtrad));
        this.hedgeText = OrderTextUtil.hedgeText(packet.hedge.charAt(0));
        this.orderRef = packet.oref;
        this.sessionId = Integer.toString(packet.sesid);
        this.requestId = Integer.toString(packet.reqid);
        this.instrumentId = packet.sym;
        this.sysId = packet.osysid;
        this.isLocal = packet.isLocalOrder;
        // Local orders show "not triggered" and all others "submitted".
        this.statusText =  packet.isLocalOrder ? "未触发" : "已提交";
    }

    private void normalizeSymbol(OrderUpdatePacket packet) {
        if(ValueUtils.isBlank(packet.sym)){
            return;
        }

        // indexOf > 0 ignores a dot in first position; "abc.X" becomes "abc".
        if(packet.sym.indexOf(".") > 0){
            packet.sym = packet.sym.substring(0,packet.sym.indexOf("."));
        }
    }
}
