/*
 * Wraps one trading date as an unparsed string, which the one-argument constructor and the setter
 * both store as given.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 当前交易日
 *
 */
public class CCydedorQuoteTradingDayField {

	String  TradingDate;

	public CCydedorQuoteTradingDayField() {
		super();
	}

	public String getTradingDate() {
		return TradingDate;
	}

	public void setTradingDate(String tradingDate) {
		TradingDate = tradingDate;
	}

	public CCydedorQuoteTradingDayField(String tradingDate) {
		super();
		TradingDate = tradingDate;
	}

}
