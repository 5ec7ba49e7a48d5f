package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * pt 3, client to server: answers the challenge with its r.
 */
public class ConnectResponsePacket extends BasePacket {
    private String r;

    public ConnectResponsePacket() {
        setPt(3);
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }
}
