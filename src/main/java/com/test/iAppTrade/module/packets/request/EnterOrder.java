/*
 * Order-entry request of packet type 203. Its fields are public and also wrapped by getters and
 * setters, so direct writes and setter calls change the same storage. Unlike query packets such as
 * GetChartPacket that seed ints with Integer.MIN_VALUE, each numeric field here starts at 0 and
 * each String at null, so an unset value cannot be told apart from an explicit zero.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class EnterOrder extends BasePacket {

	/**
	 * 构造方法，设置包类型
	 */
	public EnterOrder() {
		super();
		// pt is the inherited field written directly here, whereas packets such as AlivePacket
		// call setPt instead.
		pt = 203;
	}

	public String brkid;
	public String accn;
	public String sym;
	public String oref;
	/**
	 * side and ptype are plain int codes whose allowed values are not checked here; any int can be
	 * set.
	 */
	public int side;
	public int ptype;
	public String offset;
	public String hedge;
	public double price;
	public int vol;
	public int tcond;
	public int vcond;
	public int minv;
	public int ccond;
	public double stopprc;
	public int reason;
	public int autosus;
	public String bunit;
	public int reqid;
	public int frcclose;
	public int swap;
	/**
	 * gtd is kept as a String, so no date format is checked on this side and whatever text the
	 * caller sets is stored as given.
	 */
	public String gtd;

	/**
	 * eid is declared apart from the other fields but is public like them and has its own getter
	 * and setter.
	 */
	public String eid;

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

	public String getSym() {
		return sym;
	}

	public void setSym(String sym) {
		this.sym = sym;
	}

	public String getOref() {
		return oref;
	}

	public void setOref(String oref) {
		this.oref = oref;
	}

	public int getPtype() {
		return ptype;
	}

	public void setPtype(int ptype) {
		this.ptype = ptype;
	}

	public int getSide() {
		return side;
	}

	public void setSide(int side) {
		this.side = side;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getHedge() {
		return hedge;
	}

	public void setHedge(String hedge) {
		this.hedge = hedge;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getVol() {
		return vol;
	}

	public void setVol(int vol) {
		this.vol = vol;
	}

	public int getTcond() {
		return tcond;
	}

	public void setTcond(int tcond) {
		this.tcond = tcond;
	}

	public String getGtd() {
		return gtd;
	}

	public void setGtd(String gtd) {
		this.gtd = gtd;
	}

	public int getVcond() {
		return vcond;
	}

	public void setVcond(int vcond) {
		this.vcond = vcond;
	}

	public int getMinv() {
		return minv;
	}

	public void setMinv(int minv) {
		this.minv = minv;
	}

	public int getCcond() {
		return ccond;
	}

	public void setCcond(int ccond) {
		this.ccond = ccond;
	}

	public double getStopprc() {
		return stopprc;
	}

	public void setStopprc(double stopprc) {
		this.stopprc = stopprc;
	}

	public int getReason() {
		return reason;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}

	public int getAutosus() {
		return autosus;
	}

	public void setAutosus(int autosus) {
		this.autosus = autosus;
	}

	public String getBunit() {
		return bunit;
	}

	public void setBunit(String bunit) {
		this.bunit = bunit;
	}

	public int getReqid() {
		return reqid;
	}

	public void setReqid(int reqid) {
		this.reqid = reqid;
	}

	public int getFrcclose() {
		return frcclose;
	}

	public void setFrcclose(int frcclose) {
		this.frcclose = frcclose;
	}

	public int getSwap() {
		return swap;
	}

	public void setSwap(int swap) {
		this.swap = swap;
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

}
