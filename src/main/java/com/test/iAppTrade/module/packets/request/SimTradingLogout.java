/*
 * Carries only an id string under packet type 242, set in the constructor. id is null until setId
 * is called.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class SimTradingLogout extends BasePacket {

    private String id;

    public SimTradingLogout() {
        super();
        setPt(242);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
