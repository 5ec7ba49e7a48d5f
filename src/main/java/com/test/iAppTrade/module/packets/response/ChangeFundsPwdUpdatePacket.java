/*
 * Carries the fields of a funds-password change: broker, account, new password, currency, an
 * isChange status and err/msg text, each behind a plain getter and setter. The constructor sets
 * the dispatcherType field inherited from BasePacket to DispatcherType.OrderTrService, which tags
 * the packet for that dispatcher.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

public class ChangeFundsPwdUpdatePacket extends BasePacket {
    private String brokerId;

    private String acc;

    private String newPassword;

    private String err;

    private String msg;

    private String currencyID;

    /**
     * Plain int status that stays 0 until a value is set.
     */
    private int isChange;

    /**
     * Every instance created through this constructor is tagged OrderTrService before any field is
     * filled.
     */
    public ChangeFundsPwdUpdatePacket() {
        dispatcherType = DispatcherType.OrderTrService;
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

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(String currencyID) {
        this.currencyID = currencyID;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }
}
