/*
 * Holds a position-ratio response routed to DispatcherType.AuthService. It carries account and
 * broker identifiers, an int err with msg, and a list d of AccDayMoney entries. Each entry gives
 * long, short and total position as floats for one date string. Fields are private and reached
 * only through plain accessors, so setD stores and getD returns the same list reference.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import java.util.List;

/**
 * 仓位比例
 */
public class PositionRatioRespPacket extends BasePacket {

    public PositionRatioRespPacket() {
        this.dispatcherType = DispatcherType.AuthService;
    }

    private String account;

    private String brokerId;

    private int err;

    private String msg;

    /**
     * The list stays null until setD is called, so callers iterating getD() must handle null.
     */
    private List<AccDayMoney> d;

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

    public List<AccDayMoney> getD() {
        return d;
    }

    public void setD(List<AccDayMoney> d) {
        this.d = d;
    }


    /**
     * The total pos is stored separately from lpos and spos, and nothing here keeps it equal to
     * their sum.
     */
    public static class AccDayMoney {
        // 多仓
        private float lpos;
        // 空仓
        private float spos;
        // 总仓位
        private float pos;
        // 日期
        private String date;

        public float getLpos() {
            return lpos;
        }

        public void setLpos(float lpos) {
            this.lpos = lpos;
        }

        public float getSpos() {
            return spos;
        }

        public void setSpos(float spos) {
            this.spos = spos;
        }

        public float getPos() {
            return pos;
        }

        public void setPos(float pos) {
            this.pos = pos;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

}
