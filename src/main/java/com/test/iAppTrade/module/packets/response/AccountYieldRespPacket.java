/*
 * Receives an account's daily yield statistics: the account and broker they belong to, an error
 * number with its message, and a list of per-day entries. Instead of setting a packet type, the
 * constructor routes the packet to the AuthService dispatcher. The fields are then filled through
 * the setters.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import java.util.List;

/**
 * pt 3004: account yield statistics reply.
 */
public class AccountYieldRespPacket extends BasePacket {
    private String account;
    private String brokerId;
    /**
     * Here err is an int and msg a String, the reverse of LogoutUpdate, where err is text and msg
     * is the number.
     */
    private int err;
    private String msg;
    /**
     * Stays null until setD is called, because no default list is created, so a reader should not
     * assume an empty list.
     */
    private List<DayYield> d;

    public AccountYieldRespPacket() {
        dispatcherType = DispatcherType.AuthService;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public List<DayYield> getD() {
        return d;
    }

    public void setD(List<DayYield> d) {
        this.d = d;
    }

    /** One day of the account: its date (yyyyMMdd) and its yield on the start balance. */
    public static class DayYield {
        private String date;
        private double yield;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getYield() {
            return yield;
        }

        public void setYield(double yield) {
            this.yield = yield;
        }
    }
}
