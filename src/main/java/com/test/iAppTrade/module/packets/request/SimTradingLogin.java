/*
 * Holds the values of a login request: fourteen private fields, each paired with a getter and
 * setter, under packet type 218 set in the constructor. Nothing here validates or fills any field.
 * Every String starts null and the two ints, tradePlatformType and len, start at 0, so a caller
 * must set each value it needs carried. The systemType accessors sit before the constructor but
 * behave like the rest.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class SimTradingLogin extends BasePacket {

    private String id;
    private String mac;
    private String uuid;
    private String serial;
    private String localip;
    private String brkfntIp;
    private int tradePlatformType;
    private String brokerFrontUUId;
    private String protocol;
    private String uproduct;
    private String cInfo;
    private String authCode;
    private int len;
    private String systemType;

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public SimTradingLogin() {
        super();
        this.setPt(218);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getLocalip() {
        return localip;
    }

    public void setLocalip(String localip) {
        this.localip = localip;
    }

    public String getBrkfntIp() {
        return brkfntIp;
    }

    public void setBrkfntIp(String brkfntIp) {
        this.brkfntIp = brkfntIp;
    }

    public int getTradePlatformType() {
        return tradePlatformType;
    }

    /**
     * An int with no sentinel default, so an unset tradePlatformType cannot be told apart from an
     * explicit 0.
     */
    public void setTradePlatformType(int tradePlatformType) {
        this.tradePlatformType = tradePlatformType;
    }

    public String getBrokerFrontUUId() {
        return brokerFrontUUId;
    }

    public void setBrokerFrontUUId(String brokerFrontUUId) {
        this.brokerFrontUUId = brokerFrontUUId;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getUproduct() {
        return uproduct;
    }

    public void setUproduct(String uproduct) {
        this.uproduct = uproduct;
    }

    /**
     * The lower-case c after get mirrors the field name cInfo. Renaming the getter to getCInfo
     * would change the property name a bean-based mapper derives from it.
     */
    public String getcInfo() {
        return cInfo;
    }

    public void setcInfo(String cInfo) {
        this.cInfo = cInfo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * len is simply whatever setLen received. Nothing here ties it to the length of any of the
     * strings.
     */
    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }
}
