/*
 * Carries the reply to a stop order insert as err and msg strings. The constructor tags it with
 * the TransactionService dispatcher type, and plain accessors read and write both.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 358: reply to TerminateOrderInsertPacket (357).
 */
public class TerminateOrderInsertReplyPacket extends BasePacket {
    private String err;
    private String msg;

    public TerminateOrderInsertReplyPacket() {
        // Both string fields stay null until their setters run.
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
