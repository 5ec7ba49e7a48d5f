/*
 * Bundles the parameters of a historical K-line query: an instrument, a cycle type, a start and an
 * end each split into date and time strings, and a count. The seven-argument constructor sets
 * every field in one call. The no-argument constructor leaves the strings null and the ints 0.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 查询历史K线
 *
 */
public class CCydedorQuoteQryHisKLine {
	String InstrumentID;
	/**
	 * CycleType is a bare int code, and no values are defined or checked here.
	 */
	int CycleType;
	/**
	 * Dates and times are separate strings stored unparsed, so nothing here checks that the start
	 * comes before the end.
	 */
	String StartDate;
	String StartTime;
	String EndDate;
	String EndTime;
	/**
	 * QryNum is an unchecked int, so a count of 0 or a negative count is stored as given.
	 */
	int QryNum;

	public CCydedorQuoteQryHisKLine() {
		super();
	}
	public CCydedorQuoteQryHisKLine(String instrumentID, int cycleType,
			String startDate, String startTime, String endDate, String endTime,
			int qryNum) {
		super();
		InstrumentID = instrumentID;
		CycleType = cycleType;
		StartDate = startDate;
		StartTime = startTime;
		EndDate = endDate;
		EndTime = endTime;
		QryNum = qryNum;
	}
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
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public int getQryNum() {
		return QryNum;
	}
	public void setQryNum(int qryNum) {
		QryNum = qryNum;
	}

}
