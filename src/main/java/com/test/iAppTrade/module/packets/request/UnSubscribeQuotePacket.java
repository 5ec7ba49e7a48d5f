/*
 * Adds nothing to BasePacket: it declares no fields and no constructor, so no packet type is set
 * here.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class UnSubscribeQuotePacket extends BasePacket {
}
