/*
 * Holds the err and msg outcome of a phone-binding request plus the phone string the reply names;
 * all three stay null until set, and the constructor tags each instance with
 * DispatcherType.UserService.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 2124: reply to BindPhoneRequest.
 */
public class BindPhoneReplyPacket extends BasePacket {
    private String err;
    private String msg;
    private String phone;

    public BindPhoneReplyPacket() {
        dispatcherType = DispatcherType.UserService;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
