/*
 * Request carrying one token. The constructor sets packet type 249, and the token stays null until
 * setToken is called.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * UnionTokenLoginPacket 联合登录
 */
public class UnionTokenLoginPacket extends BasePacket {

    private String token;

    public UnionTokenLoginPacket() {
        setPt(249);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
