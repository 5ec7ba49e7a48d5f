package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import unnamed.FieldName;

/**
 * Routed to AuthService, and pt is left to BasePacket. Only the eight win/lose fields carry
 * FieldName.
 */
public class LongSumShortSumRespPacket extends BasePacket {
    public LongSumShortSumRespPacket() {
        this.dispatcherType = DispatcherType.AuthService;
    }

    private String brokerId;//经纪公司代码
    private String account;
    /**
     * err is an int here, unlike the String err of the other replies, so comparing it to a string
     * code does not apply.
     */
    private int err;//error code
    private String msg;//错误提示信息

    /**
     * These fields start with a capital letter, unlike every other packet field. The FieldName
     * value repeats that exact spelling on the field, its getter and its setter, so a rename must
     * keep all three and the string in step.
     */
    @FieldName(value = "LongSumWinCount")
    private int LongSumWinCount;

    @FieldName(value = "LongSumWinCount")
    public int getLongSumWinCount() {
        return LongSumWinCount;
    }

    @FieldName(value = "LongSumWinCount")
    public void setLongSumWinCount(int value) {
        this.LongSumWinCount = value;
    }

    @FieldName(value = "LongSumLoseCount")
    private int LongSumLoseCount;

    @FieldName(value = "LongSumLoseCount")
    public int getLongSumLoseCount() {
        return LongSumLoseCount;
    }

    @FieldName(value = "LongSumLoseCount")
    public void setLongSumLoseCount(int value) {
        this.LongSumLoseCount = value;
    }

    @FieldName(value = "ShortSumWinCount")
    private int ShortSumWinCount;

    @FieldName(value = "ShortSumWinCount")
    public int getShortSumWinCount() {
        return ShortSumWinCount;
    }

    @FieldName(value = "ShortSumWinCount")
    public void setShortSumWinCount(int value) {
        this.ShortSumWinCount = value;
    }

    @FieldName(value = "ShortSumLoseCount")
    private int ShortSumLoseCount;

    @FieldName(value = "ShortSumLoseCount")
    public int getShortSumLoseCount() {
        return ShortSumLoseCount;
    }

    @FieldName(value = "ShortSumLoseCount")
    public void setShortSumLoseCount(int value) {
        this.ShortSumLoseCount = value;
    }

    /**
     * The sums are float while the counts are int, so only about seven significant digits survive.
     * For example, 12345678.9 is stored as 12345679.0.
     */
    @FieldName(value = "LongSumWin")
    private float LongSumWin;

    @FieldName(value = "LongSumWin")
    public float getLongSumWin() {
        return LongSumWin;
    }

    @FieldName(value = "LongSumWin")
    public void setLongSumWin(float value) {
        this.LongSumWin = value;
    }

    @FieldName(value = "LongSumLose")
    private float LongSumLose;

    @FieldName(value = "LongSumLose")
    public float getLongSumLose() {
        return LongSumLose;
    }

    @FieldName(value = "LongSumLose")
    public void setLongSumLose(float value) {
        this.LongSumLose = value;
    }

    @FieldName(value = "ShortSumWin")
    private float ShortSumWin;

    @FieldName(value = "ShortSumWin")
    public float getShortSumWin() {
        return ShortSumWin;
    }

    @FieldName(value = "ShortSumWin")
    public void setShortSumWin(float value) {
        this.ShortSumWin = value;
    }

    @FieldName(value = "ShortSumLose")
    private float ShortSumLose;

    @FieldName(value = "ShortSumLose")
    public float getShortSumLose() {
        return ShortSumLose;
    }

    @FieldName(value = "ShortSumLose")
    public void setShortSumLose(float value) {
        this.ShortSumLose = value;
    }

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
