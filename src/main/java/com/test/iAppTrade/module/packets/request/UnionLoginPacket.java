/*
 * Carries a login id and a password for a login request, with the packet type fixed by the
 * constructor.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Phone login (pt 2002), answered by UnionTokenUpdatePacket (2101).
 */
public class UnionLoginPacket extends BasePacket {
    private String login_id;
    private String password;
    /**
     * Defaults to 1 and is the only field here with a preset value, so a caller that never calls
     * setLogin_type still keeps type 1.
     */
    private int login_type = 1;

    public UnionLoginPacket() {
        setPt(2002);
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }
}
