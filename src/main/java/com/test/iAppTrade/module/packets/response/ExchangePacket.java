/*
 * Carries the exchange list as d, a List of the Exchange bean from com.cydedor.db.bean, with err
 * and msg strings; the constructor tags each instance with DispatcherType.InstrumentService.
 */
package com.test.iAppTrade.module.packets.response;

import com.cydedor.db.bean.Exchange;
import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import java.util.List;

/**
 * pt 341: exchange list, reply to GetExchangePacket (340).
 */
public class ExchangePacket extends BasePacket {
    private String err;
    private String msg;
    /**
     * d stays null, not an empty list, until setD runs, so readers need to check it before
     * iterating.
     */
    private List<Exchange> d;

    public ExchangePacket() {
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

    public List<Exchange> getD() {
        return d;
    }

    public void setD(List<Exchange> d) {
        this.d = d;
    }
}
