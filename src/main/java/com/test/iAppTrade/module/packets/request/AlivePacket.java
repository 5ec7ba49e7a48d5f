/*
 * Builds a keep-alive request of packet type 5 that records Date.toString() at construction, so
 * the timestamp shows when the object was built, not when it is sent.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

import java.util.Date;

/**
 * 
 * PacketType:5 保活消息
 * 
 */
public class AlivePacket extends BasePacket {
	private String tstmp;
	
	/**
	 * 构造方法，设置包类型
	 */
	public AlivePacket() {
		super();
		setPt(5);
		tstmp = new Date().toString();
	}

	public String getTstmp() {
		return tstmp;
	}

	public void setTstmp(String tstmp) {
		this.tstmp = tstmp;
	}
}
