/*
 * Holds the fields of a condition order insert: account and order identifiers as text, directions,
 * flags, condition kinds and volumes as ints, and the trigger and order prices as doubles. The
 * constructor stamps pt 346, and every other value is passed through its setter and getter
 * unchanged, with no validation, so whatever the caller leaves unset keeps the Java default: 0 for
 * the ints, 0.0 for the doubles and null for the Strings.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Inserts a condition (cloud) order (pt 346), answered by ConditionOrderInsertReplyPacket (347).
 */
public class ConditionOrderInsertPacket extends BasePacket {
    /**
     * An int, 0 unless set.
     */
    private int isAms;
    private String brokerID;
    private String investorID;
    private String instrumentID;
    private String orderRef;
    private String userID;
    /**
     * Direction and the offset and hedge flags are plain ints; the packet does not limit them to
     * any set of values.
     */
    private int direction;
    private int combOffsetFlag;
    private int combHedgeFlag;
    /**
     * Total volume as an int, with no check that it is positive.
     */
    private int volumeTotalOriginal;
    private int conditionType;
    private int conditionActionType;
    /**
     * A double, 0.0 unless set.
     */
    private double conditionPrice;
    /**
     * The field keeps a lower-case g, and its accessors are getgTDDate and setgTDDate, not
     * getGTDDate.
     */
    private String gTDDate;
    /**
     * Text, like gTDDate; no format is checked here.
     */
    private String conditionTime;
    /**
     * Price type, price and add-tick of the order to place when the condition is met: an int, a
     * double and an int.
     */
    private int conditionOrderPriceType;
    private double conditionOrderPrice;
    private int conditionOrderAddTick;
    private int timeCondition;
    private int orderPriceType;
    private int volumeCondition;
    /**
     * minVolume is an int, 0 unless the caller sets it.
     */
    private int minVolume;
    private int forceCloseReason;
    private String businessUnit;
    /**
     * An int the caller supplies; the packet does not generate or increase it.
     */
    private int requestID;
    private int userForceClose;
    private int isSwapOrder;
    /**
     * Spelled exchangeId with a lower-case d, unlike exchangeID in the cancel packet, and read
     * through getExchangeId.
     */
    private String exchangeId;
    /**
     * Text, null unless set.
     */
    private String globalId;

    public ConditionOrderInsertPacket() {
        // Every instance carries this type from construction, so callers only fill in the fields.
        setPt(346);
    }

    public int getIsAms() {
        return isAms;
    }

    public void setIsAms(int isAms) {
        this.isAms = isAms;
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

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public int getConditionActionType() {
        return conditionActionType;
    }

    public void setConditionActionType(int conditionActionType) {
        this.conditionActionType = conditionActionType;
    }

    public double getConditionPrice() {
        return conditionPrice;
    }

    public void setConditionPrice(double conditionPrice) {
        this.conditionPrice = conditionPrice;
    }

    /**
     * Accessor name built from gTDDate with only the first letter of get in lower case.
     */
    public String getgTDDate() {
        return gTDDate;
    }

    public void setgTDDate(String gTDDate) {
        this.gTDDate = gTDDate;
    }

    public String getConditionTime() {
        return conditionTime;
    }

    public void setConditionTime(String conditionTime) {
        this.conditionTime = conditionTime;
    }

    public int getConditionOrderPriceType() {
        return conditionOrderPriceType;
    }

    public void setConditionOrderPriceType(int conditionOrderPriceType) {
        this.conditionOrderPriceType = conditionOrderPriceType;
    }

    public double getConditionOrderPrice() {
        return conditionOrderPrice;
    }

    public void setConditionOrderPrice(double conditionOrderPrice) {
        this.conditionOrderPrice = conditionOrderPrice;
    }

    public int getConditionOrderAddTick() {
        return conditionOrderAddTick;
    }

    public void setConditionOrderAddTick(int conditionOrderAddTick) {
        this.conditionOrderAddTick = conditionOrderAddTick;
    }

    public int getTimeCondition() {
        return timeCondition;
    }

    public void setTimeCondition(int timeCondition) {
        this.timeCondition = timeCondition;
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

    public int getForceCloseReason() {
        return forceCloseReason;
    }

    public void setForceCloseReason(int forceCloseReason) {
        this.forceCloseReason = forceCloseReason;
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

    public int getUserForceClose() {
        return userForceClose;
    }

    public void setUserForceClose(int userForceClose) {
        this.userForceClose = userForceClose;
    }

    public int getIsSwapOrder() {
        return isSwapOrder;
    }

    public void setIsSwapOrder(int isSwapOrder) {
        this.isSwapOrder = isSwapOrder;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }
}
