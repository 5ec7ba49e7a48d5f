package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import unnamed.JsonKey;

/**
 * 账户总览数据
 */
public class AccountOverViewRespPacket extends BasePacket {

    /**
     * Each key is repeated on the field and on both accessors. A rename must keep all three in
     * step.
     */
    @JsonKey(value = "SumWin")
    private float SumWin;
    @JsonKey(value = "SummaryMaxFallInMonth")
    private float SummaryMaxFallInMonth;
    @JsonKey(value = "SummaryLongestDaysNoInnovation")
    private int SummaryLongestDaysNoInnovation;
    @JsonKey(value = "SummaryHighestNetValue")
    private float SummaryHighestNetValue;
    @JsonKey(value = "TotalMaxReturn")
    private float TotalMaxReturn;
    /**
     * The key string stays exactly as written, including the spelling NetValueRasie. Correcting it
     * would change the key.
     */
    @JsonKey(value = "NetValueRasie")
    private float NetValueRasie;
    @JsonKey(value = "SumNetValueRasie")
    private float SumNetValueRasie;
    @JsonKey(value = "Yield")
    private float Yield;
    @JsonKey(value = "YearWaveRate")
    private float YearWaveRate;
    /**
     * SummarySumWin, SharpRate, TopDynamicMoney and DynamicMoneyRate are Strings while their
     * neighbours are float, so arithmetic on them needs parsing first.
     */
    @JsonKey(value = "SummarySumWin")
    private String SummarySumWin;
    @JsonKey(value = "WinRate")
    private float WinRate;
    @JsonKey(value = "SharpRate")
    private String SharpRate;
    @JsonKey(value = "KaMaRate")
    private float KaMaRate;
    @JsonKey(value = "TopDynamicMoney")
    private String TopDynamicMoney;
    @JsonKey(value ="DynamicMoneyRate")
    private String DynamicMoneyRate;
    private String date;
    private int billCount;

    /**
     * err is an int here and reads 0 when never set.
     */
    private int err;
    private String msg ;


    /**
     * 构造函数
     */
    public AccountOverViewRespPacket() {
        // Routed to AuthService, unlike AccountDetailPacket, which uses TransactionService.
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

    @JsonKey(value = "SumWin")
    public float getSumWin() {
        return SumWin;
    }

    @JsonKey(value = "SumWin")
    public void setSumWin(float sumWin) {
        SumWin = sumWin;
    }

    @JsonKey(value = "SummaryMaxFallInMonth")
    public float getSummaryMaxFallInMonth() {
        return SummaryMaxFallInMonth;
    }

    @JsonKey(value = "SummaryMaxFallInMonth")
    public void setSummaryMaxFallInMonth(float summaryMaxFallInMonth) {
        SummaryMaxFallInMonth = summaryMaxFallInMonth;
    }

    @JsonKey(value = "SummaryLongestDaysNoInnovation")
    public int getSummaryLongestDaysNoInnovation() {
        return SummaryLongestDaysNoInnovation;
    }

    @JsonKey(value = "SummaryLongestDaysNoInnovation")
    public void setSummaryLongestDaysNoInnovation(int summaryLongestDaysNoInnovation) {
        SummaryLongestDaysNoInnovation = summaryLongestDaysNoInnovation;
    }

    @JsonKey(value = "SummaryHighestNetValue")
    public float getSummaryHighestNetValue() {
        return SummaryHighestNetValue;
    }

    @JsonKey(value = "SummaryHighestNetValue")
    public void setSummaryHighestNetValue(float summaryHighestNetValue) {
        SummaryHighestNetValue = summaryHighestNetValue;
    }

    @JsonKey(value = "TotalMaxReturn")
    public float getTotalMaxReturn() {
        return TotalMaxReturn;
    }

    @JsonKey(value = "TotalMaxReturn")
    public void setTotalMaxReturn(float totalMaxReturn) {
        TotalMaxReturn = totalMaxReturn;
    }

    /**
     * Float keeps about seven significant digits. For example 12345678.9f is stored as 12345679.0.
     */
    @JsonKey(value = "NetValueRasie")
    public float getNetValueRasie() {
        return NetValueRasie;
    }

    @JsonKey(value = "NetValueRasie")
    public void setNetValueRasie(float netValueRasie) {
        NetValueRasie = netValueRasie;
    }

    @JsonKey(value = "SumNetValueRasie")
    public float getSumNetValueRasie() {
        return SumNetValueRasie;
    }

    @JsonKey(value = "SumNetValueRasie")
    public void setSumNetValueRasie(float sumNetValueRasie) {
        SumNetValueRasie = sumNetValueRasie;
    }

    @JsonKey(value = "Yield")
    public float getYield() {
        return Yield;
    }

    @JsonKey(value = "Yield")
    public void setYield(float yield) {
        Yield = yield;
    }

    @JsonKey(value = "YearWaveRate")
    public float getYearWaveRate() {
        return YearWaveRate;
    }

    @JsonKey(value = "YearWaveRate")
    public void setYearWaveRate(float yearWaveRate) {
        YearWaveRate = yearWaveRate;
    }

    @JsonKey(value = "SummarySumWin")
    public String getSummarySumWin() {
        return SummarySumWin;
    }

    @JsonKey(value = "SummarySumWin")
    public void setSummarySumWin(String summarySumWin) {
        SummarySumWin = summarySumWin;
    }

    @JsonKey(value = "WinRate")
    public float getWinRate() {
        return WinRate;
    }

    @JsonKey(value = "WinRate")
    public void setWinRate(float winRate) {
        WinRate = winRate;
    }

    @JsonKey(value = "SharpRate")
    public String getSharpRate() {
        return SharpRate;
    }

    @JsonKey(value = "SharpRate")
    public void setSharpRate(String sharpRate) {
        SharpRate = sharpRate;
    }

    @JsonKey(value = "KaMaRate")
    public float getKaMaRate() {
        return KaMaRate;
    }

    @JsonKey(value = "KaMaRate")
    public void setKaMaRate(float kaMaRate) {
        KaMaRate = kaMaRate;
    }

    @JsonKey(value = "TopDynamicMoney")
    public String getTopDynamicMoney() {
        return TopDynamicMoney;
    }

    @JsonKey(value = "TopDynamicMoney")
    public void setTopDynamicMoney(String topDynamicMoney) {
        TopDynamicMoney = topDynamicMoney;
    }

    //DynamicMoneyRate
    @JsonKey(value ="DynamicMoneyRate")
    public String getDynamicMoneyRate() {
        return DynamicMoneyRate;
    }
    //DynamicMoneyRate
    @JsonKey(value ="DynamicMoneyRate")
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
