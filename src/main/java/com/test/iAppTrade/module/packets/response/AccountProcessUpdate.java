/*
 * Carries a broker id, a fund account, an int sid and a String smsg. The constructor marks every
 * instance for DispatcherType.TradeLoginService, and each field holds what its setter last stored,
 * starting at 0 or null.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

public class AccountProcessUpdate extends BasePacket {
    //BrkID	代理ID
    private String brkid;
    //Accn	资金账号
    private String accn;
    /**
     * sid defaults to 0 until set.
     */
    private int sid;
    private String smsg;

    public AccountProcessUpdate() {
        dispatcherType = DispatcherType.TradeLoginService;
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

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getSmsg() {
        return smsg;
    }

    public void setSmsg(String smsg) {
        this.smsg = smsg;
    }
}
