/*
 * Holds an account-creation reply: err and msg strings and the int isreceive. The constructor tags
 * it with the TradeLoginService dispatcher type, and plain accessors read and write each field.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 321: reply to CreateSimAccountPacket; isreceive 1 = created.
 */
public class SimTradingAccountCreateUpdate extends BasePacket {
    private String err;
    private String msg;
    /**
     * An int rather than a string, so an unset value reads 0 instead of null; nothing here maps
     * other values to a meaning.
     */
    private int isreceive;

    public SimTradingAccountCreateUpdate() {
        dispatcherType = DispatcherType.TradeLoginService;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIsreceive() {
        return isreceive;
    }

    public void setIsreceive(int isreceive) {
        this.isreceive = isreceive;
    }
}
