/*
 * Holds one historical tick detail: exchange and instrument codes, two time strings, the last
 * price, status codes, an index, and volume and open-interest changes. The fields are set either
 * through the full constructor or through setters after the empty one.
 */
package com.test.iAppTrade.Cydedor;

public class CCydedorQuoteHisMarketDetail {
	/** 交易所代码 */
	String ExchangeID;
	/** 合约代码 */
	String InstrumentID;
	/** 最后修改时间 */
	String UpdateTime;
	/** 最新价 */
	double LastPrice;	 
	/** 空(0)多(1)平(2)状态 */
	int ShortLongStatus;
	/** 开(0)平(1)状态 */
	int OCstatus;
	/** 关键时间 */
	String KeyTime;
	/** 成份量下标 */
	int TotalIndex;
	/** 当前量 */
	int NowVolume;	 
	/** 持仓增量 */
	int IncOpenInterest;	 
	
	/**
	 * Leaves the strings null and the numbers zero, so a zero status read back this way is
	 * indistinguishable from a real 0 code.
	 */
	public CCydedorQuoteHisMarketDetail()
	{
		
	}
	/**
	 * Assigns 10 values in field order; five of them are ints, so swapping nowVolume with
	 * incOpenInterest still compiles but stores each in the other's field.
	 */
	public CCydedorQuoteHisMarketDetail(String exchangeID, String instrumentID,
			String updateTime, double lastPrice, int shortLongStatus,
			int oCstatus, String keyTime, int totalIndex, int nowVolume,
			int incOpenInterest) {
		super();
		ExchangeID = exchangeID;
		InstrumentID = instrumentID;
		UpdateTime = updateTime;
		LastPrice = lastPrice;
		ShortLongStatus = shortLongStatus;
		OCstatus = oCstatus;
		KeyTime = keyTime;
		TotalIndex = totalIndex;
		NowVolume = nowVolume;
		IncOpenInterest = incOpenInterest;
	}
	public String getExchangeID() {
		return ExchangeID;
	}
	public void setExchangeID(String exchangeID) {
		ExchangeID = exchangeID;
	}
	public String getInstrumentID() {
		return InstrumentID;
	}
	public void setInstrumentID(String instrumentID) {
		InstrumentID = instrumentID;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public double getLastPrice() {
		return LastPrice;
	}
	public void setLastPrice(double lastPrice) {
		LastPrice = lastPrice;
	}
	public int getShortLongStatus() {
		return ShortLongStatus;
	}
	/**
	 * Accepts any int; the codes listed on the field are not checked.
	 */
	public void setShortLongStatus(int shortLongStatus) {
		ShortLongStatus = shortLongStatus;
	}
	public int getOCstatus() {
		return OCstatus;
	}
	public void setOCstatus(int oCstatus) {
		OCstatus = oCstatus;
	}
	public String getKeyTime() {
		return KeyTime;
	}
	public void setKeyTime(String keyTime) {
		KeyTime = keyTime;
	}
	public int getTotalIndex() {
		return TotalIndex;
	}
	public void setTotalIndex(int totalIndex) {
		TotalIndex = totalIndex;
	}
	public int getNowVolume() {
		return NowVolume;
	}
	public void setNowVolume(int nowVolume) {
		NowVolume = nowVolume;
	}
	/**
	 * IncOpenInterest is an int here, unlike the double field of the same name in the depth
	 * snapshot.
	 */
	public int getIncOpenInterest() {
		return IncOpenInterest;
	}
	public void setIncOpenInterest(int incOpenInterest) {
		IncOpenInterest = incOpenInterest;
	}
	
	
	 

}
