/*
 * Logout request carrying only a broker id and a fund account. The constructor sets packet type
 * 241, and both fields stay null until their setters are called.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class TradingLogout extends BasePacket {
    private String brkid;
    private String accn;

    public TradingLogout() {
        setPt(241);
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
