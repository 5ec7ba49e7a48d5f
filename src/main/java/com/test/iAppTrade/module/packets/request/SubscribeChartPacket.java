/*
 * Chart subscription for one instrument, holding InstrumentID, CycleType, ExchangeId and GlobalId.
 * Each value is read through a getter whose JSONField name keeps the capitalized key. The
 * constructor writes packet type 103 straight into the inherited pt field, and all four values
 * have setters.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

import com.alibaba.fastjson.annotation.JSONField;

public class SubscribeChartPacket extends BasePacket {

    private String InstrumentID;

    /**
     * A primitive int, so a packet built without setCycleType carries 0.
     */
    private int CycleType;

    private String ExchangeId;

    private int GlobalId;

    public SubscribeChartPacket() {
        super();
        pt = 103;
    }

    @JSONField(name = "InstrumentID")
    public String getInstrumentID() {
        return InstrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.InstrumentID = instrumentID;
    }

    @JSONField(name = "CycleType")
    public int getCycleType() {
        return CycleType;
    }

    public void setCycleType(int cycleType) {
        this.CycleType = cycleType;
    }

    @JSONField(name = "ExchangeId")
    public String getExchangeId() {
        return ExchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.ExchangeId = exchangeId;
    }

    @JSONField(name = "GlobalId")
    public int getGlobalId() {
        return GlobalId;
    }

    public void setGlobalId(int globalId) {
        this.GlobalId = globalId;
    }
}
