/*
 * Associates an exchange ID and a product ID with one TimeString, set through the three-argument
 * constructor or the setters. The string is kept exactly as given, with no parsing or validation,
 * so any format rules belong to the code that builds or reads it.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 每个品种的交易时间段信息
 *
 */
public class CCydedorQuoteProductTimeField {
	String ExchangeID;
	String ProductID;
	String TimeString;

	public CCydedorQuoteProductTimeField() {
		super();
	}
	public CCydedorQuoteProductTimeField(String exchangeID, String productID,
			String timeString) {
		super();
		ExchangeID = exchangeID;
		ProductID = productID;
		TimeString = timeString;
	}
	public String getExchangeID() {
		return ExchangeID;
	}
	public void setExchangeID(String exchangeID) {
		ExchangeID = exchangeID;
	}
	public String getProductID() {
		return ProductID;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	public String getTimeString() {
		return TimeString;
	}
	public void setTimeString(String timeString) {
		TimeString = timeString;
	}

}
