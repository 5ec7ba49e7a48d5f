package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 2110: reply to GetBundlePacket (2020). d is a JSON array text of {key, setting}
 * (MarketServer = app server url, userImage = avatar upload url). A non-null err fails start-up.
 */
public class BundleUpdatePacket extends BasePacket {
    private String err;
    private String d;

    public BundleUpdatePacket() {
        dispatcherType = DispatcherType.LoginServer;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
