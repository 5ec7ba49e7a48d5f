/*
 * Represents one message-list row that is built once through its eight-argument constructor and
 * then only read. Its own fields have getters and no setters, while read state comes from the
 * inherited SysMessage.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.bean.SysMessage;

/**
 * A transaction message row (an order event on an account) shown in the message list.
 */
public class RMessage extends SysMessage {
    private String id;
    private String orderType;
    private String instrumentId;
    private String side;
    private String offset;
    private String account;
    private String time;
    private String volume;
    private String orderPrice;

    /**
     * Arguments are stored in the order given, with no checks, so null or blank values reach the
     * getters unchanged.
     */
    public RMessage(String id, String orderType, String instrumentId, String side, String offset,
                    String account, String time, String volume) {
        this.id = id;
        this.orderType = orderType;
        this.instrumentId = instrumentId;
        this.side = side;
        this.offset = offset;
        this.account = account;
        this.time = time;
        this.volume = volume;
    }

    public String getId() {
        return id;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public String getSide() {
        return side;
    }

    public String getOffset() {
        return offset;
    }

    public String getAccount() {
        return account;
    }

    public String getTime() {
        return time;
    }

    public String getVolume() {
        return volume;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    /**
     * Uses the inherited isReadObservable instead of a field of its own, so the result follows
     * whatever that observable holds at call time.
     */
    public boolean isRead() {
        return isReadObservable.get();
    }
}
