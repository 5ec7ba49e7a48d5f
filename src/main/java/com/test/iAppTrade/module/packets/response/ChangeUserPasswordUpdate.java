/*
 * Holds only the err and msg strings of a password-change reply, both null until set; the
 * constructor tags each instance with DispatcherType.UserService, the same value
 * BindPhoneReplyPacket uses.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 2109: reply to ChangeUserPassword (2019).
 */
public class ChangeUserPasswordUpdate extends BasePacket {
    private String err;
    private String msg;

    public ChangeUserPasswordUpdate() {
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
}
