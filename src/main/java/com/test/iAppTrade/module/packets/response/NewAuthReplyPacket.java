/*
 * Holds a reply routed to the AuthService dispatcher under packet type code 330, carrying
 * brokerfrontuuid, accn, an auth type, an update time, a success flag and an err and msg pair. The
 * accessors only store and return values, with no checks.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

public class NewAuthReplyPacket extends BasePacket {
    public NewAuthReplyPacket() {
        pt = 330;
        dispatcherType = DispatcherType.AuthService;
    }

    private String brokerfrontuuid;
    private String accn;
    private int authType;
    /**
     * updatetime is an int, so any value must fit in 32 signed bits; it is stored exactly as
     * given.
     */
    private int updatetime;
    /**
     * isSuccess is an int flag with no checked range; a new packet holds 0 until set.
     */
    private int isSuccess;
    private String err;
    private String msg;

    public String getBrokerfrontuuid() {
        return brokerfrontuuid;
    }

    public void setBrokerfrontuuid(String brokerfrontuuid) {
        this.brokerfrontuuid = brokerfrontuuid;
    }

    public String getAccn() {
        return accn;
    }

    public void setAccn(String accn) {
        this.accn = accn;
    }


    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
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
