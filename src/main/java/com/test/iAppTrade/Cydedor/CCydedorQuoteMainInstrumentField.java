/*
 * Pairs a product ID with one instrument ID. Both fields are set by the two-argument constructor,
 * or by the setters after the no-argument constructor, and they are null until set.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 主力合约
 *
 */
public class CCydedorQuoteMainInstrumentField {
    String  	ProductID;		///产品ID
    String		InstrumentID;	///合约ID

	public CCydedorQuoteMainInstrumentField() {
		super();
	}

	public CCydedorQuoteMainInstrumentField(String productID, String instrumentID) {
		super();
		ProductID = productID;
		InstrumentID = instrumentID;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public String getInstrumentID() {
		return InstrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		InstrumentID = instrumentID;
	}

}
