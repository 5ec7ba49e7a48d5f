/*
 * Holds a logout reply as three strings, err, msg and id, tagged with the TradeLoginService
 * dispatcher type at construction. Plain accessors store and return each field as given.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 319: reply to SimTradingLogout (242).
 */
public class SimTradingLogoutUpdate extends BasePacket {
    private String err;
    private String msg;
    /**
     * id sits beside err and msg as an independent string and is null until setId runs.
     */
    private String id;

    public SimTradingLogoutUpdate() {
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
