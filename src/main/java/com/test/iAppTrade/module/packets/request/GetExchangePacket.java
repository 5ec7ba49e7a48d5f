/*
 * Exchange-list request of packet type 340; lastTime starts at Long.MIN_VALUE, so it differs from
 * any real time until setLastTime is called.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 
 * PacketType:340 获取交易所列表
 * 
 */
public class GetExchangePacket extends BasePacket {

	private long lastTime = Long.MIN_VALUE;

	/**
	 * 构造方法，设置包类型
	 */
	public GetExchangePacket() {
		super();
		pt = 340;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}
}
