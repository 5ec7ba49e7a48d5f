/*
 * Records one contract reference with its product, exchange and expiry ids plus the time the
 * object was created, all kept as strings. Its key joins ExchangeID and InstrumentID in the same
 * order Instrument uses for e and ins, so the base class treats entries with the same pair as
 * equal.
 */
package com.cydedor.db.bean;

public class Optional extends BaseBean {
    public String InstrumentID;// 合约代码
    public String ProductID;// 品种代码
    public String ExchangeID;// 交易所代码
    public String ExpireDate;// 到期日期
    public String InsertTime;// 插入时间

    /**
     * Leaves InsertTime null, unlike the four-argument constructor.
     */
    public Optional() {

    }

    public Optional(String instrumentID, String productID, String exchangeID, String expireDate) {
        InstrumentID = instrumentID;
        ProductID = productID;
        ExchangeID = exchangeID;
        ExpireDate = expireDate;
        // InsertTime is stamped only here, as the decimal text of System.currentTimeMillis().
        InsertTime = String.valueOf(System.currentTimeMillis());
    }

    public String getInstrumentID() {
        return InstrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        InstrumentID = instrumentID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getExchangeID() {
        return ExchangeID;
    }

    public void setExchangeID(String exchangeID) {
        ExchangeID = exchangeID;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    @Override
    public String getKey() {
        return ExchangeID + InstrumentID;
    }
}
