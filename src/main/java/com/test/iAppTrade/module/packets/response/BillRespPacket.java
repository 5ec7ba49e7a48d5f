/*
 * Carries one chunk of settlement-bill text in content, with the broker and investor ids it
 * belongs to and err and msg strings; the constructor tags it DispatcherType.TransactionService.
 * content is a raw string and the packet has no part number, so parts can be put in order only by
 * the order in which they are received.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 251: one part of the settlement bill, reply to GetSettlementPacket (250); isLast 1 = last part.
 */
public class BillRespPacket extends BasePacket {
    private String err;
    private String msg;
    private String brokerID;
    private String investorID;
    private String content;
    /**
     * A primitive int, so a part that arrives without isLast reads 0, which means not last.
     */
    private int isLast;

    public BillRespPacket() {
        dispatcherType = DispatcherType.TransactionService;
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

    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public String getInvestorID() {
        return investorID;
    }

    public void setInvestorID(String investorID) {
        this.investorID = investorID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }
}
