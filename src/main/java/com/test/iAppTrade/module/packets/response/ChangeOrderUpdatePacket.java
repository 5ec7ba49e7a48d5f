/*
 * Holds one order-change update, addressed by broker, account, front, session and exchange
 * identifiers. It carries the symbol, order reference, price, volume change and an action flag,
 * plus err/msg text. Fields are public and also exposed through getters and setters, so both
 * access paths read and write the same storage. The constructor tags the packet with
 * DispatcherType.TransactionService.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

public class ChangeOrderUpdatePacket extends BasePacket {
    /**
     * Tagging happens here, so every instance made this way carries TransactionService before any
     * field is assigned.
     */
    public ChangeOrderUpdatePacket() {
        dispatcherType = DispatcherType.TransactionService;
    }

    public String brkid;

    public String accn;

    public String err;

    public String msg;

    public int oactref;

    public int reqid;

    /**
     * Defaults to Integer.MIN_VALUE rather than 0, so an unset front id stays distinguishable from
     * a real zero. The other int fields default to 0.
     */
    public int frontid = Integer.MIN_VALUE;

    public int sesid;

    public String exchg;

    public String osysid;

    public int actflag;

    public String sym;

    public String oref;

    public double lprice;

    public int volchg;

    public String getBrkid() {
        return brkid;
    }

    public void setBrkid(String brkid) {
        this.brkid = brkid;
    }

    public String getAccn() {
        return accn;
    }

    public void setAccn(String accn) {
        this.accn = accn;
    }

    public int getOactref() {
        return oactref;
    }

    public void setOactref(int oactref) {
        this.oactref = oactref;
    }

    public int getReqid() {
        return reqid;
    }

    public void setReqid(int reqid) {
        this.reqid = reqid;
    }

    public int getFrontid() {
        return frontid;
    }

    public void setFrontid(int frontid) {
        this.frontid = frontid;
    }

    public int getSesid() {
        return sesid;
    }

    public void setSesid(int sesid) {
        this.sesid = sesid;
    }

    public String getExchg() {
        return exchg;
    }

    public void setExchg(String exchg) {
        this.exchg = exchg;
    }

    public String getOsysid() {
        return osysid;
    }

    public void setOsysid(String osysid) {
        this.osysid = osysid;
    }

    public int getActflag() {
        return actflag;
    }

    public void setActflag(int actflag) {
        this.actflag = actflag;
    }

    public double getLprice() {
        return lprice;
    }

    public void setLprice(double lprice) {
        this.lprice = lprice;
    }

    public int getVolchg() {
        return volchg;
    }

    public void setVolchg(int volchg) {
        this.volchg = volchg;
    }

    public String getSym() {
        return sym;
    }

    public void setSym(String sym) {
        this.sym = sym;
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

    public String getOref() {
        return oref;
    }

    public void setOref(String oref) {
        this.oref = oref;
    }
}
