/*
 * Holds one phone string, given to the sole constructor, which sets packet type 2007 after the
 * implicit super() call.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class SmsPacket extends BasePacket {

    private String phone;

    public SmsPacket(String phone) {
        this.phone = phone;
        this.setPt(2007);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
