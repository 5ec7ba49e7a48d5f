/*
 * Describes one signed bank account as strings (account, bank id and name, branch ids, bank
 * account, currency) plus the isLast marker and a local selection flag. Every string starts null
 * until its setter runs, and the constructor tags each instance with
 * DispatcherType.TransferService. The class implements Serializable, so instances can go through
 * Java serialization; only the selected flag is kept out of both that and JSON.
 */
package com.test.iAppTrade.module.packets.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import java.io.Serializable;

/**
 * pt 681: one bank account signed to the futures account, reply to GetCheckBankFuturesContractRelationship;
 * isLast 1 = last. selected is the pick in the bank list and is not sent.
 */
public class BankFuturesContractRelationShipPacket extends BasePacket implements Serializable {
    private String err;
    private String msg;
    private String acc;
    private String bankID;
    private String bankName;
    private String bankBranchId;
    private String bankAcc;
    private String brokerBranchId;
    private String currencyId;
    /**
     * A primitive int, so an entry that arrives without isLast reads 0, the same as any entry that
     * is not the last one.
     */
    private int isLast;

    public BankFuturesContractRelationShipPacket() {
        dispatcherType = DispatcherType.TransferService;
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

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getBankID() {
        return bankID;
    }

    public void setBankID(String bankID) {
        this.bankID = bankID;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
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

    public String getBrokerBranchId() {
        return brokerBranchId;
    }

    public void setBrokerBranchId(String brokerBranchId) {
        this.brokerBranchId = brokerBranchId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    /**
     * transient leaves selected out of Java serialization, and the JSONField flags make fastjson
     * skip it in both directions, so every parsed or deserialized instance starts with selected
     * false.
     */
    @JSONField(serialize = false, deserialize = false)
    private transient boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
