/*
 * Carries a front uuid, an account, a password and an int authType. The constructor assigns packet
 * type 222 straight to the inherited pt field. updatetime starts at Integer.MIN_VALUE while
 * authType starts at 0, so an unset updatetime is distinguishable and an unset authType is not.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class NewAuthPacket extends BasePacket {
    /**
     * 前置uuid
     */
    private String brokerfrontuuid;
    /**
     * 账号
     */
    private String accn;
    /**
     * 密码
     */
    private String pass;
    /**
     * 权限
     */
    private int authType;
    /**
     * 服务器的数据更新时间
     */
    private int updatetime = Integer.MIN_VALUE;

    public NewAuthPacket() {
        super();
        this.pt = 222;
    }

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

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    /**
     * Stays Integer.MIN_VALUE unless setUpdatetime runs. If the packet is serialized through
     * RequestPacket, its filter drops Integer values that ValueUtils.isMinInt flags.
     */
    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }
}
