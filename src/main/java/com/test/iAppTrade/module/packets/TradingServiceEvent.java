package com.test.iAppTrade.module.packets;

import unnamed.AccountEvent;

/**
 * Outcome of a trade-account step (login, logout, account process...), carried by
 * EventDispatch.TradingEvent. errorID is the server's error code, read through ErrorCode.fromCode.
 */
public class TradingServiceEvent {
    private AccountEvent type;
    private boolean success;
    private String msg;
    private String errorID;

    public TradingServiceEvent(AccountEvent type, boolean success, String msg) {
        this.type = type;
        this.success = success;
        this.msg = msg;
    }

    public AccountEvent getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorID() {
        return errorID;
    }

    public void setErrorID(String errorID) {
        this.errorID = errorID;
    }
}
