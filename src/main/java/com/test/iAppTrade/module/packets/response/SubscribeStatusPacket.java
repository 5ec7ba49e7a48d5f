package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 10100: quote subscription status. No handler reads it.
 */
public class SubscribeStatusPacket extends BasePacket {

    public SubscribeStatusPacket() {
        dispatcherType = DispatcherType.QuoteService;
    }
}
