/*
 * Delivers a list of Chart bars for one instrument, exchange, cycle type and global id, with
 * err/msg text. fastjson maps the compact keys ins, eid, type and gid onto the public fields, and
 * each bar in d is filled through Chart's own keyed setters. The constructor tags the packet with
 * DispatcherType.ChartService.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

public class ChartUpdate extends BasePacket {
    @JSONField(name = "ins")
    public String InstrumentID;

    @JSONField(name = "eid")
    public String ExchangeID;

    @JSONField(name = "type")
    public int CycleType;

    @JSONField(name = "gid")
    public int GlobalID;

    /**
     * Bars as parsed; this is null until a list is set.
     */
    private List<Chart> d;

    public ChartUpdate() {
        dispatcherType = DispatcherType.ChartService;
    }

    public List<Chart> getD() {
        return d;
    }

    public void setD(List<Chart> d) {
        this.d = d;
    }

    public String getInstrumentID() {
        return InstrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        InstrumentID = instrumentID;
    }

    public int getCycleType() {
        return CycleType;
    }

    public void setCycleType(int cycleType) {
        CycleType = cycleType;
    }

    public String err;

    public String msg;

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

    public String getExchangeID() {
        return ExchangeID;
    }

    public void setExchangeID(String exchangeID) {
        ExchangeID = exchangeID;
    }

    public int getGlobalID() {
        return GlobalID;
    }

    public void setGlobalID(int globalID) {
        GlobalID = globalID;
    }
}
