/*
 * Carries the parameters of a conditional order: instrument, side, volume, trigger price settings,
 * the order placed on trigger, chase-price and inner-match options, front and session ids, and
 * order conditions. The constructor sets packet type 357. Defaults fall into four groups. Eight
 * optional ints start at Integer.MIN_VALUE, and orderRef, userID and businessUnit start at
 * ValueUtils.EMPTY. terminateBreakPrice and terminateInnerAddtick start at Double.MIN_VALUE.
 * Everything else takes Java defaults: 0 for ints, null for Strings and the other two Doubles.
 * Every field is reached only through a getter and setter, and none of them validate input.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

import unnamed.ValueUtils;

public class TerminateOrderInsertPacket extends BasePacket {

    /**
     * 序号
     */
    private int seq;

    /**
     * 经纪公司代码
     */
    private String brokerID;

    /**
     * 投资者代码
     */
    private String investorID;

    /**
     * 合约代码
     */
    private String instrumentID;

    /**
     * 交易所代码
     */
    private String exchangeId;

    /**
     * 报单引用
     */
    private String orderRef = ValueUtils.EMPTY;

    /**
     * 用户代码
     */
    private String userID = ValueUtils.EMPTY;

    /**
     * 买卖方向
     */
    private int direction;

    /**
     * 组合开平标志
     */
    private int combOffsetFlag;

    /**
     * 组合投机套保标志
     */
    private int combHedgeFlag;

    /**
     * 本地文件号
     */
    private int globalId;

    /**
     * 数量
     */
    private int volumeTotalOriginal;

    /**
     * 本地停止单类型
     */
    private int terminateType;

    /**
     * 触发价类型
     */
    private int contingentTerminatePriceType;

    /**
     * 触发价
     */
    private Double contingentTerminatePrice;

    /**
     * 触发动作类型
     */
    private int terminateActionType;

    /**
     * 触发单报价类型
     */
    private int terminateOrderPriceType;

    /**
     * 触发单价格
     */
    private Double terminateOrderPrice;

    /**
     * 触发单价格加挡位
     */
    private int terminateOrderAddTick;

    /**
     * 追价
     */
    private int terminateEnsureOrder = Integer.MIN_VALUE;

    /**
     * 追价时间
     */
    private int terminateEnsureOrderTime = Integer.MIN_VALUE;

    /**
     * 追价跳数
     */
    private int terminateEnsureOrderTick = Integer.MIN_VALUE;

    /**
     * 追价次数
     */
    private int terminateEnsureOrderTimes = Integer.MIN_VALUE;

    /**
     * 是否走内部自成交（跨平台自成交）
     */
    private int terminateInner = Integer.MIN_VALUE;

    /**
     * 自成交价
     */
    private Double terminateBreakPrice = Double.MIN_VALUE;

    /**
     * 自成交单扣点
     */
    private Double terminateInnerAddtick = Double.MIN_VALUE;

    /**
     * 结束日期
     */
    private String endDate;

    /**
     * 前置ID
     */
    private int frontID = Integer.MIN_VALUE;

    /**
     * 会话ID
     */
    private int sessionID = Integer.MIN_VALUE;

    /**
     * 报单价格条件
     */
    private int orderPriceType;

    /**
     * 成交量类型
     */
    private int volumeCondition;
    /**
     * 最小成交量
     */
    private int minVolume;

    /**
     * 是否自动挂起
     */
    private int isAutoSuspend = Integer.MIN_VALUE;

    /**
     * 业务单元
     */
    private String businessUnit = ValueUtils.EMPTY;

    /**
     * 请求ID
     */
    private int requestID;

    /**
     * 用户强平标志
     */
    private int userForceClose;

    /**
     * 是否aMS
     */
    private int isAms;

    public TerminateOrderInsertPacket() {
        super();
        // This runs after super(), so 357 overrides any pt value the base constructor sets.
        setPt(357);
    }

    /**
     * Overrides the base getSeq and setSeq to use this class's own private seq. Any caller, even
     * through a BasePacket reference, reads and writes this field.
     */
    @Override
    public int getSeq() {
        return seq;
    }

    @Override
    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public String getInvestorID() {
        return investorID;
    }

    public void setInvestorID(String investorID) {
        this.investorID = investorID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    /**
     * Starts at ValueUtils.EMPTY rather than null, but setOrderRef(null) replaces that default
     * unchecked.
     */
    public String getOrderRef() {
        return orderRef;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getCombOffsetFlag() {
        return combOffsetFlag;
    }

    public void setCombOffsetFlag(int combOffsetFlag) {
        this.combOffsetFlag = combOffsetFlag;
    }

    public int getCombHedgeFlag() {
        return combHedgeFlag;
    }

    public void setCombHedgeFlag(int combHedgeFlag) {
        this.combHedgeFlag = combHedgeFlag;
    }

    /**
     * 0 until set. Nothing here checks that it is positive or at least minVolume.
     */
    public int getVolumeTotalOriginal() {
        return volumeTotalOriginal;
    }

    public void setVolumeTotalOriginal(int volumeTotalOriginal) {
        this.volumeTotalOriginal = volumeTotalOriginal;
    }

    public int getTerminateType() {
        return terminateType;
    }

    public void setTerminateType(int terminateType) {
        this.terminateType = terminateType;
    }

    public int getContingentTerminatePriceType() {
        return contingentTerminatePriceType;
    }

    public void setContingentTerminatePriceType(int contingentTerminatePriceType) {
        this.contingentTerminatePriceType = contingentTerminatePriceType;
    }

    /**
     * A Double wrapper with no initializer, so it is null until set. Unboxing the result into a
     * double before then throws NullPointerException.
     */
    public Double getContingentTerminatePrice() {
        return contingentTerminatePrice;
    }

    public void setContingentTerminatePrice(Double contingentTerminatePrice) {
        this.contingentTerminatePrice = contingentTerminatePrice;
    }

    public int getTerminateActionType() {
        return terminateActionType;
    }

    public void setTerminateActionType(int terminateActionType) {
        this.terminateActionType = terminateActionType;
    }

    public int getTerminateOrderPriceType() {
        return terminateOrderPriceType;
    }

    public void setTerminateOrderPriceType(int terminateOrderPriceType) {
        this.terminateOrderPriceType = terminateOrderPriceType;
    }

    /**
     * Same as contingentTerminatePrice: null until set, and unboxing null throws.
     */
    public Double getTerminateOrderPrice() {
        return terminateOrderPrice;
    }

    public void setTerminateOrderPrice(Double terminateOrderPrice) {
        this.terminateOrderPrice = terminateOrderPrice;
    }

    public int getTerminateOrderAddTick() {
        return terminateOrderAddTick;
    }

    public void setTerminateOrderAddTick(int terminateOrderAddTick) {
        this.terminateOrderAddTick = terminateOrderAddTick;
    }

    /**
     * Returns Integer.MIN_VALUE until set. Through RequestPacket's filter, an Integer that
     * ValueUtils.isMinInt flags is dropped from the JSON, so leaving the four chase settings unset
     * keeps them out of the output.
     */
    public int getTerminateEnsureOrder() {
        return terminateEnsureOrder;
    }

    public void setTerminateEnsureOrder(int terminateEnsureOrder) {
        this.terminateEnsureOrder = terminateEnsureOrder;
    }

    /**
     * Same Integer.MIN_VALUE default and filtering as terminateEnsureOrder.
     */
    public int getTerminateEnsureOrderTime() {
        return terminateEnsureOrderTime;
    }

    public void setTerminateEnsureOrderTime(int terminateEnsureOrderTime) {
        this.terminateEnsureOrderTime = terminateEnsureOrderTime;
    }

    /**
     * Same Integer.MIN_VALUE default as terminateEnsureOrder.
     */
    public int getTerminateEnsureOrderTick() {
        return terminateEnsureOrderTick;
    }

    public void setTerminateEnsureOrderTick(int terminateEnsureOrderTick) {
        this.terminateEnsureOrderTick = terminateEnsureOrderTick;
    }

    /**
     * Same Integer.MIN_VALUE default as terminateEnsureOrder. A chase count of 0 would be kept by
     * the filter.
     */
    public int getTerminateEnsureOrderTimes() {
        return terminateEnsureOrderTimes;
    }

    public void setTerminateEnsureOrderTimes(int terminateEnsureOrderTimes) {
        this.terminateEnsureOrderTimes = terminateEnsureOrderTimes;
    }

    /**
     * Integer.MIN_VALUE until set, so an unset terminateInner differs from an explicit 0.
     */
    public int getTerminateInner() {
        return terminateInner;
    }

    public void setTerminateInner(int terminateInner) {
        this.terminateInner = terminateInner;
    }

    /**
     * Defaults to Double.MIN_VALUE, the smallest positive double (about 4.9e-324), not a negative
     * number. RequestPacket's filter only inspects Integer values, so this Double is never dropped
     * by it.
     */
    public Double getTerminateBreakPrice() {
        return terminateBreakPrice;
    }

    public void setTerminateBreakPrice(Double terminateBreakPrice) {
        this.terminateBreakPrice = terminateBreakPrice;
    }

    /**
     * Same Double.MIN_VALUE default as terminateBreakPrice. It is still a tiny positive number
     * rather than null.
     */
    public Double getTerminateInnerAddtick() {
        return terminateInnerAddtick;
    }

    public void setTerminateInnerAddtick(Double terminateInnerAddtick) {
        this.terminateInnerAddtick = terminateInnerAddtick;
    }

    /**
     * A plain String with no format check. It is null until set, unlike the three
     * EMPTY-initialized strings.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Integer.MIN_VALUE until set, like sessionID, so an unset id can be told apart from 0.
     */
    public int getFrontID() {
        return frontID;
    }

    public void setFrontID(int frontID) {
        this.frontID = frontID;
    }

    /**
     * Same Integer.MIN_VALUE default as frontID.
     */
    public int getSessionID() {
        return sessionID;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * orderPriceType, volumeCondition and minVolume all read 0 until set. 0 passes the
     * Integer.MIN_VALUE filter and stays in the output.
     */
    public int getOrderPriceType() {
        return orderPriceType;
    }

    public void setOrderPriceType(int orderPriceType) {
        this.orderPriceType = orderPriceType;
    }

    public int getVolumeCondition() {
        return volumeCondition;
    }

    public void setVolumeCondition(int volumeCondition) {
        this.volumeCondition = volumeCondition;
    }

    public int getMinVolume() {
        return minVolume;
    }

    public void setMinVolume(int minVolume) {
        this.minVolume = minVolume;
    }

    /**
     * Integer.MIN_VALUE until set, unlike the neighbouring int flags userForceClose and isAms,
     * which default to 0.
     */
    public int getIsAutoSuspend() {
        return isAutoSuspend;
    }

    public void setIsAutoSuspend(int isAutoSuspend) {
        this.isAutoSuspend = isAutoSuspend;
    }

    /**
     * Starts at ValueUtils.EMPTY, the third string given that default instead of null.
     */
    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    /**
     * Separate from seq. Both default to 0 and neither is assigned by this class.
     */
    public int getRequestID() {
        return requestID;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public int getUserForceClose() {
        return userForceClose;
    }

    public void setUserForceClose(int userForceClose) {
        this.userForceClose = userForceClose;
    }

    public int getIsAms() {
        return isAms;
    }

    public void setIsAms(int isAms) {
        this.isAms = isAms;
    }

    /**
     * These accessors come last but map to fields declared near the top. exchangeId is null and
     * globalId is 0 until set.
     */
    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public int getGlobalId() {
        return globalId;
    }

    public void setGlobalId(int globalId) {
        this.globalId = globalId;
    }
}
