/*
 * Holds one exchange as an int id and a name string, with plain accessors.
 */
package com.test.iAppTrade.service.information.common.bean;

/**
 * An exchange of the margin-rate pages (mobile_getExchanges.action).
 */
public class ExchangeInfo {
    /**
     * An int, so an unset id reads 0.
     */
    private int id;
    private String exchangename;

    public ExchangeInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExchangename() {
        return exchangename;
    }

    public void setExchangename(String exchangename) {
        this.exchangename = exchangename;
    }
}
