/*
 * Holds one deviceId string, under packet type 365 set in the constructor. The field is public and
 * also has a getter and setter.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class RegisterPushDeviceIdPacket extends BasePacket {

    public String deviceId;

    public RegisterPushDeviceIdPacket() {
        super();
        setPt(365);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
