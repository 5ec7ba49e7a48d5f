/*
 * Carries the broker list as d, a List of BrokerInfo, with a msg string but no err field; the
 * constructor tags each instance with DispatcherType.InstrumentService.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import java.util.List;

/**
 * pt 322: broker list, reply to GetBrokerInfo (233).
 */
public class BrokerInfoUpdate extends BasePacket {
    private String msg;
    /**
     * d is null, not an empty list, until setD runs.
     */
    private List<BrokerInfo> d;

    public BrokerInfoUpdate() {
        dispatcherType = DispatcherType.InstrumentService;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BrokerInfo> getD() {
        return d;
    }

    public void setD(List<BrokerInfo> d) {
        this.d = d;
    }
}
