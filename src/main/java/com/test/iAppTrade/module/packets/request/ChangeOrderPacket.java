/*
 * Order-change request of packet type 204; the constructor assigns the inherited pt field
 * directly, and callers fill the public fields themselves because the class declares no accessors.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class ChangeOrderPacket extends BasePacket {

	/**
	 * 构造方法，设置包类型
	 */
	public ChangeOrderPacket() {
		super();
		pt = 204;
	}

	public int oactref;
	public String exchg;
	public int sesid;
	public String oref;
	public int reqid;
	public int volchg;
	public String brkid;
	public int frontid;
	public double lprice;
	public int actflag;
	public String osysid;
	public String accn;
	public String sym;

}
