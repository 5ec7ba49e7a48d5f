/*
 * Holds the four text fields user_id, phone, code and smsseq, set by the caller through the
 * setters; the constructor stamps pt 2013, so every instance is already that packet type. Fields
 * left unset stay null.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Bind a phone number (pt 2013), answered by BindPhoneReplyPacket (2124).
 */
public class BindPhoneRequest extends BasePacket {
    private String user_id;
    private String phone;
    private String code;
    private String smsseq;

    public BindPhoneRequest() {
        // Fixed here, so callers never set the packet type themselves.
        setPt(2013);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSmsseq() {
        return smsseq;
    }

    public void setSmsseq(String smsseq) {
        this.smsseq = smsseq;
    }
}
