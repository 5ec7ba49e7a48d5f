/*
 * Carries a funds-password change: the broker, the account, the old and new passwords, and a
 * currency. The constructor fixes the packet type, and the caller sets each field. The new
 * password is not compared with the old one or checked for length here, so any such rule must be
 * enforced by the caller before setNewPassword.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Changes the funds password (pt 256), answered by ChangeFundsPwdUpdatePacket (257).
 */
public class ModifyFundsPasswordPacket extends BasePacket {
    private String brokerId;
    private String acc;
    private String oldPassword;
    private String newPassword;
    private String currencyID;

    public ModifyFundsPasswordPacket() {
        setPt(256);
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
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

    public String getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(String currencyID) {
        this.currencyID = currencyID;
    }
}
