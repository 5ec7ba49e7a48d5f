/*
 * Carries a single instrument code ins under packet type 368, which the constructor sets. ins is
 * null until setIns is called.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 合约手续费信息查询
 */
public class InstrumentRatioReqPacket extends BasePacket {

    /**
     * 合约代码
     */
    private String ins;

    public InstrumentRatioReqPacket() {
        super();
        this.setPt(368);
    }

    public String getIns() {
        return ins;
    }

    public void setIns(String ins) {
        this.ins = ins;
    }
}
