package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * pt 10200: quote subscription request.
 */
public class SubscribeQuotePacket extends BasePacket {

    public SubscribeQuotePacket() {
        setPt(10200);
    }
}
