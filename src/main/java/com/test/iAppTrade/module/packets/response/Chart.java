/*
 * Represents one price bar. Its fastjson setters accept compact keys such as t, o and c, and it
 * keeps the trading day, trade date and time both as strings and as ints. The string setters skip
 * blank input and parse the text into the int fields, while the setIntX methods go the other way,
 * so either form can be filled first. update and the two static factories copy bars through these
 * setters so both forms stay in step. A shared static flag decides whether compareTo orders bars
 * by high or by close.
 */
package com.test.iAppTrade.module.packets.response;

import android.support.annotation.NonNull;

import unnamed.AppUtils;
import unnamed.DateFormatter;
import com.alibaba.fastjson.annotation.JSONField;
import unnamed.ValueUtils;

public class Chart implements Comparable<Chart> {
    private String TradingDay;
    private String TradeDate;
    private String time;
    private double open;
    private double high;
    private double low;
    private double close;
    private int openInt;
    private int vol;
    private int voldiff;
    private double Turnover;

    public int getIntTime() {
        return intTime;
    }

    private int intTime;

    public int getIntTradingDay() {
        // Lazily parses TradingDay when the int cache still holds the Integer.MIN_VALUE sentinel.
        // If no trading day was ever set, TradingDay is null and Integer.parseInt throws
        // NumberFormatException.
        if (ValueUtils.isMinInt(intTradingDay)) {
            intTradingDay = Integer.parseInt(TradingDay);
        }
        return intTradingDay;
    }

    private int intTradingDay = Integer.MIN_VALUE;

    /**
     * Unlike getIntTradingDay there is no lazy parse here: this returns Integer.MIN_VALUE until a
     * trade date has been set.
     */
    public int getIntTradeDate() {
        return intTradeDate;
    }

    private int intTradeDate = Integer.MIN_VALUE;

    public String getTradingDay() {
        return TradingDay;
    }

    @JSONField(name = "tid")
    public void setTradingDay(String tradingDay) {
        // Blank input leaves both the string and the int form unchanged, so a blank value can
        // never wipe an existing day. Non-numeric text makes Integer.parseInt throw.
        if (ValueUtils.isBlank(tradingDay)) {
            return;
        }
        this.TradingDay = tradingDay;
        this.intTradingDay = Integer.parseInt(tradingDay);
    }

    public String getTradeDate() {
        return TradeDate;
    }

    @JSONField(name = "ted")
    public void setTradeDate(String tradeDate) {
        // Same blank guard and parse as setTradingDay, keeping TradeDate and intTradeDate in step.
        if (ValueUtils.isBlank(tradeDate)) {
            return;
        }
        this.TradeDate = tradeDate;
        this.intTradeDate = Integer.parseInt(tradeDate);
    }

    public void setIntTradeDate(int tradeDate) {
        this.intTradeDate = tradeDate;
        this.TradeDate = String.valueOf(tradeDate);
    }

    public void setIntTradingDay(int tradingDay) {
        this.intTradingDay = tradingDay;
        this.TradingDay = String.valueOf(tradingDay);
    }

    public String getTime() {
        return time;
    }

    @JSONField(name = "t")
    public void setTime(String time) {
        if (ValueUtils.isBlank(time)) {
            return;
        }
        this.time = time;
        // Derives the int form by parsing the text with DateFormatter.parseHhmm and converting the
        // result through AppUtils.hhmmToMinutes; setIntTime performs the reverse.
        this.intTime = AppUtils.hhmmToMinutes(DateFormatter.parseHhmm(time));
    }

    public void setIntTime(int time) {
        this.intTime = time;
        // Example: if minutesToHhmm returns 905, hour is 9 and minute is 5, giving 09:05:00. The
        // trailing 0 + 0 are joined as text, so the seconds are always 00.
        int hhmm = AppUtils.minutesToHhmm(time);
        int hour = hhmm / 100;
        int minute = hhmm % 100;
        this.time = (hour < 10 ? "0" + hour : "" + hour) + ":" +
                (minute < 10 ? "0" + minute : minute) + ":" + 0 + 0;
    }

    public double getOpen() {
        return open;
    }

