/*
 * Requests a change to a user's profile, carrying a transaction id, the user id and the new user
 * name, and the constructor fixes the packet type. It shares its first two fields with the profile
 * query and adds only user_name to them. None of the fields is checked here.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Profile change (pt 2005), answered by UserProfileUpdate (2102).
 */
public class SetUserProfile extends BasePacket {
    private String txid;
    private String user_id;
    private String user_name;

    public SetUserProfile() {
        setPt(2005);
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
