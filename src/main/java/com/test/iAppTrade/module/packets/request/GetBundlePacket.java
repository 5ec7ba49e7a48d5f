/*
 * Version-check request whose packet type comes from PacketType.GetBundle instead of a literal; v
 * starts at Integer.MIN_VALUE until setV replaces it.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.PacketType;

/**
 * 检测版本更新
 */
public class GetBundlePacket extends BasePacket {
	private int v = Integer.MIN_VALUE;
	/**
	 * 构造方法
	 */
	public GetBundlePacket() {
		super();
		setPt(PacketType.GetBundle.getPacketType());
	}
	public int getV() {
		return v;
	}
	public void setV(int v) {
		this.v = v;
	}
	
	
}
