/*
 * Wraps quote ticks for one instrument, holding an instrument id, exchange id, global id, a list
 * of Tick and err and msg strings, and is routed to the quote dispatcher. generateTick builds a
 * one-tick update from an InstrumentInfo's current quote. It returns null when isOmit accepts the
 * instrument or its last, bid-1 or ask-1 price is blank.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;
import unnamed.ValueUtils;

public class TickUpdate extends BasePacket {

    @JSONField(name = "ins")
    public String InstrumentID;
    @JSONField(name = "eid")
    public String ExchangeId;
    @JSONField(name = "gid")
    public int GlobalId;
    /**
     * d has no annotation, so its key follows getD and setD as "d", and it is null until set.
     */
    private List<Tick> d;
    private String err;
    private String msg;

    public TickUpdate() {
        dispatcherType = DispatcherType.QuoteService;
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

    public String getInstrumentID() {
        return InstrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        InstrumentID = instrumentID;
    }

    public List<Tick> getD() {
        return d;
    }

    public String getExchangeId() {
        return ExchangeId;
    }

    public void setExchangeId(String exchangeId) {
        ExchangeId = exchangeId;
    }

    public int getGlobalId() {
        return GlobalId;
    }

    public void setGlobalId(int globalId) {
        GlobalId = globalId;
    }

    public void setD(List<Tick> d) {
        this.d = d;
    }

    /**
     * Returns null rather than throwing when the quote is unusable, so callers must check the
     * result. Bid and ask prices are only tested for blankness, and their values are not copied
     * into the tick.
     */
    public static TickUpdate generateTick(InstrumentInfo instrumentInfo) {
        TickUpdate tickUpdate = new TickUpdate();
        // The || chain stops at the first true test, so the quote fields are read only after
        // isOmit returns false.
        if (InstrumentInfo.isOmit(instrumentInfo) ||
                ValueUtils.isBlank(instrumentInfo.quote.lastPrice.get()) ||
                ValueUtils.isBlank(instrumentInfo.quote.bidPrice1.get()) ||
                ValueUtils.isBlank(instrumentInfo.quote.askPrice1.get()))
            return null;

        tickUpdate.setInstrumentID(instrumentInfo.getInstrumentID());
        tickUpdate.setExchangeId(instrumentInfo.getExchangeID());
        tickUpdate.setGlobalId(instrumentInfo.info.gid);

        List<Tick> ticks = new ArrayList<>();
        Tick tick = new Tick();
        // parseDouble runs only on text that passed the isBlank test. Text that is not a number
        // still throws NumberFormatException.
        tick.setLastPrice(Double.parseDouble(instrumentInfo.quote.lastPrice.get()));
        tick.setOCstatus(instrumentInfo.quote.ocStatus);
        tick.setShortLongStatus(instrumentInfo.quote.shortLongStatus);
        tick.setUpdateTime(instrumentInfo.quote.updateTime.get());
        // Time comes from updateMillisec. Seqq is not set here and stays null.
        tick.setTime(instrumentInfo.quote.updateMillisec.get());
        tick.setNowVolume(instrumentInfo.quote.nowVolume);
        tick.setIncOpenInterest(instrumentInfo.quote.incOpenInterest);
        // The list always holds exactly this one tick.
        ticks.add(tick);

        tickUpdate.setD(ticks);
        return tickUpdate;
    }
}
