/*
 * Position query of packet type 232 whose fields are public and also have getters and setters over
 * the same storage; brkid, accn and sym are independent strings that stay null until set.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 
 * PacketType:232 查询持仓
 * 
 */
public class GetOpenPositionPacket extends BasePacket {

    public String brkid;

    public String accn;

    public String sym;

    /**
     * seqid, nsize and nqrydir are plain ints, so unlike the MIN_VALUE defaults in GetChartPacket
     * they read 0 when unset; the same three names appear in GetOrderPacket.
     */
    public int seqid;

    public int nsize;

    public int nqrydir;

    /**
     * 构造方法，设置包类型
     */
    public GetOpenPositionPacket() {
        super();
        pt = 232;
    }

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

    public String getSym() {
        return sym;
    }

    public void setSym(String sym) {
        this.sym = sym;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getNsize() {
        return nsize;
    }

    public void setNsize(int nsize) {
        this.nsize = nsize;
    }

    public int getNqrydir() {
        return nqrydir;
    }

    public void setNqrydir(int nqrydir) {
        this.nqrydir = nqrydir;
    }
}
