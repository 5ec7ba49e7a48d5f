/*
 * Holds the exchange and product IDs for a trading-time query. The product-time class in this
 * package holds the same two IDs plus a TimeString.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 查询品种交易时段
 *
 */
public class CCydedorQuoteQryProductTimeField {
	String ExchangeID;
	String ProductID;

	public CCydedorQuoteQryProductTimeField() {
		super();
	}
	public CCydedorQuoteQryProductTimeField(String exchangeID, String productID) {
		super();
		ExchangeID = exchangeID;
		ProductID = productID;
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

}
