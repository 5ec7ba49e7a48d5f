/*
 * Holds a ratio reply for one instrument and assigns it to the TransactionService dispatcher, with
 * no packet type code set here. Six doubles in bm and bv pairs sit beside brkid, invsid, ins and
 * an err and msg pair. The accessors store and return values without checks, so callers must judge
 * success from err themselves.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

public class InstrumentRatioReplyPacket extends BasePacket {

    private String brkid;
    private String invsid;
    private String ins;
    /**
     * Three pairs share the bm and bv suffixes under the prefixes o, cr and ctr; each is 0.0 until
     * set, so an unset value reads as zero.
     */
    private double orbm;
    private double orbv;
    private double crbm;
    private double crbv;
    private double ctrbm;
    private double ctrbv;
    private String err;
    private String msg;

    /**
     * Only dispatcherType is assigned; pt is left as BasePacket leaves it.
     */
    public InstrumentRatioReplyPacket() {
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

    public double getOrbm() {
        return orbm;
    }

    public void setOrbm(double orbm) {
        this.orbm = orbm;
    }

    public double getOrbv() {
        return orbv;
    }

    public void setOrbv(double orbv) {
        this.orbv = orbv;
    }

    public double getCrbm() {
        return crbm;
    }

    public void setCrbm(double crbm) {
        this.crbm = crbm;
    }

    public double getCrbv() {
        return crbv;
    }

    public void setCrbv(double crbv) {
        this.crbv = crbv;
    }

    public double getCtrbm() {
        return ctrbm;
    }

    public void setCtrbm(double ctrbm) {
        this.ctrbm = ctrbm;
    }

    public double getCtrbv() {
        return ctrbv;
    }

    public void setCtrbv(double ctrbv) {
        this.ctrbv = ctrbv;
    }
}
