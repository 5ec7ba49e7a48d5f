/*
 * Asks which bank accounts are signed to one futures account. Unlike the other request packets
 * here, it has no no-argument constructor, so the account and broker must be given when the object
 * is built. The currency stays null unless setCurrencyId is called.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Asks for the bank accounts signed to a futures account (pt 618), answered by
 * BankFuturesContractRelationShipPacket (681) records.
 */
public class GetCheckBankFuturesContractRelationship extends BasePacket {
    private String acc;
    private String brokerId;
    private String currencyId;

    public GetCheckBankFuturesContractRelationship(String acc, String brokerId) {
        setPt(618);
        this.acc = acc;
        this.brokerId = brokerId;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }
}
