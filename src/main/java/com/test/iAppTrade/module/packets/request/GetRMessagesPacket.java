/*
 * Declares private brokerId, account, mType, page and pageSize fields only, with no constructor,
 * accessors or packet type.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class GetRMessagesPacket extends BasePacket {

    private String brokerId;

    private String account;

    private String mType;

    private int page;

    private int pageSize;
}
