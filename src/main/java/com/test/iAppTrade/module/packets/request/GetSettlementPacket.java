/*
 * Request packet naming a broker, an account and a trading day. The constructor fixes packet type
 * 250, and all three strings stay null until their setters run, since nothing here fills or checks
 * them.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class GetSettlementPacket extends BasePacket {

    /**
     * brokerId
     */
    private String brokerId;

    /**
     * 账户
     */
    private String acc;

    /**
     * 日期
     */
    private String tradingDay;

    public GetSettlementPacket() {
        super();
        // This runs after super(), so 250 replaces any pt value the base constructor assigns.
        setPt(250);
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }
}
