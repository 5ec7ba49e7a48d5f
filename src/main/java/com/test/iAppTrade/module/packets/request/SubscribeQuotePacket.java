/*
 * Marks a quote subscription request. Its only work is setting the packet type, which is taken
 * from the PacketType enum rather than written as a literal number.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.PacketType;

/**
 * pt 10200: quote subscription request.
 */
public class SubscribeQuotePacket extends BasePacket {

    public SubscribeQuotePacket() {
        setPt(PacketType.SubScribeQuoteReq.getPacketType());
    }
}
