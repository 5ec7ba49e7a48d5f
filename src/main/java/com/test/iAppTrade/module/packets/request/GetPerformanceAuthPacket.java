/*
 * Request of packet type 221 carrying brokerfrontuuid, accn and an int authorizeType, all filled
 * through setters after construction.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 *ClientPerformanceAuthRequest(获取资金管理，仓位，浮动盈亏)
 */
public class GetPerformanceAuthPacket extends BasePacket{
    private String brokerfrontuuid;
    private String accn;
    /**
     * authorizeType is a plain int, so it reads 0 if it is never set, and any int value is
     * accepted without a range check.
     */
    private int authorizeType;

    public GetPerformanceAuthPacket() {
        super();
        pt = 221;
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

    public int getAuthorizeType() {
        return authorizeType;
    }

    public void setAuthorizeType(int authorizeType) {
        this.authorizeType = authorizeType;
    }
}
