/*
 * Carries an err and msg reply, tagged with the UserService dispatcher type at construction, with
 * plain accessors for both strings.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 2125: reply to ReqAppointmentOpenAccount (2012); err "S001" = ok.
 */
public class ResAppointmentOpenAccount extends BasePacket {
    /**
     * Nothing here compares err with a success code; the raw string comes back exactly as set, so
     * any test needs an exact match.
     */
    private String err;
    private String msg;

    public ResAppointmentOpenAccount() {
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
