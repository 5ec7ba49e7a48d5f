/*
 * Holds the exchange ID for a query, plus GlobalID and UpdateTime. The one-argument constructor
 * sets only ExchangeID, so GlobalID stays 0 and UpdateTime stays 0.0 until their setters are
 * called.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 查询交易所
 *
 */
public class CCydedorQuoteQryExchangeField {
	String ExchangeID;
	int GlobalID;
	double UpdateTime;

	public CCydedorQuoteQryExchangeField() {
		super();
	}
	public CCydedorQuoteQryExchangeField(String exchangeID) {
		super();
		ExchangeID = exchangeID;
	}
	public String getExchangeID() {
		return ExchangeID;
	}
	public void setExchangeID(String exchangeID) {
		ExchangeID = exchangeID;
	}
	public int getGlobalID() {
		return GlobalID;
	}
	public void setGlobalID(int globalID) {
		GlobalID = globalID;
	}
	public double getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(double updateTime) {
		UpdateTime = updateTime;
	}

}
