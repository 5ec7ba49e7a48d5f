/*
 * Describes one bank linked to a broker account: bank and branch ids, bank name, an isLast marker
 * and err/msg text. The constructor tags it with DispatcherType.TransferService. Fields are public
 * and also have getters and setters, so both access paths share the same storage.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

public class ContractedBankPacket extends BasePacket {

    public ContractedBankPacket() {
        dispatcherType = DispatcherType.TransferService;
    }

    public String brokerId;

    public String acc;

    /**
     * Selection state held on the packet itself. It is false by default, changed only through
     * setSelected, and, unlike the other fields, private.
     */
    private boolean isSelected = false;

    public String bankId;

    public String bankBrchId;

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

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankBrchId() {
        return bankBrchId;
    }

    public void setBankBrchId(String bankBrchId) {
        this.bankBrchId = bankBrchId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String bankName;

    /**
     * Int marker that stays 0 until a value is set.
     */
    public int isLast;

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public String err;

    public String msg;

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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
