/*
 * Holds a stop-loss or take-profit order as reported back by the trading server. updateFromQuery
 * and updateFromUpdate copy the same fields from a query reply or from an update push into the
 * inherited base fields and the terminate-specific fields. Both end by rebuilding actionText,
 * which getConfirmMessage uses for the delete prompt. delete asks TransactionManager to cancel the
 * order. Several getters return the same fields under a second, order-entry style name. Sorting
 * goes through compareByInvestorAndOffset.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.QryTerminateOrderReplyPacket;
import com.test.iAppTrade.module.packets.response.TerminateOrderUpdatePacket;

import java.io.Serializable;

/**
 * 止损、止盈单
 */

public class TerminateOrder extends OrderBase implements Serializable, Comparable {
    private int terminateType;         //止盈止损类型
    private int contingentPriceType;   //条件价格类型
    private double contingentPrice;    //条件价格
    private int terminateActionType;   //触发动作
    private int terminatePriceType;    //委托价格类型
    private double terminatePrice;     //委托价格
    private int terminateAddTick;      //超价跳数
    private int ensureOrder;
    private int ensureOrderTime;
    private int ensureOrderTick;
    private int ensureOrderTimes;
    private int terminateInner;        //内置策略
    private double breakPrice;         //突破价格
    private double innerAddTick;       //超价
    private double breakPreLastPrice;
    private String endDate;            //有效期
    /**
     * Set only by the two update methods; before either runs, getConfirmMessage formats it as
     * "null".
     */
    private String actionText;         //买卖开平文字
    private double limitPrice;         //限价
    private int orderPriceType;        //委托价格类型
    private int volumeCondition;
    private int minVolume;
    private double stopPrice;
    private int autoSuspend;
    private int requestId;
    private String businessUnit;
    private String orderSysId;

    @Override
    public int compareTo(@NonNull Object o) {
        return compareByInvestorAndOffset((TerminateOrder) o);
    }

    /**
     * Looks the instrument up by id alone and dereferences the result for name and exchange, so
     * the instrument must be known to InformationMgr. The base setters run first and
     * updateActionText runs last because it reads the direction and offset set here.
     */
    public void updateFromQuery(QryTerminateOrderReplyPacket res) {
        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(res.getInstrumentID());
        setBrokerId(res.getBrokerID());
        setInvestorId(res.getInvestorID());
        setOrderRef(res.getOrderRef());
        setHedgeFlag(res.getCombHedgeFlag());// hedge flag
        setUserId(res.getUserID());
        setDirection(res.getDirection());
        setOffsetFlag(res.getCombOffsetFlag());
        setVolumeTotal(res.getVolumeTotalOriginal());
        setInstrumentId(res.getInstrumentID());
        setInstrumentName(instrument.getInstrumentName());
        setExchangeId(instrument.getExchangeID());
        setHedgeFlag(res.getCombHedgeFlag());
        setEntrustStatus(res.getOrderStatus());
        setInsertTime(res.getInsertTime());
        // The insert date is kept through setRemark, and the update time is passed to
        // setStatusMsg.
        setRemark(res.getInsertDate());
        setStatusMsg(res.getUpdateTime());
        setFrontId(res.getFrontID());
        setSessionId(res.getSessionID());
        requestId = res.getRequestID();
        statusMsg = res.getStatusMsg();
        terminateType = res.getTerminateType();
        contingentPriceType = res.getContingentTerminatePriceType();
        contingentPrice = res.getContingentTerminatePrice();
        terminateActionType = res.getTerminateActionType();
        terminatePriceType = res.getTerminateOrderPriceType();
        terminatePrice = res.getTerminateOrderPrice();
        terminateAddTick = res.getTerminateOrderAddTick();
        ensureOrder = res.getTerminateEnsureOrder();
        ensureOrderTime = res.getTerminateEnsureOrderTime();
        ensureOrderTick = res.getTerminateEnsureOrderTick();
        ensureOrderTimes = res.getTerminateEnsureOrderTimes();
        terminateInner = res.getTerminateInner();
        breakPrice = res.getTerminateBreakPrice();
        innerAddTick = res.getTerminateInnerAddtick();
        breakPreLastPrice = res.getTerminateBreakPreLastPrice();
        endDate = res.getEndDate();

        // These hold the packet's plain order fields; no getter here returns them, and
        // getLimitPrice and getOrderPriceType return terminatePrice and terminatePriceType
        // instead.
        limitPrice = res.getLimitPrice();
        orderPriceType = res.getOrderPriceType();
        volumeCondition = res.getVolumeCondition();
        minVolume = res.getMinVolume();
        stopPrice = res.getStopPrice();
        autoSuspend = res.getIsAutoSuspend();
        businessUnit = res.getBusinessUnit();
        orderSysId = res.getOrderSysID();
        updateActionText();
    }

