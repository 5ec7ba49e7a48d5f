/*
 * Builds a bank balance query from the futures account and its password, the broker and bank
 * identifiers, the bank account and its password, the currency and a session number. The
 * constructor fixes the packet type, and the caller fills the rest through setters; nothing is
 * validated or computed. It has the same credential fields as the two transfer requests but no
 * amount.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Bank balance query (pt 612), answered by 621, then 622 or 623.
 */
public class GetFuturesInquiryBankBalance extends BasePacket {
    private String acc;
    private String password;
    private String brokerId;
    private String brokerBranchId;
    private String bankId;
    private String bankBranchId;
    private String bankAcc;
    private String bankPwd;
    /**
     * Left null unless set; this class applies no default currency.
     */
    private String currencyID;
    /**
     * Named sessionId here but sessionID in the bank-to-futures request, so the getter and setter
     * names differ in case between the two classes. It stays 0 until set.
     */
    private int sessionId;

    public GetFuturesInquiryBankBalance() {
        setPt(612);
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getBrokerBranchId() {
        return brokerBranchId;
    }

    public void setBrokerBranchId(String brokerBranchId) {
        this.brokerBranchId = brokerBranchId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankBranchId() {
        return bankBranchId;
    }

    public void setBankBranchId(String bankBranchId) {
        this.bankBranchId = bankBranchId;
    }

    public String getBankAcc() {
        return bankAcc;
    }

    public void setBankAcc(String bankAcc) {
        this.bankAcc = bankAcc;
    }

    public String getBankPwd() {
        return bankPwd;
    }

    public void setBankPwd(String bankPwd) {
        this.bankPwd = bankPwd;
    }

    public String getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(String currencyID) {
        this.currencyID = currencyID;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }
}
