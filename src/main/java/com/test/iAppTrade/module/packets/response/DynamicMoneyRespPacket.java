/*
 * Holds an account's day-by-day equity as a list of DayMoney entries, together with account,
 * brokerId and an err and msg pair; the constructor tags each instance with
 * DispatcherType.AuthService.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import java.util.List;

/**
 * pt 3016: equity curve reply.
 */
public class DynamicMoneyRespPacket extends BasePacket {
    private String account;
    private String brokerId;
    /**
     * err is an int here, not a String as in the other reply packets, so an unset error reads 0.
     */
    private int err;
    private String msg;
    /**
     * Null until setD runs; each entry pairs one date string with one amount.
     */
    private List<DayMoney> d;

    public DynamicMoneyRespPacket() {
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

    public List<DayMoney> getD() {
        return d;
    }

    public void setD(List<DayMoney> d) {
        this.d = d;
    }

    /** One day of the account: its date (yyyyMMdd) and its equity at the day's end. */
    public static class DayMoney {
        private String date;
        /**
         * A primitive double, so an entry without money reads 0.0.
         */
        private double money;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
