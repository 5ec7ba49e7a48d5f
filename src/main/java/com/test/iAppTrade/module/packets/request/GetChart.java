/*
 * Chart-data request of packet type 202, the same type GetChartPacket uses. Every field is a boxed
 * Integer or a String, so each one starts null rather than 0, which lets an unset field be told
 * apart from an explicit 0.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 获取K线图数据
 * 
 * 
 */
public class GetChart extends BasePacket {

	/**
	 * 构造方法
	 */
	public GetChart() {
		super();
		setPt(202);
	}

	private String id;
	/**
	 * ctype and count are Integer, so an unboxing read such as int n = getCount() throws
	 * NullPointerException while the field is unset.
	 */
	private Integer ctype;
	private String freq;
	private Integer count;
	private String period;

	/**
	 * ltrddate, ltdate and ltime form one trio, and fwrddate, fwtdate and fwtime form a second;
	 * each is set independently, and nothing here requires a trio to be filled together.
	 */
	private Integer ltrddate;
	private Integer ltdate;
	private Integer ltime;

	private Integer fwrddate;
	private Integer fwtdate;
	private Integer fwtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getCtype() {
		return ctype;
	}

	public void setCtype(Integer ctype) {
		this.ctype = ctype;
	}

	public String getFreq() {
		return freq;
	}

	public void setFreq(String freq) {
		this.freq = freq;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public Integer getLtrddate() {
		return ltrddate;
	}

	public void setLtrddate(Integer ltrddate) {
		this.ltrddate = ltrddate;
	}

	public Integer getLtdate() {
		return ltdate;
	}

	public void setLtdate(Integer ltdate) {
		this.ltdate = ltdate;
	}

	public Integer getLtime() {
		return ltime;
	}

	public void setLtime(Integer ltime) {
		this.ltime = ltime;
	}

	public Integer getFwrddate() {
		return fwrddate;
	}

	public void setFwrddate(Integer fwrddate) {
		this.fwrddate = fwrddate;
	}

	public Integer getFwtdate() {
		return fwtdate;
	}

	public void setFwtdate(Integer fwtdate) {
		this.fwtdate = fwtdate;
	}

	public Integer getFwtime() {
		return fwtime;
	}

	public void setFwtime(Integer fwtime) {
		this.fwtime = fwtime;
	}

}
