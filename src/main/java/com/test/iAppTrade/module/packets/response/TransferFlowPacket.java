/*
 * Holds one transfer record as eight strings and makes records sortable by trade date and time
 * through compareTo. The constructor tags each record with the TransferService dispatcher type.
 * Because the amount is a string, any arithmetic needs a parse by the caller.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 671: one bank/futures transfer record, reply to GetCheckTransferFlow (617). Sorted by date and time.
 */
public class TransferFlowPacket extends BasePacket implements Comparable<TransferFlowPacket> {
    private String err;
    private String msg;
    private String bankId;
    private String bankBranchId;
    private String tradeDate;
    private String tradeTime;
    private String tradeCode;
    private String tradeAmount;

    public TransferFlowPacket() {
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

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    @Override
    public int compareTo(TransferFlowPacket o) {
        // String.valueOf turns a null tradeDate into "null", and string concatenation does the
        // same for a null tradeTime, so neither field throws; o itself must be non-null.
        String mine = String.valueOf(tradeDate) + tradeTime;
        String other = String.valueOf(o.tradeDate) + o.tradeTime;
        // Plain lexicographic order matches time order only for fixed-width fields. For example,
        // on the same date "9:05" against "10:00" compares '9' with '1', so 9:05 sorts after
        // 10:00. Records with equal date and time return 0, and a "null" date sorts after
        // digit-led dates.
        return mine.compareTo(other);
    }
}
