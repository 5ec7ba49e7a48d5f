/*
 * Holds the err and msg strings answering a settlement confirmation, both null until set; the
 * constructor tags each instance with DispatcherType.TransactionService, the same value
 * BillRespPacket uses for the bill parts.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 253: reply to EnsureRequestPacket (settlement confirmation).
 */
public class EnsureBillRespPacket extends BasePacket {
    private String err;
    private String msg;

    public EnsureBillRespPacket() {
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
