/*
 * Holds a logout reply of four strings: err, msg, brkid and accn. The constructor tags it with the
 * TradeLoginService dispatcher type, and each field has a plain getter and setter.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 326: reply to TradingLogout (241).
 */
public class TradingLogoutUpdate extends BasePacket {
    private String err;
    private String msg;
    /**
     * brkid and accn are plain strings beside err and msg, stored unchecked and null until set.
     */
    private String brkid;
    private String accn;

    public TradingLogoutUpdate() {
        dispatcherType = DispatcherType.TradeLoginService;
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

    public String getBrkid() {
        return brkid;
    }

    public void setBrkid(String brkid) {
        this.brkid = brkid;
    }

    public String getAccn() {
        return accn;
    }

    public void setAccn(String accn) {
        this.accn = accn;
    }
}
