/*
 * Holds two system-info strings and an int type. The constructor assigns packet type 364 directly
 * to the inherited pt field.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class ReportSystemInfoPacket extends BasePacket {

    private String systeminfo1;

    private String systeminfo2;

    /**
     * A plain int with no initializer, so it reads 0 until setType runs. This differs from the
     * Integer.MIN_VALUE defaults some sibling packets use.
     */
    private int type;

    public ReportSystemInfoPacket() {
        super();
        this.pt = 364;
    }

    public String getSysteminfo1() {
        return systeminfo1;
    }

    public void setSysteminfo1(String systeminfo1) {
        this.systeminfo1 = systeminfo1;
    }

    public String getSysteminfo2() {
        return systeminfo2;
    }

    public void setSysteminfo2(String systeminfo2) {
        this.systeminfo2 = systeminfo2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
