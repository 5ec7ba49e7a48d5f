/*
 * Carries an error code and message, set together through the two-argument constructor or
 * separately through the setters. An object built with no arguments has ErrorID 0 and a null
 * ErrorMsg.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 错误应答
 *
 */
public class CCydedorQuoteRspInfoField {
    int	ErrorID;						///错误代码
    String	ErrorMsg;						///错误信息

	public CCydedorQuoteRspInfoField() {
		super();
	}
	public CCydedorQuoteRspInfoField(int errorID, String errorMsg) {
		super();
		ErrorID = errorID;
		ErrorMsg = errorMsg;
	}
	public int getErrorID() {
		return ErrorID;
	}
	public void setErrorID(int errorID) {
		ErrorID = errorID;
	}
	public String getErrorMsg() {
		return ErrorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
	}

}
