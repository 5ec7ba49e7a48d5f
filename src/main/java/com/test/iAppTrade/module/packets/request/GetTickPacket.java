/*
 * Tick query for one instrument. The constructor fixes packet type 245 together with the
 * instrument, exchange, global id and query count. Start and end times are optional Longs added
 * afterwards. Every getter carries a JSONField name, so the JSON keys keep the capitalized field
 * spelling.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

import com.alibaba.fastjson.annotation.JSONField;

public class GetTickPacket extends BasePacket {

    private String InstrumentID;

    private Long StartTime;

    private Long EndTime;

    private String ExchangeId;

    private int GlobalId;

    private Integer QryNum;

    /**
     * InstrumentID, ExchangeId and GlobalId have no setters, so they are fixed at construction.
     * The int QryNum is boxed into the Integer field through setQryNum.
     */
    public GetTickPacket(String InstrumentID, String exchangeId, int GlobalId, int QryNum) {
        super();
        setPt(245);
        this.InstrumentID = InstrumentID;
        this.ExchangeId = exchangeId;
        this.GlobalId = GlobalId;
        setQryNum(QryNum);
    }

    /**
     * Without this name, fastjson would derive a key with a lower-case first letter from the
     * getter. The annotation pins the exact key.
     */
    @JSONField(name = "InstrumentID")
    public String getInstrumentID() {
        return InstrumentID;
    }

    @JSONField(name = "StartTime")
    public Long getStartTime() {
        return StartTime;
    }

    @JSONField(name = "EndTime")
    public Long getEndTime() {
        return EndTime;
    }

    /**
     * StartTime and EndTime are Long wrappers, so they remain null until these setters are called.
     */
    public void setStartTime(Long startTime) {
        this.StartTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.EndTime = endTime;
    }

    @JSONField(name = "ExchangeId")
    public String getExchangeId() {
        return ExchangeId;
    }

    @JSONField(name = "GlobalId")
    public int getGlobalId() {
        return GlobalId;
    }

    @JSONField(name = "QryNum")
    public Integer getQryNum() {
        return QryNum;
    }

    public void setQryNum(Integer qryNum) {
        this.QryNum = qryNum;
    }
}
