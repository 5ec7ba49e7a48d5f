/*
 * Carries one order update, with fields for the broker, investor, instrument, order and user, the
 * original order parameters, many terminate* and contingent* settings, status fields, timestamps
 * and an isLast marker. The constructor only routes the packet to the transaction dispatcher. All
 * fields are reached through plain accessors with no @JSONField, so their JSON keys follow the
 * accessor names. getOrderKey is the one derived value, built as text from frontID, sessionID,
 * orderRef and instrumentID.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * The int-coded fields are primitives and read 0 when absent. The price-like fields are boxed
 * Double and read null when absent, so a caller unboxing one to double must handle null first.
 */
public class TerminateOrderUpdatePacket extends BasePacket {
    /**
     * These identity strings are stored as given, null included. orderRef and instrumentID also
     * form part of getOrderKey, so changing either one changes that key.
     */
    private String brokerID;
    private String investorID;
    private String instrumentID;
    private String orderRef;
    private String userID;
    /**
     * direction, combOffsetFlag and combHedgeFlag are held as ints with no range check, and their
     * setters accept any value.
     */
    private int direction;
    private int combOffsetFlag;
    private int combHedgeFlag;
    private int volumeTotalOriginal;
    /**
     * The terminate* and contingent* settings are stored independently. No setter checks that a
     * price type and its price, for example terminateOrderPriceType and terminateOrderPrice, are
     * set together.
     */
    private int terminateType;
    private int contingentTerminatePriceType;
    /**
     * This is a Double, so an absent price stays null rather than 0.0, unlike the int fields
     * around it.
     */
    private Double contingentTerminatePrice;
    private int terminateActionType;
    private int terminateOrderPriceType;
    private Double terminateOrderPrice;
    private int terminateOrderAddTick;
    private int terminateEnsureOrder;
    private int terminateEnsureOrderTime;
    private int terminateEnsureOrderTick;
    private int terminateEnsureOrderTimes;
    private int terminateInner;
    private Double terminateBreakPrice;
    /**
     * terminateInnerAddtick is a Double while terminateOrderAddTick is an int, so only the former
     * can be null and it may carry a fraction.
     */
    private Double terminateInnerAddtick;
    private Double terminateBreakPreLastPrice;
    /**
     * endDate, tradingDay, insertDate, insertTime and updateTime are kept as plain strings with no
     * parsing, so their format is whatever the sender used.
     */
    private String endDate;
    private Double limitPrice;
    private int orderPriceType;
    private int volumeCondition;
    private int minVolume;
    private Double stopPrice;
    /**
     * isAutoSuspend and isLast are ints, not booleans. Their accessors are named getIsAutoSuspend
     * and getIsLast, so fastjson keys them as "isAutoSuspend" and "isLast".
     */
    private int isAutoSuspend;
    private String businessUnit;
    private int requestID;
    private String tradingDay;
    private String orderSysID;
    private int orderStatus;
    private String insertDate;
    private String insertTime;
    private String updateTime;
    /**
     * frontID and sessionID are the two numeric parts of getOrderKey. As ints they default to 0,
     * so an update lacking both yields a key starting "0_0_".
     */
    private int frontID;
    private int sessionID;
    private String userProductInfo;
    private String statusMsg;
    private String relativeOrderRef;
    private String relativeOrderSysID;
    /**
     * isLast is stored as received, and nothing in this class reads it.
     */
    private int isLast;

