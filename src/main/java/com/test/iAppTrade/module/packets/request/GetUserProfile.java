/*
 * Requests one user's profile. The constructor fixes the packet type, and the caller sets a
 * transaction id and the user id; both are Strings that stay null if left unset.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Profile query (pt 2004), answered by UserProfileUpdate (2102).
 */
public class GetUserProfile extends BasePacket {
    private String txid;
    private String user_id;

    public GetUserProfile() {
        setPt(2004);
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
}
