package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 4, server to client: handshake done. key is the session AES-128 key as 32 hex characters.
 */
public class ConnectStatusPacket extends BasePacket {
    private String key;

    public ConnectStatusPacket() {
        dispatcherType = DispatcherType.AbstractConnection;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
