/*
 * Represents one quote tick decoded from short JSON keys (t, oc, s, nv, sls, ioi, lp, ut) into
 * public boxed fields. It also holds a textColorRes int that has no short key of its own.
 * compareTo first separates ticks by whether ValueUtils.isMinInt accepts their Time, then orders
 * them by Seqq.
 */
package com.test.iAppTrade.module.packets.response;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import unnamed.ValueUtils;

public class Tick implements Comparable<Tick> {
    /**
     * The fields are public and boxed, so they can be null and can be read or written directly or
     * through the accessors. The accessors add no checks.
     */
    @JSONField(name = "t")
    public Integer Time;
    @JSONField(name = "oc")
    public Integer OCstatus;
    @JSONField(name = "s")
    public Integer Seqq;
    @JSONField(name = "nv")
    public Integer NowVolume;
    @JSONField(name = "sls")
    public Integer ShortLongStatus;
    @JSONField(name = "ioi")
    public Double IncOpenInterest;
    @JSONField(name = "lp")
    public Double LastPrice;
    @JSONField(name = "ut")
    public String UpdateTime;
    private int textColorRes;

    public Double getLastPrice() {
        return LastPrice;
    }

    public void setLastPrice(Double lastPrice) {
        LastPrice = lastPrice;
    }

    public Integer getOCstatus() {
        return OCstatus;
    }

    public void setOCstatus(Integer oCstatus) {
        OCstatus = oCstatus;
    }

    public Integer getShortLongStatus() {
        return ShortLongStatus;
    }

    public void setShortLongStatus(Integer shortLongStatus) {
        ShortLongStatus = shortLongStatus;
    }

    public Integer getTime() {
        return Time;
    }

    public void setTime(Integer time) {
        Time = time;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public Integer getNowVolume() {
        return NowVolume;
    }

    public void setNowVolume(Integer nowVolume) {
        NowVolume = nowVolume;
    }

    public Double getIncOpenInterest() {
        return IncOpenInterest;
    }

    public void setIncOpenInterest(Double incOpenInterest) {
        IncOpenInterest = incOpenInterest;
    }

    public Integer getSeqq() {
        return Seqq;
    }

    public void setSeqq(Integer seqq) {
        Seqq = seqq;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    // Orders by descending sequence number
    @Override
    public int compareTo(@NonNull Tick tick) {
        // A null argument returns -1, which places this tick before null.
        if (tick == null) return -1;
        // When ValueUtils.isMinInt accepts exactly one tick's Time, the other tick comes first
        // regardless of Seqq.
        boolean otherMin = ValueUtils.isMinInt(tick.getTime());
        if (otherMin != ValueUtils.isMinInt(this.getTime())) return otherMin ? -1 : 1;
        // For example, if this Seqq is 5 and the other's is 8, the result is 3, so this tick sorts
        // after the other. Both Seqq values are unboxed here, so each must be non-null.
        return tick.getSeqq() - this.getSeqq();
    }
}