    /**
     * Field for field the same mapping as updateFromQuery, applied to a push update packet; a
     * change to one mapping has to be made in the other for both sources to stay consistent.
     */
    public void updateFromUpdate(TerminateOrderUpdatePacket res) {
        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(res.getInstrumentID());
        setBrokerId(res.getBrokerID());
        setInvestorId(res.getInvestorID());
        setOrderRef(res.getOrderRef());
        setHedgeFlag(res.getCombHedgeFlag());// hedge flag
        setUserId(res.getUserID());
        setDirection(res.getDirection());
        setOffsetFlag(res.getCombOffsetFlag());
        setVolumeTotal(res.getVolumeTotalOriginal());
        setInstrumentId(res.getInstrumentID());
        setInstrumentName(instrument.getInstrumentName());
        setExchangeId(instrument.getExchangeID());
        setHedgeFlag(res.getCombHedgeFlag());
        setEntrustStatus(res.getOrderStatus());
        setInsertTime(res.getInsertTime());
        setRemark(res.getInsertDate());
        setStatusMsg(res.getUpdateTime());
        setFrontId(res.getFrontID());
        setSessionId(res.getSessionID());
        requestId = res.getRequestID();
        statusMsg = res.getStatusMsg();
        terminateType = res.getTerminateType();
        contingentPriceType = res.getContingentTerminatePriceType();
        contingentPrice = res.getContingentTerminatePrice();
        terminateActionType = res.getTerminateActionType();
        terminatePriceType = res.getTerminateOrderPriceType();
        terminatePrice = res.getTerminateOrderPrice();
        terminateAddTick = res.getTerminateOrderAddTick();
        ensureOrder = res.getTerminateEnsureOrder();
        ensureOrderTime = res.getTerminateEnsureOrderTime();
        ensureOrderTick = res.getTerminateEnsureOrderTick();
        ensureOrderTimes = res.getTerminateEnsureOrderTimes();
        terminateInner = res.getTerminateInner();
        breakPrice = res.getTerminateBreakPrice();
        innerAddTick = res.getTerminateInnerAddtick();
        breakPreLastPrice = res.getTerminateBreakPreLastPrice();
        endDate = res.getEndDate();

        limitPrice = res.getLimitPrice();
        orderPriceType = res.getOrderPriceType();
        volumeCondition = res.getVolumeCondition();
        minVolume = res.getMinVolume();
        stopPrice = res.getStopPrice();
        autoSuspend = res.getIsAutoSuspend();
        businessUnit = res.getBusinessUnit();
        orderSysId = res.getOrderSysID();
        updateActionText();
    }

    /**
     * Builds actionText as the side text followed by the offset text.
     */
    private void updateActionText() {
        // Concatenates the two texts with no separator, so a sell-close order gives the side text
        // followed at once by the offset text.
        actionText = OrderTextUtil.sideText(getDirection()) + OrderTextUtil.combOffsetText(getOffsetFlag());
    }

    @Override
    public void delete() {
        // Hands this order to TransactionManager for cancellation; no local field changes here.
        TransactionManager.getInstance().cancelTerminateOrder(this);
    }

    @Override
    public String getConfirmMessage() {
        // Produces a prompt such as 是否要删除<name><actionText>2手 for an order with volume total 2.
        return String.format("是否要删除%s%s%d手", instrumentName, actionText, getVolumeTotal());
    }

    public int getTerminateType() {
        return terminateType;
    }


    public int getContingentPriceType() {
        return contingentPriceType;
    }


    public double getContingentPrice() {
        return contingentPrice;
    }


    public int getTerminateActionType() {
        return terminateActionType;
    }


    public int getTerminatePriceType() {
        return terminatePriceType;
    }


    public double getTerminatePrice() {
        return terminatePrice;
    }


    public int getTerminateAddTick() {
        return terminateAddTick;
    }


    public int getTerminateInner() {
        return terminateInner;
    }


    public double getBreakPrice() {
        return breakPrice;
    }


    public double getInnerAddTick() {
        return innerAddTick;
    }


    /** 止盈止损类型 */
    public int getStopType() {
        // Alias of getTerminateType; both read the same field, so they always agree.
        return terminateType;
    }

    /** 触发动作 */
    public int getConditionOperator() {
        // Returns the trigger action field, not a separate operator value.
        return terminateActionType;
    }

    /** 条件价格类型 */
    public int getTriggerPriceType() {
        return contingentPriceType;
    }

    /** 条件价格 */
    public double getTriggerPrice() {
        return contingentPrice;
    }

    /** 触发后委托的价格类型（下单时写在 terminateOrderPriceType） */
    public int getOrderPriceType() {
        // Returns terminatePriceType, not the orderPriceType field filled from the packet.
        return terminatePriceType;
    }

    /** 触发后委托的限价（下单时写在 terminateOrderPrice） */
    public double getLimitPrice() {
        // Returns terminatePrice, not the limitPrice field filled from the packet.
        return terminatePrice;
    }

    /** 超价跳数 */
    public int getFloatTick() {
        return terminateAddTick;
    }

    /** 浮动止盈的回撤（跳数） */
    public double getWithdrawVolume() {
        // Returns innerAddTick as a double even though the name suggests a volume.
        return innerAddTick;
    }

    /** 1 = 浮动止盈单（内置策略） */
    public int getFloatFlag() {
        return terminateInner;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getOrderSysId() {
        return orderSysId;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * Builds a key from the investor id with the offset flag appended and compares the other
     * order's key to this one's. That reverses natural order: "A49" against "A48" returns a
     * positive value, so keys sort descending. A null argument returns -1, and the same instance
     * returns 0.
     */
    public int compareByInvestorAndOffset(@NonNull TerminateOrder another) {
        if (another == this) return 0;
        if (another == null) return -1;
        return (another.getInvestorId() + another.offsetFlag)
                .compareTo(getInvestorId() + offsetFlag);
    }
}
