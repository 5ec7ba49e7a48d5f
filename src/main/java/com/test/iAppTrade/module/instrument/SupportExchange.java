package com.test.iAppTrade.module.instrument;

/**
 * An exchange the app supports, as listed (by name) in the exchange picker.
 */
public class SupportExchange {
    private String exchangeName;

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }
}
