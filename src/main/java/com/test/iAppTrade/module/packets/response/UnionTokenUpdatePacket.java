/*
 * Holds a login or create reply as four strings (err, msg, token, id) and the int ucreated. The
 * constructor tags it with the UserService dispatcher type, and plain accessors read and write
 * each field.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 2101: reply to UnionLoginPacket / UnionCreatePacket / UnionCreateLoginPacket. err null = ok;
 * token is the session id, id the user token, ucreated 1 = account just created.
 */
public class UnionTokenUpdatePacket extends BasePacket {
    private String err;
    private String msg;
    /**
     * token and id are separate strings; setting one never changes the other.
     */
    private String token;
    private String id;
    /**
     * An int, so an unset value reads 0 and cannot be told apart from an explicit 0.
     */
    private int ucreated;

    public UnionTokenUpdatePacket() {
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUcreated() {
        return ucreated;
    }

    public void setUcreated(int ucreated) {
        this.ucreated = ucreated;
    }
}
