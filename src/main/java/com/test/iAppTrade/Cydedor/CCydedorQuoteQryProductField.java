/*
 * Holds exchange and product IDs for a product query, together with GlobalID and UpdateTime. The
 * two-argument constructor sets only the two IDs, leaving GlobalID at 0 and UpdateTime at 0.0.
 * Either ID may be null, since nothing here requires a value.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 查询品种
 *
 */
public class CCydedorQuoteQryProductField {
	String	ExchangeID;
	String ProductID;
	int	GlobalID;
	double	UpdateTime;

	public CCydedorQuoteQryProductField() {
		super();
	}

	public CCydedorQuoteQryProductField(String exchangeID, String productID) {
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
