package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import unnamed.PacketField;

/**
 * Response packet in which only the first eleven fields carry a PacketField name, and each name
 * equals its field's identifier. The remaining fields have no annotation and are reached only
 * through their plain getters and setters.
 */
public class SummaryRespPacket extends BasePacket {
    /**
     * The name string in the annotation, not the Java identifier, is the key the annotation
     * records. Renaming the field must leave the string as it is. Unset floats read 0.0f, so a
     * zero value looks the same as a missing one.
     */
    @PacketField(name = "HighestYield")
    private float HighestYield;
    @PacketField(name = "LowestYield")
    private float LowestYield;
    @PacketField(name = "CloseSumWin")
    private float CloseSumWin;
    @PacketField(name = "CloseSumLose")
    private float CloseSumLose;
    @PacketField(name = "Yield")
    private float Yield;
    @PacketField(name = "WinRate")
    private float WinRate;
    /**
     * DayCount is a float while BillCount is an int. Changing either type also changes what its
     * accessor pair accepts and returns.
     */
    @PacketField(name = "DayCount")
    private float DayCount;
    @PacketField(name = "BillCount")
    private int BillCount;
    @PacketField(name = "HighestPositionRate")
    private float HighestPositionRate;
    @PacketField(name = "LowestPositionRate")
    private float LowestPositionRate;
    @PacketField(name = "AvgPositionRate")
    private float AvgPositionRate;
    /**
     * From this field on, nothing carries PacketField, unlike the block above.
     */
    private String maxTradeVolumeProducts;
    private String maxWinTradeProduct;
    private float maxProductWin;
    private String minLoseTradeProduct;
    private float minProductWin;
    private String maxProductsDayPosProduct;
    private String maxWinAmountMothed;
    private float maxWinAmount;
    private String minWinAmountMothed;
    private float minWinAmount;
    private String maxWinRateMothed;
    private float maxWinRate;
    private String minWinRateMothed;

    /**
     * err is an int here, so an unset value reads as 0. TickUpdate keeps its err as a String.
     */
    private int err;

    private String msg;

