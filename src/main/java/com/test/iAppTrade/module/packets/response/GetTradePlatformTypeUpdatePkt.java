/*
 * Adds only a distinct packet type over BasePacket, with no fields.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;

public class GetTradePlatformTypeUpdatePkt extends BasePacket {
}
