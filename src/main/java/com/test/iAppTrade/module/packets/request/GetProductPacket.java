/*
 * Product-list request of packet type 2122; lastTime starts at Long.MIN_VALUE and keeps that value
 * until setLastTime replaces it.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 
 * PacketType:2122 获取产品列表
 * 
 */
public class GetProductPacket extends BasePacket {

    private long lastTime = Long.MIN_VALUE;

    /**
     * 构造方法，设置包类型
     */
    public GetProductPacket() {
        super();
        pt = 2122;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

}
