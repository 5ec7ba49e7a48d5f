/*
 * Query for one instrument code ins, with an optional hedge value. Packet type 366 is set in the
 * constructor.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 合约保证金信息查询
 */
public class InstrumentMarginRatioReqPacket extends BasePacket {

    /**
     * 合约代码
     */
    private String ins;

    /**
     * 是否投机保证金
     */
    private int hedge = Integer.MIN_VALUE;

    public InstrumentMarginRatioReqPacket() {
        super();
        this.setPt(366);
    }

    public String getIns() {
        return ins;
    }

    public void setIns(String ins) {
        this.ins = ins;
    }

    /**
     * Returns Integer.MIN_VALUE until setHedge is called. This lets an unset hedge be told apart
     * from an explicit 0.
     */
    public int getHedge() {
        return hedge;
    }

    public void setHedge(int hedge) {
        this.hedge = hedge;
    }
}
