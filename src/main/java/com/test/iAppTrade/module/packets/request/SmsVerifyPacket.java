/*
 * Pairs an smsseq string with a code string under packet type 2008. Both are null until set, and
 * the base constructor runs implicitly before setPt.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class SmsVerifyPacket extends BasePacket {

    private String smsseq;

    private String code;

    public SmsVerifyPacket() {
        this.setPt(2008);
    }

    public String getSmsseq() {
        return smsseq;
    }

    public void setSmsseq(String smsseq) {
        this.smsseq = smsseq;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
