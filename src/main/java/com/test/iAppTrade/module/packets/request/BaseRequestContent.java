/*
 * Holds one BasePacket as request content; setP throws IllegalArgumentException on null, but the
 * field starts null, so getP returns null until setP has been called.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BaseDescription;
import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 请求数据基类
 * 
 */
public class BaseRequestContent extends BaseDescription {
	private BasePacket p;

	public BasePacket getP() {
		return p;
	}

	public void setP(BasePacket p) {
		if (p == null) {
			throw new IllegalArgumentException("BasePacket param can not be null");
		}
		this.p = p;
	}


}
