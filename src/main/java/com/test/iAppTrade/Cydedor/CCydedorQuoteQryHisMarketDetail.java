/*
 * Bundles the parameters of a historical tick-detail query: an instrument, a count, a MaxSeq
 * bound, and begin and end times as strings. The five-argument constructor sets all of them, and
 * the setters change one at a time.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 查询历史分笔
 *
 */
public class CCydedorQuoteQryHisMarketDetail {
	String InstrumentID;
	int QryNum;
	/**
	 * MaxSeq and QryNum are plain ints with no range check, and 0 is also their value when unset.
	 */
	int MaxSeq;
	String BeginTime;
	String EndTime;

	public CCydedorQuoteQryHisMarketDetail() {
		super();
	}
	public CCydedorQuoteQryHisMarketDetail(String instrumentID, int qryNum,
			int maxSeq, String beginTime, String endTime) {
		super();
		InstrumentID = instrumentID;
		QryNum = qryNum;
		MaxSeq = maxSeq;
		BeginTime = beginTime;
		EndTime = endTime;
	}
	public String getInstrumentID() {
		return InstrumentID;
	}
	public void setInstrumentID(String instrumentID) {
		InstrumentID = instrumentID;
	}
	public int getQryNum() {
		return QryNum;
	}
	public void setQryNum(int qryNum) {
		QryNum = qryNum;
	}
	public int getMaxSeq() {
		return MaxSeq;
	}
	public void setMaxSeq(int maxSeq) {
		MaxSeq = maxSeq;
	}
	public String getBeginTime() {
		return BeginTime;
	}
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

}
