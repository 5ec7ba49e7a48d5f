/*
 * Holds one exchange record as plain fields, with a no-argument constructor and a getter and
 * setter per field, none of which validate or convert.
 */
package com.test.iAppTrade.Cydedor;

public class CCydedorQuoteExchangeField {
	/** 交易所代码 */
	String ExchangeID;
	/** 交易所名称 */
	String ExchangeName;
	/** 交易所属性 */
	char  ExchangeProperty;
	
	String ExchangeAbbr;
	
	int GlobalID;
	
	/**
	 * UpdateTime is a double here, whereas the depth snapshot type keeps its update time as a
	 * String.
	 */
	double UpdateTime;
	
	
	/**
	 * This is the only constructor, so every field starts as null, zero or the zero char until its
	 * setter runs.
	 */
	public CCydedorQuoteExchangeField()
	{
		
	}


	public String getExchangeID() {
		return ExchangeID;
	}


	public void setExchangeID(String exchangeID) {
		ExchangeID = exchangeID;
	}


	public String getExchangeName() {
		return ExchangeName;
	}


	public void setExchangeName(String exchangeName) {
		ExchangeName = exchangeName;
	}


	public char getExchangeProperty() {
		return ExchangeProperty;
	}


	public void setExchangeProperty(char exchangeProperty) {
		ExchangeProperty = exchangeProperty;
	}


	public String getExchangeAbbr() {
		return ExchangeAbbr;
	}


	public void setExchangeAbbr(String exchangeAbbr) {
		ExchangeAbbr = exchangeAbbr;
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
