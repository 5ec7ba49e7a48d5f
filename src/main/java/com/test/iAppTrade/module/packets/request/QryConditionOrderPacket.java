/*
 * Describes one page of a condition-order query: who is asking, which order status and condition
 * type to filter on, and which page of what size. The constructor fixes the packet type, and each
 * filter keeps the value the caller set.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Condition-order query (pt 345), answered by ConditionOrderUpdatePacket (348) pages.
 */
public class QryConditionOrderPacket extends BasePacket {
    /**
     * An int flag with no default, so it stays 0 unless setIsAms is called. The class gives 0 and
     * other values no meaning of its own.
     */
    private int isAms;
    private String brokerID;
    private String investorID;
    private String orderStatus;
    private String conditionType;
    /**
     * Paging uses ints here, while the stop-loss/take-profit query keeps page and pageSize as
     * Strings. Both fields here start at 0 until set.
     */
    private int pager;
    private int pageSize;

    public QryConditionOrderPacket() {
        setPt(345);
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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public int getPager() {
        return pager;
    }

    public void setPager(int pager) {
        this.pager = pager;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
