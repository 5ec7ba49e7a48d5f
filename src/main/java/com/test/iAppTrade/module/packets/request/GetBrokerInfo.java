/*
 * Broker-information query of packet type 233 with a single appVersion string that stays null
 * unless setAppVersion is called.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 查询券商信息的请求包
 * 
 * 
 */
public class GetBrokerInfo extends BasePacket {

    private String appVersion;

    /**
     * 设置包类型
     */
    public GetBrokerInfo() {
        super();
        setPt(233);
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

}
