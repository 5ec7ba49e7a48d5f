/*
 * Carries one int change-type code, which nothing here interprets. The code is 0 when the object
 * is built with the no-argument constructor.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 通知消息
 *
 */
public class CCydedorQuoteNoticeField {
    int	ChangeType;		///更新类型

	public CCydedorQuoteNoticeField() {
		super();
	}
	public CCydedorQuoteNoticeField(int changeType) {
		super();
		ChangeType = changeType;
	}
	public int getChangeType() {
		return ChangeType;
	}
	public void setChangeType(int changeType) {
		ChangeType = changeType;
	}

}