    @JSONField(name = "o")
    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    @JSONField(name = "h")
    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    @JSONField(name = "l")
    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }


    @JSONField(name = "c")
    public void setClose(double close) {
        this.close = close;
    }

    public int getOpenInt() {
        return openInt;
    }

    @JSONField(name = "oi")
    public void setOpenInt(int openInt) {
        this.openInt = openInt;
    }

    public int getVol() {
        return vol;
    }

    @JSONField(name = "v")
    public void setVol(int vol) {
        this.vol = vol;
    }

    public int getVoldiff() {
        return voldiff;
    }

    @JSONField(name = "vd")
    public void setVoldiff(int voldiff) {
        this.voldiff = voldiff;
    }

    public double getTurnover() {
        return Turnover;
    }

    @JSONField(name = "a")
    public void setTurnover(double Turnover) {
        this.Turnover = Turnover;
    }

    /**
     * Accepts an incoming bar only if its trading day, trade date and time are non-blank and its
     * open and close are not the ValueUtils min-double sentinel. Otherwise it returns false and
     * leaves this bar untouched. On success, every data field is overwritten through the setters,
     * which also refreshes the int forms; the isOmit and isFill flags are not copied.
     */
    public boolean update(Chart chart) {
        if (ValueUtils.isBlank(chart.getTradingDay())) {
            return false;
        } else if (ValueUtils.isBlank(chart.getTradeDate())) {
            return false;
        } else if (ValueUtils.isBlank(chart.getTime())) {
            return false;
        } else if (ValueUtils.isMinDouble(chart.getClose())) {
            return false;
        } else if (ValueUtils.isMinDouble(chart.getOpen())) {
            return false;
        }
        setTradingDay(chart.getTradingDay());
        setTradeDate(chart.getTradeDate());
        setTime(chart.getTime());
        setOpen(chart.getOpen());
        setClose(chart.getClose());
        setHigh(chart.getHigh());
        setLow(chart.getLow());
        setVol(chart.getVol());
        setVoldiff(chart.getVoldiff());
        setOpenInt(chart.getOpenInt());
        setTurnover(chart.getTurnover());

        return true;
    }

    /**
     * Builds a bar from a push packet. voldiff comes from the caller rather than from the packet,
     * and the packet's Volume becomes vol. Blank day, date or time fields on the packet leave the
     * matching fields unset.
     */
    public static Chart generateChart(PushChartPacket packet, int voldiff) {
        Chart chart = new Chart();
        chart.setHigh(packet.High);
        chart.setOpen(packet.Open);
        chart.setLow(packet.Low);
        chart.setClose(packet.Close);
        chart.setTradingDay(packet.getTradingDay());
        chart.setTradeDate(packet.getTradeDate());
        chart.setOpenInt(packet.OpenInt);
        chart.setTurnover(packet.Turnover);
        chart.setVoldiff(voldiff);
        chart.setVol(packet.Volume);
        chart.setTime(packet.getTime());

        return chart;
    }

    /**
     * One-way markers: setIsOmit and setFill can only set them to true, and no method resets them.
     */
    private boolean isOmit = false;
    private boolean isFill = false;

    public void setIsOmit() {
        isOmit = true;
    }

    public boolean isOmit() {
        return isOmit;
    }

    public boolean isFill() {
        return isFill;
    }

    public void setFill() {
        isFill = true;
    }

    /**
     * Copies every data field of the given bar into a new bar and marks the copy as omitted. The
     * source's isFill flag is not carried over.
     */
    public static Chart generateOmitChart(Chart chart) {
        Chart newChart = new Chart();
        newChart.setHigh(chart.high);
        newChart.setOpen(chart.open);
        newChart.setLow(chart.low);
        newChart.setClose(chart.close);
        newChart.setTradingDay(chart.TradingDay);
        newChart.setTradeDate(chart.TradeDate);
        newChart.setOpenInt(chart.openInt);
        newChart.setTurnover(chart.Turnover);
        newChart.setVoldiff(chart.voldiff);
        newChart.setVol(chart.vol);
        newChart.setTime(chart.getTime());

        newChart.setIsOmit();

        return newChart;
    }

    @Override
    public String toString() {
        return "Chart{" +
                "TradingDay='" + TradingDay + '\'' +
                ", TradeDate='" + TradeDate + '\'' +
                ", time='" + time + '\'' +
                ", open=" + open +
                ", high=" + high +
                ", low=" + low +
                ", close=" + close +
                ", openInt=" + openInt +
                ", vol=" + vol +
                ", voldiff=" + voldiff +
                ", Turnover=" + Turnover +
                ", intTime=" + intTime +
                ", intTradingDay=" + intTradingDay +
                ", intTradeDate=" + intTradeDate +
                '}';
    }

    /**
     * Static, so a single setting governs every Chart comparison; change it before sorting rather
     * than during a sort.
     */
    private static boolean isCompareHighPrice;

    public static void setIsCompareHighPrice(boolean isCompareHighPrice) {
        Chart.isCompareHighPrice = isCompareHighPrice;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compareTo(@NonNull Chart o) {
        if (o == null) {
            return 1;
        }

        return isCompareHighPrice ? ((Comparable) getHigh()).compareTo(o.getHigh()) : ((Comparable) getClose()).compareTo(o.getClose());
    }
}
