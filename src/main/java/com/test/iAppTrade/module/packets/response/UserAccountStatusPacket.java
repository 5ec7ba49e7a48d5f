/*
 * Holds an account status push as err and msg strings, tagged with the TradeLoginService
 * dispatcher type, with plain accessors.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 210: account status push; msg "交易账号未登录" forces a logout.
 */
public class UserAccountStatusPacket extends BasePacket {
    private String err;
    /**
     * Nothing here inspects msg; it is returned as set, so any check against a fixed text needs an
     * exact character match.
     */
    private String msg;

    public UserAccountStatusPacket() {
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
