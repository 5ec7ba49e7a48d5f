/*
 * Holds a margin-ratio reply for one instrument and assigns it to the TransactionService
 * dispatcher. Unlike the auth replies in this package, its constructor sets no packet type code.
 * Four doubles hold long and short figures in the m and v pairs labelled as amount and ratio.
 * Beside them sit brkid, invsid, ins, two int flags and err and msg strings. The accessors only
 * store and return values.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

public class InstrumentMarginRatioReplyPacket extends BasePacket {

    private String brkid;
    private String invsid;
    private String ins;
    /**
     * hedge and isRla are plain ints with no range check; a new packet holds 0 in each until a
     * setter runs.
     */
    private int hedge;
    private int isRla;
    private double lmrbm;       //金额
    private double lmrbv;       //比率
    /**
     * A new packet holds 0.0 in all four doubles, so an unset figure cannot be told apart from a
     * real zero.
     */
    private double smrbm;
    private double smrbv;
    private String err;
    private String msg;

    /**
     * Only dispatcherType is assigned, so pt keeps whatever value BasePacket gives it.
     */
    public InstrumentMarginRatioReplyPacket() {
        dispatcherType = DispatcherType.TransactionService;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIns() {
        return ins;
    }

    public void setIns(String ins) {
        this.ins = ins;
    }

    public String getBrkid() {
        return brkid;
    }

    public void setBrkid(String brkid) {
        this.brkid = brkid;
    }

    public String getInvsid() {
        return invsid;
    }

    public void setInvsid(String invsid) {
        this.invsid = invsid;
    }

    public int getHedge() {
        return hedge;
    }

    public void setHedge(int hedge) {
        this.hedge = hedge;
    }

    public int getIsRla() {
        return isRla;
    }

    public void setIsRla(int isRla) {
        this.isRla = isRla;
    }

    public double getLmrbm() {
        return lmrbm;
    }

    public void setLmrbm(double lmrbm) {
        this.lmrbm = lmrbm;
    }

    public double getLmrbv() {
        return lmrbv;
    }

    public void setLmrbv(double lmrbv) {
        this.lmrbv = lmrbv;
    }

    public double getSmrbm() {
        return smrbm;
    }

    public void setSmrbm(double smrbm) {
        this.smrbm = smrbm;
    }

    public double getSmrbv() {
        return smrbv;
    }

    public void setSmrbv(double smrbv) {
        this.smrbv = smrbv;
    }
}
