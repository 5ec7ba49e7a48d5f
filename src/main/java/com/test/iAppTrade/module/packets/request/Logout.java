package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * User logout (pt 2006), answered by LogoutUpdate (2115).
 */
public class Logout extends BasePacket {

    public Logout() {
        setPt(2006);
    }
}
