/*
 * Connection request of packet type 1 whose fields are all filled in the constructor: a fixed app
 * id, the device id from DeviceInfo, the app version name and platform 0, so building one reads
 * device and app state at that moment.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

import unnamed.DeviceInfo;
import unnamed.ValueUtils;
import unnamed.AppUtils;

/**
 * PacketType:1 连接请求包
 */
public class ConnectPacket extends BasePacket {

    private String appid;
    private String clientid;
    private String ver;
    private int platform;

    public ConnectPacket() {
        super();
        setPt(1);
        appid = "IAppTrade";
        clientid = DeviceInfo.getDeviceId();
        ver = AppUtils.getVersionName(AppUtils.getApplication());
        // If ValueUtils.isBlank reports the version name as blank, ver is replaced by the fixed
        // default so the packet still carries a version string.
        if (ValueUtils.isBlank(ver)) {
            ver = "4.2.8";// 取不到版本名时使用默认版本
        }
        platform = 0;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
