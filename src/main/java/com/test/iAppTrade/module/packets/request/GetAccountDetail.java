/*
 * Account-detail request of packet type 217; the constructor takes brkid and accn and relies on
 * the implicit super() call, while ccy is only set through setCcy and stays null otherwise.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 获取账户详情
 * 
 */
public class GetAccountDetail extends BasePacket {
	private String brkid;
	private String accn;
	private String ccy;

	public GetAccountDetail(String brkid, String accn) {
		pt = 217;
		this.brkid = brkid;
		this.accn = accn;
	}

	public String getBrkid() {
		return brkid;
	}

	public void setBrkid(String brkid) {
		this.brkid = brkid;
	}

	public String getAccn() {
		return accn;
	}

	public void setAccn(String accn) {
		this.accn = accn;
	}

	public String getCcy() {
		return ccy;
	}

	public void setCcy(String ccy) {
		this.ccy = ccy;
	}
}
