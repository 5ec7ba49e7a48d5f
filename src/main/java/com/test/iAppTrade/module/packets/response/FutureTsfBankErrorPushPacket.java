/*
 * Holds a failed futures-to-bank transfer with two error fields, err as a String and error as an
 * int, alongside msg; the constructor tags each instance with DispatcherType.TransferService.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 643: futures to bank transfer error.
 */
public class FutureTsfBankErrorPushPacket extends BasePacket {
    private String err;
    private String msg;
    /**
     * An int, so it reads 0 when never set, whatever err holds.
     */
    private int error;

    public FutureTsfBankErrorPushPacket() {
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

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
