/*
 * Holds one order's display row. OrderManager creates it once per key and calls update for each
 * packet of that order, overwriting every field. Plain String fields are replaced outright, while
 * the ObservableFields are set so bound views refresh; timestamp feeds compareTo when OrderManager
 * sorts.
 */
package unnamed;

import android.databinding.ObservableField;

import android.support.annotation.NonNull;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.OrderUpdatePacket;

import java.util.Date;

/**
 * Display row for one order, filled from OrderUpdatePacket. The ObservableFields hold the values
 * that change on later updates. compareTo orders rows newest timestamp first.
 */
public class OrderRecord implements Comparable {
    public String symbol;
    public String instrumentName;
    public String direction;
    public String hedgeFlag;
    public String price;
    public String volume;
    public ObservableField<String> tradedVolume = new ObservableField<>();
    public ObservableField<String> totalVolume = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>(ValueUtils.EMPTY);
    public ObservableField<String> message = new ObservableField<>(ValueUtils.EMPTY);
    public String sysId;
    public String insertTime;
    public String offsetFlag;

    public int status;

    @Override
    public int compareTo(@NonNull Object o) {
        return this.timeDiff((OrderRecord) o);
    }

    public long timestamp;
    private long requestId;
    private InstrumentInfo instrumentInfo;
    private String key;
    public boolean isFutures = false;

    public OrderRecord(InstrumentInfo instrumentInfo, String key) {
        this.instrumentInfo = instrumentInfo;
        // Computed once from the instrument, while the packet-derived fields change on every
        // update.
        this.isFutures = ProductTypes.ProductSupport.isFutures(this.instrumentInfo.info.pro);
        this.instrumentName = instrumentInfo.getInstrumentName();
        this.key = key;
    }

    public void update(OrderUpdatePacket packet) {
        // 更新交易品种代码
        symbol = packet.sym;
        // 买卖
        direction = OrderTextUtil.sideText(packet.side);

        // Requires a non-empty offset string, and the hedge string below likewise; only the first
        // character of each is used.
        offsetFlag = OrderTextUtil.combOffsetText(packet.offset.charAt(0));
        // 成交价格
        price = NumberUtils.formatDecimal(Double.toString(packet.price), instrumentInfo.getPriceTick());
        // 报单数量
        volume = Integer.toString(packet.vol);

        // A failure is an error text together with status 0: it shows 0 traded and stores status
        // 10000 instead of the packet's code.
        boolean isFailure = !ValueUtils.isBlank(packet.getErr()) && packet.ostatus == 0;

        // 已经成交
        tradedVolume.set(isFailure ? ValueUtils.ZERO : Integer.toString(packet.vtrad));
        // 剩余成交
        totalVolume.set((!ValueUtils.isBlank(packet.getErr()) && !ValueUtils.isValidLong(packet.reqid))
                ? String.valueOf(packet.vol)
                : Integer.toString(packet.vtotal));
        //交易时间
        insertTime = ValueUtils.isBlank(packet.itime) ? DateFormatter.format(new Date()) : packet.itime;
        // 投机
        hedgeFlag = OrderTextUtil.hedgeText(packet.hedge.charAt(0));

        // 报单状态
        status = (!isFailure) ? packet.ostatus : 10000;
        // 报单状态信息
        statusText.set(OrderTextUtil.orderStatusText(status));

        // Without an error, smsg is shown when present and the status text otherwise; with an
        // error, msg is shown.
        if (ValueUtils.isBlank(packet.getErr())) {
            if (ValueUtils.isBlank(packet.smsg)) {
                message.set(OrderTextUtil.orderStatusText(status));
            } else {
                message.set(ValueUtils.isBlank(packet.getErr()) ? packet.smsg : packet.msg);
            }
        } else {
            message.set(packet.msg);
        }
        requestId = packet.reqid;
        sysId = ValueUtils.isBlank(packet.osysid) ? ValueUtils.EMPTY : packet.osysid;
        // 发送委托时间
        Date insertDate = DateFormatter.parse(packet.idate + " " + packet.itime);
        // An unparsable date gives timestamp 0, which sorts such rows after all dated ones.
        this.timestamp = insertDate == null ? 0 : insertDate.getTime();
    }

    public String getKey() {
        return this.key;
    }

    public int timeDiff(@NonNull OrderRecord other) {
        // Subtracting this from other puts larger timestamps first. The long difference is clamped
        // to the int range so a large gap cannot overflow and flip the sign: a difference of
        // 3,000,000,000 ms returns Integer.MAX_VALUE.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, other.timestamp - this.timestamp));
    }
}
