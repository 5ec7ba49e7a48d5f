/*
 * Carries only an account and a broker id for a margin-monitoring centre key request. The
 * constructor fixes the packet type, and both fields stay null until their setters are called.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Asks for a margin-monitoring centre key (pt 756), answered by 757 and 758.
 */
public class ReqMarginMonitoringCenterPacket extends BasePacket {
    private String acc;
    private String brokerId;

    public ReqMarginMonitoringCenterPacket() {
        setPt(756);
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }
}