    /**
     * pt 3014 and AuthService are fixed at construction, so every instance reports them before any
     * setter runs.
     */
    public SummaryRespPacket() {
        pt = 3014;
        dispatcherType = DispatcherType.AuthService;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each accessor repeats its field's PacketField name. The field, the getter and the setter
     * must carry the same string, or they no longer name the same key.
     */
    @PacketField(name = "BillCount")
    public int getBillCount() {
        return BillCount;
    }

    @PacketField(name = "BillCount")
    public void setBillCount(int billCount) {
        BillCount = billCount;
    }

    @PacketField(name = "WinRate")
    public float getWinRate() {
        return WinRate;
    }

    @PacketField(name = "WinRate")
    public void setWinRate(float winRate) {
        WinRate = winRate;
    }

    @PacketField(name = "DayCount")
    public float getDayCount() {
        return DayCount;
    }

    @PacketField(name = "DayCount")
    public void setDayCount(float dayCount) {
        DayCount = dayCount;
    }

    @PacketField(name = "HighestYield")
    public float getHighestYield() {
        return HighestYield;
    }

    @PacketField(name = "HighestYield")
    public void setHighestYield(float highestYield) {
        HighestYield = highestYield;
    }

    @PacketField(name = "LowestYield")
    public float getLowestYield() {
        return LowestYield;
    }

    @PacketField(name = "LowestYield")
    public void setLowestYield(float lowestYield) {
        LowestYield = lowestYield;
    }

    @PacketField(name = "CloseSumWin")
    public float getCloseSumWin() {
        return CloseSumWin;
    }

    @PacketField(name = "CloseSumWin")
    public void setCloseSumWin(float closeSumWin) {
        CloseSumWin = closeSumWin;
    }

    @PacketField(name = "CloseSumLose")
    public float getCloseSumLose() {
        return CloseSumLose;
    }

    @PacketField(name = "CloseSumLose")
    public void setCloseSumLose(float closeSumLose) {
        CloseSumLose = closeSumLose;
    }

    @PacketField(name = "Yield")
    public float getYield() {
        return Yield;
    }

    @PacketField(name = "Yield")
    public void setYield(float yield) {
        Yield = yield;
    }

    @PacketField(name = "HighestPositionRate")
    public float getHighestPositionRate() {
        return HighestPositionRate;
    }

    @PacketField(name = "HighestPositionRate")
    public void setHighestPositionRate(float highestPositionRate) {
        HighestPositionRate = highestPositionRate;
    }

    @PacketField(name = "LowestPositionRate")
    public float getLowestPositionRate() {
        return LowestPositionRate;
    }

    @PacketField(name = "LowestPositionRate")
    public void setLowestPositionRate(float lowestPositionRate) {
        LowestPositionRate = lowestPositionRate;
    }

    @PacketField(name = "AvgPositionRate")
    public float getAvgPositionRate() {
        return AvgPositionRate;
    }

    @PacketField(name = "AvgPositionRate")
    public void setAvgPositionRate(float avgPositionRate) {
        AvgPositionRate = avgPositionRate;
    }

    public String getMaxTradeVolumeProducts() {
        return maxTradeVolumeProducts;
    }

    public void setMaxTradeVolumeProducts(String maxTradeVolumeProducts) {
        this.maxTradeVolumeProducts = maxTradeVolumeProducts;
    }

    public String getMaxWinTradeProduct() {
        return maxWinTradeProduct;
    }

    public void setMaxWinTradeProduct(String maxWinTradeProduct) {
        this.maxWinTradeProduct = maxWinTradeProduct;
    }

    public float getMaxProductWin() {
        return maxProductWin;
    }

    public void setMaxProductWin(float maxProductWin) {
        this.maxProductWin = maxProductWin;
    }

    public String getMinLoseTradeProduct() {
        return minLoseTradeProduct;
    }

    public void setMinLoseTradeProduct(String minLoseTradeProduct) {
        this.minLoseTradeProduct = minLoseTradeProduct;
    }

    public float getMinProductWin() {
        return minProductWin;
    }

    public void setMinProductWin(float minProductWin) {
        this.minProductWin = minProductWin;
    }

    public String getMaxProductsDayPosProduct() {
        return maxProductsDayPosProduct;
    }

    public void setMaxProductsDayPosProduct(String maxProductsDayPosProduct) {
        this.maxProductsDayPosProduct = maxProductsDayPosProduct;
    }

    public String getMaxWinAmountMothed() {
        return maxWinAmountMothed;
    }

    public void setMaxWinAmountMothed(String maxWinAmountMothed) {
        this.maxWinAmountMothed = maxWinAmountMothed;
    }

    public float getMaxWinAmount() {
        return maxWinAmount;
    }

    public void setMaxWinAmount(float maxWinAmount) {
        this.maxWinAmount = maxWinAmount;
    }

    public String getMinWinAmountMothed() {
        return minWinAmountMothed;
    }

    public void setMinWinAmountMothed(String minWinAmountMothed) {
        this.minWinAmountMothed = minWinAmountMothed;
    }

    public float getMinWinAmount() {
        return minWinAmount;
    }

    public void setMinWinAmount(float minWinAmount) {
        this.minWinAmount = minWinAmount;
    }

    public String getMaxWinRateMothed() {
        return maxWinRateMothed;
    }

    public void setMaxWinRateMothed(String maxWinRateMothed) {
        this.maxWinRateMothed = maxWinRateMothed;
    }

    public float getMaxWinRate() {
        return maxWinRate;
    }

    public void setMaxWinRate(float maxWinRate) {
        this.maxWinRate = maxWinRate;
    }

    public String getMinWinRateMothed() {
        return minWinRateMothed;
    }

    public void setMinWinRateMothed(String minWinRateMothed) {
        this.minWinRateMothed = minWinRateMothed;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }
}
