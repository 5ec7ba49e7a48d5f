/*
 * Answers an action on a condition order with err and msg, plus the four fields that identify the
 * order: instrumentID, orderRef, frontID and sessionID. The constructor tags each instance with
 * DispatcherType.TransactionService.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 350: reply to ConditionOrderActionPacket; getOrderKey names the order as ConditionOrderUpdatePacket does.
 */
public class ConditionOrderActionReplyPacket extends BasePacket {
    private String err;
    private String msg;
    private String instrumentID;
    private String orderRef;
    private int frontID;
    private int sessionID;

    public ConditionOrderActionReplyPacket() {
        dispatcherType = DispatcherType.TransactionService;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    /**
     * Joins the parts with "_" in the order frontID, sessionID, orderRef, instrumentID. For
     * example, frontID 3, sessionID 5, orderRef "12" and instrumentID "X" give "3_5_12_X"; a null
     * string part is written as "null", and unset ints as 0.
     */
    public String getOrderKey() {
        return frontID + "_" + sessionID + "_" + orderRef + "_" + instrumentID;
    }
}
