/*
 * Request of packet type 240 asking whether a phone number is bound; the constructor requires the
 * number and stores it through setPhone, and a null is stored as given.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 查询手机号码是否绑定
 * 
 */
public class CheckPhoneReqPacket extends BasePacket {
    private String phone;

    /**
     * 构造方法，设置包类型
     */
    public CheckPhoneReqPacket(String phone) {
        super();
        setPt(240);
        setPhone(phone);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
