package com.test.iAppTrade.module.packets.response;

import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import java.util.List;

/**
 * pt 2117: one page of instruments of one product class, reply to GetInstrumentPacket (2116).
 * isLast 1 ends the class; a blank msg means d holds at least one instrument.
 */
public class InstrumentResponsePacket extends BasePacket {
    private String err;
    private String msg;
    private int isLast;
    private List<Instrument> d;

    public InstrumentResponsePacket() {
        dispatcherType = DispatcherType.InstrumentService;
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

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public List<Instrument> getD() {
        return d;
    }

    public void setD(List<Instrument> d) {
        this.d = d;
    }
}
