/*
 * Holds an err string and two int day fields, tagged with the InstrumentService dispatcher type at
 * construction. Plain accessors set and read each field.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 343: trading day (yyyyMMdd) pushed by the app server.
 */
public class TradingDayPacket extends BasePacket {
    private String err;
    /**
     * Both day fields are ints, so an unset one reads 0; the two setters are independent, so
     * tradingDay and tradeDay can differ.
     */
    private int tradingDay;
    private int tradeDay;

    public TradingDayPacket() {
        dispatcherType = DispatcherType.InstrumentService;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public int getTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(int tradingDay) {
        this.tradingDay = tradingDay;
    }

    public int getTradeDay() {
        return tradeDay;
    }

    public void setTradeDay(int tradeDay) {
        this.tradeDay = tradeDay;
    }
}
