/*
 * Holds the identifying values sent when a simulated trading account is requested. The constructor
 * fixes the packet type, and every field is a plain String that the caller sets before the packet
 * goes out. Nothing is checked or filled in here, so any field left unset stays null.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Creates a simulated trading account (pt 219), answered by SimTradingAccountCreateUpdate (321).
 */
public class CreateSimAccountPacket extends BasePacket {
    private String id;
    private String mac;
    private String uuid;
    private String serial;
    private String userid;
    private String thirdid;
    private String localip;

    public CreateSimAccountPacket() {
        // The type number is set once here and no setter touches it again, so a caller only has to
        // fill in the fields.
        setPt(219);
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getThirdid() {
        return thirdid;
    }

    public void setThirdid(String thirdid) {
        this.thirdid = thirdid;
    }

    public String getLocalip() {
        return localip;
    }

    public void setLocalip(String localip) {
        this.localip = localip;
    }
}
