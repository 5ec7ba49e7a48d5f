/*
 * Holds a reply routed to the AuthService dispatcher under packet type code 329, carrying
 * brokerfrontuuid, accn, two int flags and an err and msg pair. The accessors only store and
 * return values, with no checks or conversion, so whatever a deserializer or caller sets comes
 * back unchanged.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

public class GetAuthReplyPacket extends BasePacket {

    /**
     * Both values are assigned here, so every instance carries its type code and dispatcher before
     * any setter runs.
     */
    public GetAuthReplyPacket() {
        pt = 329;
        this.dispatcherType = DispatcherType.AuthService;
    }

    private String brokerfrontuuid;
    private String accn;
    private int isPerformanceAuth;
    private int isCloudOrderAuth;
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

    public int getIsPerformanceAuth() {
        return isPerformanceAuth;
    }

    public void setIsPerformanceAuth(int isPerformanceAuth) {
        this.isPerformanceAuth = isPerformanceAuth;
    }

    public int getIsCloudOrderAuth() {
        return isCloudOrderAuth;
    }

    public void setIsCloudOrderAuth(int isCloudOrderAuth) {
        this.isCloudOrderAuth = isCloudOrderAuth;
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