    /**
     * Sets only dispatcherType. pt is not assigned here, unlike in the SummaryRespPacket
     * constructor.
     */
    public TerminateOrderUpdatePacket() {
        dispatcherType = DispatcherType.TransactionService;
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
     * Returns null when no price was decoded or set, and the same holds for every Double getter in
     * this class. Unboxing a null result into a double throws NullPointerException.
     */
    public Double getContingentTerminatePrice() {
        return contingentTerminatePrice;
    }

    /**
     * Accepts null, which clears any price stored earlier.
     */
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

    public int getTerminateEnsureOrder() {
        return terminateEnsureOrder;
    }

    public void setTerminateEnsureOrder(int terminateEnsureOrder) {
        this.terminateEnsureOrder = terminateEnsureOrder;
    }

    public int getTerminateEnsureOrderTime() {
        return terminateEnsureOrderTime;
    }

    public void setTerminateEnsureOrderTime(int terminateEnsureOrderTime) {
        this.terminateEnsureOrderTime = terminateEnsureOrderTime;
    }

    public int getTerminateEnsureOrderTick() {
        return terminateEnsureOrderTick;
    }

    public void setTerminateEnsureOrderTick(int terminateEnsureOrderTick) {
        this.terminateEnsureOrderTick = terminateEnsureOrderTick;
    }

    public int getTerminateEnsureOrderTimes() {
        return terminateEnsureOrderTimes;
    }

    public void setTerminateEnsureOrderTimes(int terminateEnsureOrderTimes) {
        this.terminateEnsureOrderTimes = terminateEnsureOrderTimes;
    }

    public int getTerminateInner() {
        return terminateInner;
    }

    public void setTerminateInner(int terminateInner) {
        this.terminateInner = terminateInner;
    }

    public Double getTerminateBreakPrice() {
        return terminateBreakPrice;
    }

    public void setTerminateBreakPrice(Double terminateBreakPrice) {
        this.terminateBreakPrice = terminateBreakPrice;
    }

    public Double getTerminateInnerAddtick() {
        return terminateInnerAddtick;
    }

    public void setTerminateInnerAddtick(Double terminateInnerAddtick) {
        this.terminateInnerAddtick = terminateInnerAddtick;
    }

    public Double getTerminateBreakPreLastPrice() {
        return terminateBreakPreLastPrice;
    }

    public void setTerminateBreakPreLastPrice(Double terminateBreakPreLastPrice) {
        this.terminateBreakPreLastPrice = terminateBreakPreLastPrice;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(Double limitPrice) {
        this.limitPrice = limitPrice;
    }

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

    public Double getStopPrice() {
        return stopPrice;
    }

    public void setStopPrice(Double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public int getIsAutoSuspend() {
        return isAutoSuspend;
    }

    public void setIsAutoSuspend(int isAutoSuspend) {
        this.isAutoSuspend = isAutoSuspend;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public int getRequestID() {
        return requestID;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public String getTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }

    public String getOrderSysID() {
        return orderSysID;
    }

    public void setOrderSysID(String orderSysID) {
        this.orderSysID = orderSysID;
    }

    /**
     * Returns the status code exactly as decoded, with no mapping. getOrderKey ignores it, so a
     * status change keeps the same key.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getFrontID() {
        return frontID;
    }

    public void setFrontID(int frontID) {
        this.frontID = frontID;
    }

    public int getSessionID() {
        return sessionID;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    public String getUserProductInfo() {
        return userProductInfo;
    }

    public void setUserProductInfo(String userProductInfo) {
        this.userProductInfo = userProductInfo;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getRelativeOrderRef() {
        return relativeOrderRef;
    }

    public void setRelativeOrderRef(String relativeOrderRef) {
        this.relativeOrderRef = relativeOrderRef;
    }

    public String getRelativeOrderSysID() {
        return relativeOrderSysID;
    }

    public void setRelativeOrderSysID(String relativeOrderSysID) {
        this.relativeOrderSysID = relativeOrderSysID;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    /**
     * The four parts are joined as text with "_" between them, so the two ints are never summed.
     * For example, frontID 1, sessionID 12, orderRef "7" and instrumentID "ab" give "1_12_7_ab". A
     * null orderRef or instrumentID appears as the text "null". Reordering the operands or
     * changing field types changes every key produced.
     */
    public String getOrderKey() {
        // The key uses only these four fields, so updates for one order that differ in status,
        // prices or times share a key. It is rebuilt on every call and never cached.
        return frontID + "_" + sessionID + "_" + orderRef + "_" + instrumentID;
    }

}
