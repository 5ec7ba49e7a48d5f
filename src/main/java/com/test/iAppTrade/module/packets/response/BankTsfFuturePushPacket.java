/*
 * Holds the outcome of a bank-to-futures transfer as err and msg strings; err is a String, so the
 * done value is the text "0" rather than a number, and a packet with no err keeps it null, which
 * is not "0". The constructor tags each instance with DispatcherType.TransferService.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 632: bank to futures transfer result; err "0" = done.
 */
public class BankTsfFuturePushPacket extends BasePacket {
    private String err;
    private String msg;

    public BankTsfFuturePushPacket() {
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
