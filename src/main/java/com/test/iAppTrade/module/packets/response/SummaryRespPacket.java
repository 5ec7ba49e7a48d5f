/*
 * Holds a summary response decoded by fastjson. It carries yield extremes, closed win and loss
 * sums, win rate, day and bill counts, position-rate extremes and average, per-product and
 * per-"Mothed" best and worst figures, an err code and a msg. The constructor stamps the packet
 * type and the auth dispatcher into fields inherited from BasePacket. Every other member is a
 * plain accessor pair with no logic. Annotated members map to capitalised JSON keys, while the
 * later fields carry no annotation and take fastjson's default names from their accessors.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.PacketType;
import com.test.iAppTrade.module.packets.DispatcherType;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Numeric fields are primitives, so a key absent from the JSON leaves 0, which cannot be told
 * apart from a real zero sent by the server. String fields stay null instead.
 */
public class SummaryRespPacket extends BasePacket {
    /**
     * Each key named here is also named on the matching getter and setter, so a rename must be
     * made in all three places to keep a single key.
     */
    @JSONField(name = "HighestYield")
    private float HighestYield;
    @JSONField(name = "LowestYield")
    private float LowestYield;
    @JSONField(name = "CloseSumWin")
    private float CloseSumWin;
    @JSONField(name = "CloseSumLose")
    private float CloseSumLose;
    @JSONField(name = "Yield")
    private float Yield;
    @JSONField(name = "WinRate")
    private float WinRate;
    /**
     * DayCount is a float while BillCount is an int, so a day count may carry a fraction as sent.
     * Both setters store the value unchanged.
     */
    @JSONField(name = "DayCount")
    private float DayCount;
    @JSONField(name = "BillCount")
    private int BillCount;
    @JSONField(name = "HighestPositionRate")
    private float HighestPositionRate;
    @JSONField(name = "LowestPositionRate")
    private float LowestPositionRate;
    @JSONField(name = "AvgPositionRate")
    private float AvgPositionRate;
    private String maxTradeVolumeProducts;
    private String maxWinTradeProduct;
    /**
     * maxProductWin sits beside maxWinTradeProduct and minProductWin beside minLoseTradeProduct by
     * name only. Nothing in the class ties a product string to its amount.
     */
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
     * err is an int, so it reads 0 when the key is absent. TickUpdate declares its err as a String
     * instead.
     */
    private int err;

    private String msg;

    /**
     * This is the only constructor, so every instance, decoded or built by hand, gets pt from
     * PacketType.SummaryResp and dispatcherType AuthService without further setup.
     */
    public SummaryRespPacket() {
        pt = PacketType.SummaryResp.getPacketType();
        dispatcherType = DispatcherType.AuthService;
    }

    /**
     * msg has no annotation, so its key is "msg", and it stays null when absent.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The annotation keeps the key "BillCount" rather than the lower-case "billCount" that
     * fastjson would derive from getBillCount.
     */
    @JSONField(name = "BillCount")
    public int getBillCount() {
        return BillCount;
    }

    @JSONField(name = "BillCount")
    public void setBillCount(int billCount) {
        BillCount = billCount;
    }

    @JSONField(name = "WinRate")
    public float getWinRate() {
        return WinRate;
    }

    @JSONField(name = "WinRate")
    public void setWinRate(float winRate) {
        WinRate = winRate;
    }

    @JSONField(name = "DayCount")
    public float getDayCount() {
        return DayCount;
    }

    @JSONField(name = "DayCount")
    public void setDayCount(float dayCount) {
        DayCount = dayCount;
    }

    @JSONField(name = "HighestYield")
    public float getHighestYield() {
        return HighestYield;
    }

    @JSONField(name = "HighestYield")
    public void setHighestYield(float highestYield) {
        HighestYield = highestYield;
    }

    @JSONField(name = "LowestYield")
    public float getLowestYield() {
        return LowestYield;
    }

    @JSONField(name = "LowestYield")
    public void setLowestYield(float lowestYield) {
        LowestYield = lowestYield;
    }

    @JSONField(name = "CloseSumWin")
    public float getCloseSumWin() {
        return CloseSumWin;
    }

    @JSONField(name = "CloseSumWin")
    public void setCloseSumWin(float closeSumWin) {
        CloseSumWin = closeSumWin;
    }

    @JSONField(name = "CloseSumLose")
    public float getCloseSumLose() {
        return CloseSumLose;
    }

    @JSONField(name = "CloseSumLose")
    public void setCloseSumLose(float closeSumLose) {
        CloseSumLose = closeSumLose;
    }

    @JSONField(name = "Yield")
    public float getYield() {
        return Yield;
    }

    @JSONField(name = "Yield")
    public void setYield(float yield) {
        Yield = yield;
    }

    @JSONField(name = "HighestPositionRate")
    public float getHighestPositionRate() {
        return HighestPositionRate;
    }

    @JSONField(name = "HighestPositionRate")
    public void setHighestPositionRate(float highestPositionRate) {
        HighestPositionRate = highestPositionRate;
    }

    @JSONField(name = "LowestPositionRate")
    public float getLowestPositionRate() {
        return LowestPositionRate;
    }

    @JSONField(name = "LowestPositionRate")
    public void setLowestPositionRate(float lowestPositionRate) {
        LowestPositionRate = lowestPositionRate;
    }

    @JSONField(name = "AvgPositionRate")
    public float getAvgPositionRate() {
        return AvgPositionRate;
    }

    @JSONField(name = "AvgPositionRate")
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

    /**
     * Returns 0 unless a value was decoded or set, because the class itself never assigns err.
     */
    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }
}
