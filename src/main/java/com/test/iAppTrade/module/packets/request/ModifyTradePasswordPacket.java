/*
 * Carries a trade-password change with the account, the broker, and the old and new passwords, and
 * the constructor fixes the packet type. Unlike the funds-password request, it has no currency
 * field. It checks nothing itself, so empty or equal passwords pass through unchanged.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Changes the trade password (pt 254), answered by ChangeTradePwdUpdatePacket (255).
 */
public class ModifyTradePasswordPacket extends BasePacket {
    private String acc;
    private String brokerId;
    private String oldPassword;
    private String newPassword;

    public ModifyTradePasswordPacket() {
        setPt(254);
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

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
