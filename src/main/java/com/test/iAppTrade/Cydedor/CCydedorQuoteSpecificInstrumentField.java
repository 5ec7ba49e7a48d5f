/*
 * Wraps a single instrument ID, set by the constructor or the setter and returned unchanged. The
 * ID is null when the object is built with the no-argument constructor.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 	 指定的合约
 *
 */
public class CCydedorQuoteSpecificInstrumentField {
    String	InstrumentID;	///合约ID

	public CCydedorQuoteSpecificInstrumentField() {
		super();
	}
	public CCydedorQuoteSpecificInstrumentField(String instrumentID) {
		super();
		InstrumentID = instrumentID;
	}
	public String getInstrumentID() {
		return InstrumentID;
	}
	public void setInstrumentID(String instrumentID) {
		InstrumentID = instrumentID;
	}

}
