package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 2115: reply to Logout. msg is a status number (0 = logged out, 300 = auto-login failed), code its text.
 */
public class LogoutUpdate extends BasePacket {
    private String err;
    private int msg;
    private String code;

    public LogoutUpdate() {
        dispatcherType = DispatcherType.UserService;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
