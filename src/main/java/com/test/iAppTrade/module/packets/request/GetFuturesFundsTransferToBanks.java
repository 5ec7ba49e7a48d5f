/*
 * Collects the inputs for a futures-to-bank transfer: the futures account and its password, the
 * broker and bank identifiers, the bank account and its password, the currency, the amount and a
 * trade code. The constructor fixes the packet type, and each field keeps the value its setter was
 * given, with nothing checked or derived. Unlike the bank-to-futures request, it has no session or
 * serial field.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Futures to bank transfer (pt 614), answered by 641, then 642 or 643.
 */
public class GetFuturesFundsTransferToBanks extends BasePacket {
    private String acc;
    private String password;
    private String brokerId;
    private String brokerBranchId;
    private String bankId;
    private String bankBranchId;
    private String bankAcc;
    private String bankPwd;
    /**
     * Spelled with a capital D, as currencyID, which differs from currencyId in the
     * contract-relationship query, so a setter call must use this exact name.
     */
    private String currencyID;
    /**
     * Held as a double, so decimal amounts are binary approximations. The value is kept as given,
     * with no rounding, sign check or limit applied here.
     */
    private double tradeAmount;
    /**
     * A String with no default, so it stays null unless setTradeCode is called.
     */
    private String tradeCode;

    public GetFuturesFundsTransferToBanks() {
        setPt(614);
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

    public double getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }
}
