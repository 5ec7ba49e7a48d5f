/*
 * Carries an SMS reply of two strings, err and smsseq, tagged with the UserService dispatcher
 * type. Plain accessors set and read both.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 2103: reply to SmsPacket (2007); smsseq identifies the code sent.
 */
public class SmsChallengePacket extends BasePacket {
    private String err;
    /**
     * Kept as a string, so its value returns exactly as set, including any leading zeros; it is
     * null until set.
     */
    private String smsseq;

    public SmsChallengePacket() {
        dispatcherType = DispatcherType.UserService;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getSmsseq() {
        return smsseq;
    }

    public void setSmsseq(String smsseq) {
        this.smsseq = smsseq;
    }
}
