/*
 * Holds an instrument ID, a cycle-type code, an exchange ID and a product ID for a K-line
 * subscription. No constructor is declared, so only the implicit no-argument one exists. Every
 * field is therefore filled through the setters or by direct access from inside the package.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 订阅历史K线
 *
 */
public class CCydedorQuoteSubHisKLine {
    String	InstrumentID;
    int	CycleType;
    String	ExchangeID;
    String	ProductID;
	public String getInstrumentID() {
		return InstrumentID;
	}
	public void setInstrumentID(String instrumentID) {
		InstrumentID = instrumentID;
	}
	public int getCycleType() {
		return CycleType;
	}
	public void setCycleType(int cycleType) {
		CycleType = cycleType;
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
