/*
 * Describes a paged query of stop-loss/take-profit orders, filtered by investor, terminate type
 * and order status. The constructor fixes the packet type, and the caller sets every filter; no
 * value is parsed or checked here.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Stop-loss/take-profit order query (pt 355), answered by QryTerminateOrderReplyPacket (356).
 */
public class QryTerminateOrderPacket extends BasePacket {
    /**
     * Stays 0 until set, since an int field has no other default.
     */
    private int isAms;
    private String brokerID;
    private String investorID;
    private String terminateType;
    private String orderStatus;
    /**
     * The page and page size are Strings, not ints as in the condition-order query. A caller
     * therefore passes text such as "1" and "20", and either field stays null if left unset.
     */
    private String page;
    private String pageSize;

    public QryTerminateOrderPacket() {
        setPt(355);
    }

    public int getIsAms() {
        return isAms;
    }

    public void setIsAms(int isAms) {
        this.isAms = isAms;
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

    public String getTerminateType() {
        return terminateType;
    }

    public void setTerminateType(String terminateType) {
        this.terminateType = terminateType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
