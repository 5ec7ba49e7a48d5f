/*
 * Holds the instrument ID for a query along with GlobalID and UpdateTime. The one-argument
 * constructor fills only InstrumentID, so GlobalID stays 0 and UpdateTime stays 0.0 until set, the
 * same as in the exchange query class.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 查询合约
 *
 */
public class CCydedorQuoteQryInstrumentField {
    String	InstrumentID;	///合约ID
    int	GlobalID;
    double	UpdateTime;

	public CCydedorQuoteQryInstrumentField() {
		super();
	}

	public CCydedorQuoteQryInstrumentField(String instrumentID) {
		super();
		InstrumentID = instrumentID;
	}

	public String getInstrumentID() {
		return InstrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		InstrumentID = instrumentID;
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
