/*
 * Paged position query. brkid, accn and sym select the data, while seqid, nsize and nqrydir give
 * the start position, page size and direction. The constructor fixes packet type 212, and nothing
 * here checks the ranges of the paging values.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 仓位详情
 */
public class ReqPositionDetailPacket extends BasePacket {

    /**
     * 经纪商id
     */
    public String brkid;

    /**
     * 账号
     */
    public String accn;

    /**
     * 合约
     */
    public String sym;

    /**
     * 起始位置
     */
    public int seqid;

    /**
     * 每页大小
     */
    public int nsize;

    /**
     * 查询方向（向上或向下）
     */
    public int nqrydir;

    /**
     * The fields are public and also have accessors, so direct writes and setters affect the same
     * values.
     */
    public ReqPositionDetailPacket() {
        super();
        this.setPt(212);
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

    /**
     * seqid, nsize and nqrydir are primitive ints that read 0 before their setters run. 0 is an
     * ordinary value, not one the RequestPacket filter drops.
     */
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
