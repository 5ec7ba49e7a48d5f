/*
 * Holds one condition order as plain fields: identity, instrument and size, trigger settings, the
 * price settings of the order to send, status and timestamps. Each field is set only through its
 * setter and read back unchanged. Numbers and flags are ints or doubles that default to 0, and
 * text fields default to null. getOrderKey is the one derived value, and it uses the same format
 * as ConditionOrderActionReplyPacket.getOrderKey, so an update and a reply with the same four
 * fields give the same key. The constructor tags each instance with
 * DispatcherType.TransactionService.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 348: a condition (cloud) order, pushed on change and sent page by page for QryConditionOrderPacket
 * (isLast 1 = last).
 */
public class ConditionOrderUpdatePacket extends BasePacket {
    private String brokerID;
    private String investorID;
    private String instrumentID;
    private String orderRef;
    private String userID;
    /**
     * direction, combOffsetFlag and combHedgeFlag are int codes, not enums, so any value is
     * accepted and an unset one reads 0.
     */
    private int direction;
    private int combOffsetFlag;
    private int combHedgeFlag;
    private int volumeTotalOriginal;
    private int conditionType;
    private int conditionActionType;
    /**
     * Prices are primitive doubles, so a missing conditionPrice or conditionOrderPrice reads 0.0
     * and cannot be told apart from a real zero.
     */
    private double conditionPrice;
    /**
     * conditionTime stays a raw string; nothing here parses or checks it.
     */
    private String conditionTime;
    /**
     * conditionOrderPriceType and timeCondition are int codes as well, and both default to 0.
     */
    private int conditionOrderPriceType;
    private double conditionOrderPrice;
    /**
     * conditionOrderAddTick is an int kept apart from conditionOrderPrice; nothing in this class
     * adds the two together.
     */
    private int conditionOrderAddTick;
    private int timeCondition;
    private String gTDDate;
    /**
     * orderSysID is text and stays null until set, unlike frontID and sessionID, which read 0.
     */
    private String orderSysID;
    private int orderStatus;
    private String statusMsg;
    /**
     * insertDate, insertTime and updateTime are kept as the strings given to their setters; no
     * date type or time zone is applied.
     */
    private String insertDate;
    private String insertTime;
    private String updateTime;
    /**
     * frontID and sessionID are two of the four parts of getOrderKey, so changing either after a
     * key has been taken gives a different key.
     */
    private int frontID;
    private int sessionID;
    private String userProductInfo;
    /**
     * The relative order fields are plain strings with no link to another packet object; nothing
     * here resolves them.
     */
    private String relativeOrderRef;
    private String relativeOrderSysID;
    /**
     * A primitive int, so a page without isLast reads 0 and looks like a middle page.
     */
    private int isLast;

    public ConditionOrderUpdatePacket() {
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

    /**
     * The accessors keep the field's lowercase g, so they are named getgTDDate and setgTDDate
     * rather than getGTDDate.
     */
    public String getgTDDate() {
        return gTDDate;
    }

    public void setgTDDate(String gTDDate) {
        this.gTDDate = gTDDate;
    }

    public String getOrderSysID() {
        return orderSysID;
    }

    public void setOrderSysID(String orderSysID) {
        this.orderSysID = orderSysID;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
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
     * Uses the same "_"-joined order as the action reply. For example, frontID 1, sessionID 7,
     * orderRef "3" and instrumentID "Y" give "1_7_3_Y"; a null orderRef or instrumentID appears as
     * the text "null".
     */
    public String getOrderKey() {
        return frontID + "_" + sessionID + "_" + orderRef + "_" + instrumentID;
    }
}
