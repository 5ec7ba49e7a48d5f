/*
 * Models a condition order built from a ConditionOrderUpdatePacket: update copies the packet into
 * OrderBase's fields and this class's condition fields, and the describe methods turn those codes
 * into display text. Deletion goes through TransactionManager, and compareTo sorts orders with a
 * later insert date and time first. Several OrderBase getters are overridden to return the
 * packet's date and time strings.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.ConditionOrderUpdatePacket;

import java.io.Serializable;

public class ConditionOrder extends OrderBase implements Serializable, Comparable {
    private int conditionType; //触发条件类型
    private int conditionActionType;//条件比较方式
    private double conditionPrice; //条件价格
    private int conditionOrderPriceType; //报单价格类型
    private double conditionOrderPrice; //报单触发委托价格
    private int conditionOrderAddTick; //报单触发追加价格跳数
    private String orderSysId; //系统报单编号
    private String insertTimeStr; //报单插入时间
    private String updateTimeStr; //报单更新时间
    private String insertDate; //插入日期
    private String conditionTime; //条件时间
    private String gtdDate; //GTD日期
    private String userProductInfo; //用户端产品信息
    private String relativeOrderRef; //相关联的报单引用
    private String relativeOrderSysId; //相关联的系统报单编号
    private int timeConditionType;//有效期类型

    /**
     * Every field comes from update, so a later packet for the same order can refresh this object
     * by calling update again.
     */
    public ConditionOrder(ConditionOrderUpdatePacket packet) {
        update(packet);
    }

    public void update(ConditionOrderUpdatePacket packet) {
        // InstrumentMgr must know the packet's instrument, since the name and exchange id below
        // are read from the lookup result.
        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(packet.getInstrumentID());

        setInstrumentId(packet.getInstrumentID());
        setInstrumentName(instrumentInfo.getInstrumentName());
        setInsertTime(packet.getInsertTime());
        setBrokerId(packet.getBrokerID());
        setInvestorId(packet.getInvestorID());
        setFrontId(packet.getFrontID());
        setSessionId(packet.getSessionID());
        setDirection(packet.getDirection());
        setOffsetFlag(packet.getCombOffsetFlag());
        setUserId(packet.getUserID());
        setExchangeId(instrumentInfo.getExchangeID());
        setVolumeTotal(packet.getVolumeTotalOriginal());
        setOrderRef(packet.getOrderRef());
        setHedgeFlag(packet.getCombHedgeFlag());
        this.conditionType = packet.getConditionType();
        this.conditionActionType = packet.getConditionActionType();
        this.conditionPrice = packet.getConditionPrice();
        this.conditionTime = packet.getConditionTime();
        this.conditionOrderPriceType = packet.getConditionOrderPriceType();
        this.conditionOrderPrice = packet.getConditionOrderPrice();
        this.conditionOrderAddTick = packet.getConditionOrderAddTick();
        this.orderSysId = packet.getOrderSysID();

        // These write OrderBase's protected fields directly, and entrustStatus replaces its unset
        // default, which isNotExecuted depends on.
        this.entrustStatus = packet.getOrderStatus();
        this.insertTimeStr = packet.getInsertTime();
        this.updateTimeStr = packet.getUpdateTime();
        this.insertDate = packet.getInsertDate();
        this.statusDetail = packet.getStatusMsg();
        this.userProductInfo = packet.getUserProductInfo();

        this.relativeOrderRef = packet.getRelativeOrderRef();
        this.relativeOrderSysId = packet.getRelativeOrderSysID();
        this.timeConditionType = packet.getTimeCondition();
        this.gtdDate = packet.getgTDDate();

        // Runs last because it reads the direction and offset flag set above; the memo is the side
        // text followed by the offset text.
        setMemo(OrderTextUtil.sideText(getDirection()) + OrderTextUtil.combOffsetText(getOffsetFlag()));
    }

    @Override
    public void delete() {
        // Hands this order to TransactionManager.actionConditionOrder instead of changing any
        // local state.
        TransactionManager.getInstance().actionConditionOrder(this);
    }

    @Override
    public String getConfirmMessage() {
        // Fills in the instrument name, memo and volume in that order, so a volume of 3 puts 3
        // just before the trailing 手.
        return String.format("是否要删除%s%s%d手", instrumentName, memo, this.getVolumeTotal());
    }

    /**
     * Describes the price of the order placed on trigger. A limit type shows the label and
     * conditionOrderPrice formatted to the instrument's tick, a latest or prior type shows the
     * label, the added tick count and T, and any other type shows only the label.
     */
    public String getConditionDescription() {
        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(getInstrumentId());

        OrderPriceType priceType = OrderPriceType.fromCode(this.conditionOrderPriceType);

        if (priceType == OrderPriceType.Limit) {
            return priceType.getLabel() + " " + NumberUtils.formatDecimal(String.valueOf(conditionOrderPrice), instrumentInfo.getPriceTick());
        } else if (priceType.isLatestOrPrior()) {
            return String.format("%s %d T", priceType.getLabel(), this.conditionOrderAddTick);
        }

        return priceType.getLabel();
    }

    /**
     * A time condition returns conditionTime unchanged. Any other type shows the label, the
     * operator symbol and conditionPrice, which %s prints as Double text, so 3500 appears as
     * 3500.0.
     */
    public String getOrderDescription() {

        QuotePriceType quotePriceType = QuotePriceType.fromCode(this.conditionType);

        ConditionOperator operator = ConditionOperator.fromCode(this.conditionActionType);


        if (quotePriceType == QuotePriceType.Time) {
            return conditionTime;
        } else {
            return String.format("%s %s %s", quotePriceType.getLabel(), operator.getSymbol(), this.conditionPrice);
        }
    }

    public int getConditionType() {
        return conditionType;
    }

    public int getTimeConditionType() {
        return timeConditionType;
    }

    public String getOrderSysId() {
        return orderSysId;
    }


    @Override
    public int getEntrustStatus() {
        return this.entrustStatus;
    }

    /**
     * Returns the insert date, so getRemark and getInsertDate give the same value here.
     */
    @Override
    public String getRemark() {
        return this.insertDate;
    }

    @Override
    public String getInsertTime() {
        return this.insertTimeStr;
    }

    @Override
    public String getStatusMsg() {
        return this.updateTimeStr;
    }

    public String getGtdDate() {
        return this.gtdDate;
    }

    /**
     * The update time, which this class keeps in updateTimeStr (see getStatusMsg).
     */
    @Override
    public String getExecuteTime() {
        return this.updateTimeStr;
    }

    /**
     * The insert date, which this class keeps in insertDate (see getRemark).
     */
    @Override
    public String getInsertDate() {
        return this.insertDate;
    }

    /**
     * Casts the argument, so comparing with anything other than a ConditionOrder throws
     * ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        return this.compareByInsertDateTime((ConditionOrder) another);
    }

    /**
     * Compares the other order's date-plus-time string against this one's, so later entries sort
     * first. String order matches time order only when both parts have fixed widths. A null
     * argument sorts after this order.
     */
    public int compareByInsertDateTime(@NonNull ConditionOrder another) {
        if (another == this)
            return 0;

        if (another == null)
            return -1;

        String thisInsertTime = this.insertDate + this.insertTimeStr;
        String anotherTime = another.insertDate + another.insertTimeStr;

        return anotherTime.compareTo(thisInsertTime);
    }
}
