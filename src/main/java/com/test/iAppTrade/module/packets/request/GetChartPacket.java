/*
 * Chart-data request of packet type 202 whose JSON key names are pinned by fastjson @JSONField on
 * several getters. Most int fields start at Integer.MIN_VALUE, so an unset value differs from an
 * explicit 0, while GlobalId starts at 0 like any int field.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

import com.alibaba.fastjson.annotation.JSONField;

public class GetChartPacket extends BasePacket {
    private String InstrumentID;
    private int CycleType = Integer.MIN_VALUE;
    private int count = Integer.MIN_VALUE;
    /**
     * The date and time fields stay at Integer.MIN_VALUE unless set; this class names its time
     * field lt, read through getLt, where GetChart uses ltime.
     */
    private int ltrddate = Integer.MIN_VALUE;
    private int ltdate = Integer.MIN_VALUE;
    private int lt = Integer.MIN_VALUE;
    private int fwrddate = Integer.MIN_VALUE;
    private int fwtdate = Integer.MIN_VALUE;
    private int fwtime = Integer.MIN_VALUE;
    private String ExchangeId;
    private int GlobalId;

    public GetChartPacket() {
        super();
        pt = 202;
    }

    /**
     * The annotation pins the JSON key to InstrumentID; without it, fastjson would derive the key
     * from the getter name and start it lower-case.
     */
    @JSONField(name = "InstrumentID")
    public String getInstrumentID() {
        return InstrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        InstrumentID = instrumentID;
    }

    @JSONField(name = "CycleType")
    public int getCycleType() {
        return CycleType;
    }

    public void setCycleType(int cycleType) {
        CycleType = cycleType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLtrddate() {
        return ltrddate;
    }

    public void setLtrddate(int ltrddate) {
        this.ltrddate = ltrddate;
    }

    public int getLtdate() {
        return ltdate;
    }

    public void setLtdate(int ltdate) {
        this.ltdate = ltdate;
    }

    public int getLt() {
        return lt;
    }

    public void setLt(int lt) {
        this.lt = lt;
    }

    public int getFwrddate() {
        return fwrddate;
    }

    public void setFwrddate(int fwrddate) {
        this.fwrddate = fwrddate;
    }

    public int getFwtdate() {
        return fwtdate;
    }

    public void setFwtdate(int fwtdate) {
        this.fwtdate = fwtdate;
    }

    public int getFwtime() {
        return fwtime;
    }

    @JSONField(name = "ExchangeId")
    public String getExchangeId() {
        return ExchangeId;
    }

    public void setExchangeId(String exchangeId) {
        ExchangeId = exchangeId;
    }

    /**
     * GlobalId has no MIN_VALUE default, so an unset id reads as 0.
     */
    @JSONField(name = "GlobalId")
    public int getGlobalId() {
        return GlobalId;
    }

    public void setGlobalId(int globalId) {
        GlobalId = globalId;
    }

    /**
     * setFwtime is declared apart from getFwtime but writes the same fwtime field.
     */
    public void setFwtime(int fwtime) {
        this.fwtime = fwtime;
    }
}
