/*
 * Holds one exchange's id, name, property, abbreviation, global id and update time, set through
 * the full constructor or through the setters. Equality, hashing and sorting follow exchangeId
 * alone, so two exchanges with the same id match even when their other fields differ.
 */
package com.cydedor.db.bean;

public class Exchange extends BaseBean {
    public String exchangeId;
    public String exchangeName;
    public int exchangeProperty;
    public String AbbName;
    public int GlobalID;
    public long UpdateTime;

    public Exchange(String exchangeId, String exchangeName, int exchangeProperty, String abbName, int globalId,
        long updateTime) {
        this.exchangeId = exchangeId;
        this.exchangeName = exchangeName;
        this.exchangeProperty = exchangeProperty;
        AbbName = abbName;
        GlobalID = globalId;
        UpdateTime = updateTime;
    }

    public Exchange() {

    }

    public void setExchangeId(String value) {
        exchangeId = value;
    }

    public void setExchangeName(String value) {
        exchangeName = value;
    }

    public void setExchangeProperty(int value) {
        exchangeProperty = value;
    }

    public void setAbbName(String value) {
        AbbName = value;
    }

    public void setGlobalID(int value) {
        GlobalID = value;
    }

    public void setUpdateTime(long value) {
        UpdateTime = value;
    }

    @Override
    public long getUpdateTime() {
        return UpdateTime;
    }

    @Override
    public String getKey() {
        // A null exchangeId gives a null key, on which the base class's hashCode throws
        // NullPointerException.
        return exchangeId;
    }
}
