/*
 * Holds the product ID for a main-instrument query. Its only accessor pair,
 * getTCydedorQuoteInstrumentIDType and setTCydedorQuoteInstrumentIDType, reads and writes
 * ProductID.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 查询主力合约
 *
 */
public class CCydedorQuoteQryMainInstrumentField {
    String  	ProductID;		///产品ID

	public CCydedorQuoteQryMainInstrumentField() {
		super();
	}

	public CCydedorQuoteQryMainInstrumentField(String productID) {
		super();
		ProductID = productID;
	}

	public String getTCydedorQuoteInstrumentIDType() {
		return ProductID;
	}

	public void setTCydedorQuoteInstrumentIDType(String productID) {
		ProductID = productID;
	}

}
