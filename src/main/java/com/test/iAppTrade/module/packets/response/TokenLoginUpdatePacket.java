package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 313: reply to UnionTokenLoginPacket (249). No handler reads it.
 */
public class TokenLoginUpdatePacket extends BasePacket {

    public TokenLoginUpdatePacket() {
        dispatcherType = DispatcherType.UserService;
    }
}
