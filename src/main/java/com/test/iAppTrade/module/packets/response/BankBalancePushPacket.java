/*
 * Holds a balance query result as err and msg strings plus the movable amount; the constructor
 * tags each instance with DispatcherType.TransferService before any setter runs.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 622: bank balance result; bankFetchAmount is the amount that can be moved.
 */
public class BankBalancePushPacket extends BasePacket {
    private String err;
    private String msg;
    /**
     * Boxed Double, so an amount that was never set stays null, and unboxing it straight into a
     * double throws NullPointerException.
     */
    private Double bankFetchAmount;

    public BankBalancePushPacket() {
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

    public Double getBankFetchAmount() {
        return bankFetchAmount;
    }

    public void setBankFetchAmount(Double bankFetchAmount) {
        this.bankFetchAmount = bankFetchAmount;
    }
}
