/*
 * Holds one historical bar for an instrument: identifiers, a cycle code, day and time strings,
 * open, high, low and close prices, and volume, open-interest and turnover figures. It is built
 * either empty and filled by setters, or in one call through the full constructor.
 */
package com.test.iAppTrade.Cydedor;

public class CCydedorQuoteHisKLine {
	/** 合约代码 */
	String InstrumentID;
	/** 周期 */
	int CycleType;
	/** 交易日 */
	String TradingDay;	
	/** 交易日期 */
	String TradeDate;
	/** 交易时间 */
	String Time;
	 
	/** 开盘价 */
	double Open;
	/** 最高价 */
	double High;
	/** 最低价 */
	double Low;
	/** 收盘价 */
	double Close;
	 
	/** 持仓量 */
	int OpenInt;
	/** 成交量 */
	int Vol;
	/** 成交量差 */
	int Voldiff;
	/** 成交额 */
	double Turnover;
	
	/**
	 * Leaves the strings null and the numbers zero, so getCycleType() returns 0 before any setter
	 * runs.
	 */
	public CCydedorQuoteHisKLine()
	{
		
	}
	/**
	 * Takes the 13 values in field order; the four prices are adjacent doubles, so passing high
	 * and low in swapped positions compiles and stores them reversed.
	 */
	public CCydedorQuoteHisKLine(String instrumentID, int cycleType,
			String tradingDay, String tradeDate, String time, double open,
			double high, double low, double close, int openInt, int vol,
			int voldiff, double turnover) {
		super();
		InstrumentID = instrumentID;
		CycleType = cycleType;
		TradingDay = tradingDay;
		TradeDate = tradeDate;
		Time = time;
		Open = open;
		High = high;
		Low = low;
		Close = close;
		OpenInt = openInt;
		Vol = vol;
		Voldiff = voldiff;
		Turnover = turnover;
	}
	public String getInstrumentID() {
		return InstrumentID;
	}
	public void setInstrumentID(String instrumentID) {
		InstrumentID = instrumentID;
	}
	/**
	 * CycleType is a plain int; no set of allowed codes is checked here.
	 */
	public int getCycleType() {
		return CycleType;
	}
	public void setCycleType(int cycleType) {
		CycleType = cycleType;
	}
	public String getTradingDay() {
		return TradingDay;
	}
	public void setTradingDay(String tradingDay) {
		TradingDay = tradingDay;
	}
	public String getTradeDate() {
		return TradeDate;
	}
	public void setTradeDate(String tradeDate) {
		TradeDate = tradeDate;
	}
	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	public double getOpen() {
		return Open;
	}
	public void setOpen(double open) {
		Open = open;
	}
	public double getHigh() {
		return High;
	}
	public void setHigh(double high) {
		High = high;
	}
	public double getLow() {
		return Low;
	}
	public void setLow(double low) {
		Low = low;
	}
	public double getClose() {
		return Close;
	}
	public void setClose(double close) {
		Close = close;
	}
	/**
	 * Open interest is an int in this type but a double in the depth snapshot, so copying a
	 * snapshot value here needs an explicit cast that drops any fraction.
	 */
	public int getOpenInt() {
		return OpenInt;
	}
	public void setOpenInt(int openInt) {
		OpenInt = openInt;
	}
	public int getVol() {
		return Vol;
	}
	public void setVol(int vol) {
		Vol = vol;
	}
	public int getVoldiff() {
		return Voldiff;
	}
	public void setVoldiff(int voldiff) {
		Voldiff = voldiff;
	}
	public double getTurnover() {
		return Turnover;
	}
	public void setTurnover(double turnover) {
		Turnover = turnover;
	}
	
	

}
