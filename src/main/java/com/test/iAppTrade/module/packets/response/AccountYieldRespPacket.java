package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 3004: account yield statistics reply.
 */
public class AccountYieldRespPacket extends BasePacket {
    private int err;
    private String msg;

    public AccountYieldRespPacket() {
        dispatcherType = DispatcherType.AuthService;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
