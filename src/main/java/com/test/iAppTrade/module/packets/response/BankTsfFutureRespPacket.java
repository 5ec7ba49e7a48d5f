/*
 * Holds the err and msg strings of the answer to the transfer request, both null until set; the
 * constructor tags each instance with DispatcherType.TransferService, the same value the 632 and
 * 633 packets use.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 631: reply to GetBankFundsToFutures.
 */
public class BankTsfFutureRespPacket extends BasePacket {
    private String err;
    private String msg;

    public BankTsfFutureRespPacket() {
        dispatcherType = DispatcherType.TransferService;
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
