package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 6, server to client: heartbeat reply. time becomes the session id.
 */
public class AliveStatusPacket extends BasePacket {
    private String time;

    public AliveStatusPacket() {
        dispatcherType = DispatcherType.AbstractConnection;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
