package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 2, server to client: handshake challenge. r is echoed in ConnectResponsePacket; on the login server
 * key is the RSA private key (base64, 'A' sent as '~') used for pt 901 packets from the server.
 */
public class ConnectChallengePacket extends BasePacket {
    private String key;
    private String r;

    public ConnectChallengePacket() {
        dispatcherType = DispatcherType.AbstractConnection;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }
}
