/*
 * Carries long and short summary figures for one account: four int counts, four float sums, an int
 * error code and a message. Each figure uses fastjson's JSONField to keep one capitalized name on
 * its field, getter and setter, so JSON keys match those names exactly. The constructor assigns
 * the AuthService dispatcher and sets no type code.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import com.alibaba.fastjson.annotation.JSONField;

public class LongSumShortSumRespPacket extends BasePacket {
    public LongSumShortSumRespPacket() {
        this.dispatcherType = DispatcherType.AuthService;
    }

    private String brokerId;//经纪公司代码
    private String account;
    /**
     * err is an int here, where the other reply packets in this package use a String, so callers
     * compare it as a number.
     */
    private int err;//error code
    private String msg;//错误提示信息

    /**
     * Without this name fastjson derives the key from the getter with a lowercase first letter,
     * longSumWinCount, and would not match a key spelled LongSumWinCount.
     */
    @JSONField(name = "LongSumWinCount")
    private int LongSumWinCount;

    /**
     * The getter and setter repeat the same name so that serializing and parsing both use the
     * capitalized key.
     */
    @JSONField(name = "LongSumWinCount")
    public int getLongSumWinCount() {
        return LongSumWinCount;
    }

    @JSONField(name = "LongSumWinCount")
    public void setLongSumWinCount(int value) {
        this.LongSumWinCount = value;
    }

    @JSONField(name = "LongSumLoseCount")
    private int LongSumLoseCount;

    @JSONField(name = "LongSumLoseCount")
    public int getLongSumLoseCount() {
        return LongSumLoseCount;
    }

    @JSONField(name = "LongSumLoseCount")
    public void setLongSumLoseCount(int value) {
        this.LongSumLoseCount = value;
    }

    @JSONField(name = "ShortSumWinCount")
    private int ShortSumWinCount;

    @JSONField(name = "ShortSumWinCount")
    public int getShortSumWinCount() {
        return ShortSumWinCount;
    }

    @JSONField(name = "ShortSumWinCount")
    public void setShortSumWinCount(int value) {
        this.ShortSumWinCount = value;
    }

    @JSONField(name = "ShortSumLoseCount")
    private int ShortSumLoseCount;

    @JSONField(name = "ShortSumLoseCount")
    public int getShortSumLoseCount() {
        return ShortSumLoseCount;
    }

    @JSONField(name = "ShortSumLoseCount")
    public void setShortSumLoseCount(int value) {
        this.ShortSumLoseCount = value;
    }

    /**
     * The sums are float, not double, so they keep only about seven significant digits; a sum of
     * 12345678.9 comes back as 12345679.
     */
    @JSONField(name = "LongSumWin")
    private float LongSumWin;

    @JSONField(name = "LongSumWin")
    public float getLongSumWin() {
        return LongSumWin;
    }

    @JSONField(name = "LongSumWin")
    public void setLongSumWin(float value) {
        this.LongSumWin = value;
    }

    @JSONField(name = "LongSumLose")
    private float LongSumLose;

    @JSONField(name = "LongSumLose")
    public float getLongSumLose() {
        return LongSumLose;
    }

    @JSONField(name = "LongSumLose")
    public void setLongSumLose(float value) {
        this.LongSumLose = value;
    }

    @JSONField(name = "ShortSumWin")
    private float ShortSumWin;

    @JSONField(name = "ShortSumWin")
    public float getShortSumWin() {
        return ShortSumWin;
    }

    @JSONField(name = "ShortSumWin")
    public void setShortSumWin(float value) {
        this.ShortSumWin = value;
    }

    @JSONField(name = "ShortSumLose")
    private float ShortSumLose;

    @JSONField(name = "ShortSumLose")
    public float getShortSumLose() {
        return ShortSumLose;
    }

    @JSONField(name = "ShortSumLose")
    public void setShortSumLose(float value) {
        this.ShortSumLose = value;
    }

    /**
     * account and brokerId carry no JSONField, so their keys follow fastjson's default bean
     * naming.
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
