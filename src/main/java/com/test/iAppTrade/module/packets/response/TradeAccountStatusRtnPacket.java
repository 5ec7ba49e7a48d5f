/*
 * Holds a trade-account status push as err and msg strings, tagged with the TradeLoginService
 * dispatcher type, with plain accessors.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 213: trade account status push; err "O008" forces a logout.
 */
public class TradeAccountStatusRtnPacket extends BasePacket {
    /**
     * Nothing in this class tests err; it is returned as set, so a check for a given code must
     * match its case and spacing exactly.
     */
    private String err;
    private String msg;

    public TradeAccountStatusRtnPacket() {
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
}
