/*
 * Holds account-summary figures that fastjson reads from or writes to JSON, with capitalized keys
 * fixed by @JSONField on each field and on its getter and setter. Most figures are floats.
 * SummarySumWin, SharpRate, TopDynamicMoney and DynamicMoneyRate are Strings, so they pass through
 * with no numeric conversion. date, billCount, err and msg have no annotation and take fastjson's
 * default names from their accessors. The constructor marks every instance for
 * DispatcherType.AuthService, and no method computes or checks a value.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 账户总览数据
 */
public class AccountOverViewRespPacket extends BasePacket {

    @JSONField(name = "SumWin")
    private float SumWin;
    @JSONField(name = "SummaryMaxFallInMonth")
    private float SummaryMaxFallInMonth;
    /**
     * The only int among the annotated figures, so it holds whole counts only.
     */
    @JSONField(name = "SummaryLongestDaysNoInnovation")
    private int SummaryLongestDaysNoInnovation;
    @JSONField(name = "SummaryHighestNetValue")
    private float SummaryHighestNetValue;
    @JSONField(name = "TotalMaxReturn")
    private float TotalMaxReturn;
    @JSONField(name = "NetValueRasie")
    private float NetValueRasie;
    @JSONField(name = "SumNetValueRasie")
    private float SumNetValueRasie;
    /**
     * These figures are float, which keeps about seven significant digits. For example, a value of
     * 1234567.89 is stored as 1234567.9.
     */
    @JSONField(name = "Yield")
    private float Yield;
    @JSONField(name = "YearWaveRate")
    private float YearWaveRate;
    @JSONField(name = "SummarySumWin")
    private String SummarySumWin;
    @JSONField(name = "WinRate")
    private float WinRate;
    @JSONField(name = "SharpRate")
    private String SharpRate;
    @JSONField(name = "KaMaRate")
    private float KaMaRate;
    @JSONField(name = "TopDynamicMoney")
    private String TopDynamicMoney;
    @JSONField(name ="DynamicMoneyRate")
    private String DynamicMoneyRate;
    private String date;
    private int billCount;

    /**
     * err is an int here with default 0, while AccountDetailPacket keeps err as a String.
     */
    private int err;
    private String msg ;


    /**
     * 构造函数
     */
    public AccountOverViewRespPacket() {
        // Sets only the dispatch target. All floats and ints start at 0 and all Strings at null.
        dispatcherType = DispatcherType.AuthService;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getBillCount() {
        return billCount;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    @JSONField(name = "SumWin")
    public float getSumWin() {
        return SumWin;
    }

    /**
     * The parameter is lower-case sumWin, so the bare name SumWin on the left is the field. The
     * other setters rely on the same case difference.
     */
    @JSONField(name = "SumWin")
    public void setSumWin(float sumWin) {
        SumWin = sumWin;
    }

    @JSONField(name = "SummaryMaxFallInMonth")
    public float getSummaryMaxFallInMonth() {
        return SummaryMaxFallInMonth;
    }

    @JSONField(name = "SummaryMaxFallInMonth")
    public void setSummaryMaxFallInMonth(float summaryMaxFallInMonth) {
        SummaryMaxFallInMonth = summaryMaxFallInMonth;
    }

    @JSONField(name = "SummaryLongestDaysNoInnovation")
    public int getSummaryLongestDaysNoInnovation() {
        return SummaryLongestDaysNoInnovation;
    }

    @JSONField(name = "SummaryLongestDaysNoInnovation")
    public void setSummaryLongestDaysNoInnovation(int summaryLongestDaysNoInnovation) {
        SummaryLongestDaysNoInnovation = summaryLongestDaysNoInnovation;
    }

    @JSONField(name = "SummaryHighestNetValue")
    public float getSummaryHighestNetValue() {
        return SummaryHighestNetValue;
    }

    @JSONField(name = "SummaryHighestNetValue")
    public void setSummaryHighestNetValue(float summaryHighestNetValue) {
        SummaryHighestNetValue = summaryHighestNetValue;
    }

    @JSONField(name = "TotalMaxReturn")
    public float getTotalMaxReturn() {
        return TotalMaxReturn;
    }

    @JSONField(name = "TotalMaxReturn")
    public void setTotalMaxReturn(float totalMaxReturn) {
        TotalMaxReturn = totalMaxReturn;
    }

    @JSONField(name = "NetValueRasie")
    public float getNetValueRasie() {
        return NetValueRasie;
    }

    @JSONField(name = "NetValueRasie")
    public void setNetValueRasie(float netValueRasie) {
        NetValueRasie = netValueRasie;
    }

    @JSONField(name = "SumNetValueRasie")
    public float getSumNetValueRasie() {
        return SumNetValueRasie;
    }

    @JSONField(name = "SumNetValueRasie")
    public void setSumNetValueRasie(float sumNetValueRasie) {
        SumNetValueRasie = sumNetValueRasie;
    }

    @JSONField(name = "Yield")
    public float getYield() {
        return Yield;
    }

    @JSONField(name = "Yield")
    public void setYield(float yield) {
        Yield = yield;
    }

    @JSONField(name = "YearWaveRate")
    public float getYearWaveRate() {
        return YearWaveRate;
    }

    @JSONField(name = "YearWaveRate")
    public void setYearWaveRate(float yearWaveRate) {
        YearWaveRate = yearWaveRate;
    }

    @JSONField(name = "SummarySumWin")
    public String getSummarySumWin() {
        return SummarySumWin;
    }

    @JSONField(name = "SummarySumWin")
    public void setSummarySumWin(String summarySumWin) {
        SummarySumWin = summarySumWin;
    }

    @JSONField(name = "WinRate")
    public float getWinRate() {
        return WinRate;
    }

    @JSONField(name = "WinRate")
    public void setWinRate(float winRate) {
        WinRate = winRate;
    }

    /**
     * Returns the raw String as received; nothing here parses it into a number.
     */
    @JSONField(name = "SharpRate")
    public String getSharpRate() {
        return SharpRate;
    }

    @JSONField(name = "SharpRate")
    public void setSharpRate(String sharpRate) {
        SharpRate = sharpRate;
    }

    @JSONField(name = "KaMaRate")
    public float getKaMaRate() {
        return KaMaRate;
    }

    @JSONField(name = "KaMaRate")
    public void setKaMaRate(float kaMaRate) {
        KaMaRate = kaMaRate;
    }

    @JSONField(name = "TopDynamicMoney")
    public String getTopDynamicMoney() {
        return TopDynamicMoney;
    }

    @JSONField(name = "TopDynamicMoney")
    public void setTopDynamicMoney(String topDynamicMoney) {
        TopDynamicMoney = topDynamicMoney;
    }

    //DynamicMoneyRate
    @JSONField(name ="DynamicMoneyRate")
    public String getDynamicMoneyRate() {
        return DynamicMoneyRate;
    }
    //DynamicMoneyRate
    @JSONField(name ="DynamicMoneyRate")
    public void setDynamicMoneyRate(String dynamicMoneyRate) {
        DynamicMoneyRate = dynamicMoneyRate;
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
