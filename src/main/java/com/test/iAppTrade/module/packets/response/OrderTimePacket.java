/*
 * Holds one product's trading-session reply in four strings: exchangeID, productId, period and
 * msg. The constructor tags it with the InstrumentService dispatcher type, and each field has a
 * plain getter and setter that store values unchecked.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 337: trading sessions of one product, reply to GetOrderTimePacket (336).
 */
public class OrderTimePacket extends BasePacket {
    private String msg;
    private String exchangeID;
    private String productId;
    /**
     * period stays one raw string; nothing in this class splits, parses or checks it, so its
     * format is whatever the setter received.
     */
    private String period;

    public OrderTimePacket() {
        // The dispatcher type is set before any field is filled, so even an empty packet carries
        // InstrumentService.
        dispatcherType = DispatcherType.InstrumentService;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
