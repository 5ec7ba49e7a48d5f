/*
 * Carries the account, the broker, and the confirmation date and time for a settlement-bill
 * confirmation, with the packet type fixed by the constructor. All four fields are Strings, so the
 * date and time keep whatever text form the caller sets, and any field left unset stays null.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Confirms the settlement bill (pt 252), answered by EnsureBillRespPacket (253).
 */
public class EnsureRequestPacket extends BasePacket {
    private String acc;
    private String brokerId;
    private String confirmDate;
    private String confirmTime;

    public EnsureRequestPacket() {
        setPt(252);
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

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }
}
