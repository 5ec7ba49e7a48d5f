/*
 * Holds the fields of a cancel for a condition order: text identifiers, int counters and flags,
 * and the isAms and actionFlag ints. The constructor stamps pt 349, and every other value is
 * passed through its setter and getter with no check or conversion, so the caller must fill each
 * field the server needs before sending.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Cancels a condition (cloud) order (pt 349), answered by ConditionOrderActionReplyPacket (350).
 */
public class ConditionOrderActionPacket extends BasePacket {
    /**
     * An int; left unset it stays 0.
     */
    private int isAms;
    private String brokerID;
    private String investorID;
    /**
     * Unlike orderRef, which is text, this reference is an int.
     */
    private int orderActionRef;
    private String orderRef;
    /**
     * frontID and sessionID are ints and stay 0 when the caller leaves them unset.
     */
    private int frontID;
    private int sessionID;
    private String instrumentID;
    private String exchangeID;
    /**
     * Text; left unset it stays null, like the other String fields.
     */
    private String orderSysID;
    /**
     * An int, 0 unless the caller sets it.
     */
    private int actionFlag;
    private String userID;

    public ConditionOrderActionPacket() {
        // Every instance carries this type from construction, so callers only fill in the fields.
        setPt(349);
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

    public int getOrderActionRef() {
        return orderActionRef;
    }

    public void setOrderActionRef(int orderActionRef) {
        this.orderActionRef = orderActionRef;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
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

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public String getOrderSysID() {
        return orderSysID;
    }

    public void setOrderSysID(String orderSysID) {
        this.orderSysID = orderSysID;
    }

    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
