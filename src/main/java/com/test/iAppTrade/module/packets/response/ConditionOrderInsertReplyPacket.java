/*
 * Holds only the err and msg strings for a condition-order insert, with no order fields, so it
 * cannot build an order key the way the action reply does; the constructor tags it
 * DispatcherType.TransactionService.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 347: reply to ConditionOrderInsertPacket.
 */
public class ConditionOrderInsertReplyPacket extends BasePacket {
    private String err;
    private String msg;

    public ConditionOrderInsertReplyPacket() {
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
}
