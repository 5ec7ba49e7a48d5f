/*
 * Instrument-list request of packet type 2116 carrying lastTime and pClass. Both start at their
 * type's MIN_VALUE rather than 0, and pClass is exposed through getpClass and setpClass, with a
 * lower-case p after get and set.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 
 * PacketType:2116 获取合约列表
 * 
 */
public class GetInstrumentPacket extends BasePacket {

    private long lastTime = Long.MIN_VALUE;
    private int pClass = Integer.MIN_VALUE;

    /**
     * 构造方法，设置包类型
     */
    public GetInstrumentPacket() {
        super();
        pt = 2116;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getpClass() {
        return pClass;
    }

    public void setpClass(int pClass) {
        this.pClass = pClass;
    }
}
