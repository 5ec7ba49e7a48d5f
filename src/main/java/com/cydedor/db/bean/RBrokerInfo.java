/*
 * Holds one broker front record as four strings, with a no-argument constructor, an all-fields
 * constructor, and a getter and setter for each field.
 */
package com.cydedor.db.bean;

/**
 * One stored broker front (table_brokerinfo): the front as JSON text, when it was stored and when
 * it expires. Key is brokerFrontUUID.
 */
public class RBrokerInfo extends BaseBean {
    /**
     * Kept as plain text; nothing here parses or checks the format of this value or of expired.
     */
    private String insertTime;
    private String json;
    private String brokerFrontUUID;
    private String expired;

    public RBrokerInfo() {
    }

    public RBrokerInfo(String insertTime, String json, String brokerFrontUUID, String expired) {
        this.insertTime = insertTime;
        this.json = json;
        this.brokerFrontUUID = brokerFrontUUID;
        this.expired = expired;
    }

    /**
     * The key is the broker front UUID alone, so two records with the same UUID share a key
     * whatever their JSON or times.
     */
    @Override
    public String getKey() {
        return brokerFrontUUID;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getBrokerFrontUUID() {
        return brokerFrontUUID;
    }

    public void setBrokerFrontUUID(String brokerFrontUUID) {
        this.brokerFrontUUID = brokerFrontUUID;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }
}
