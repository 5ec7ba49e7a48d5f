/*
 * Holds the price settings for one product on one exchange: a tick size plus a volume and a tick
 * count that default to 1. The seven-argument constructor keeps those defaults and the
 * nine-argument one overrides them. The key exchangeId + productId makes settings for the same
 * product equal whatever their values, and since getUpdateTime is not overridden the base class's
 * 0 applies.
 */
package com.cydedor.db.bean;

public class PriceSetting extends BaseBean {
    public String exchangeId; // 交易所id
    public String exchangeName; // 交易所名称
    public int globalId; // 交易所全球标识
    public int productClass; // 品种类别
    public String productId; // 品种ID
    public String productName; // 品种名称
    /**
     * Field initializers run before constructor bodies, so the no-argument and seven-argument
     * constructors leave volume and tickCount at 1; only the nine-argument constructor or the
     * setters change them.
     */
    public int volume = 1; // 数量
    public int tickCount = 1; // Tick跳动个数
    public double tick; // 最小变动价位

    public PriceSetting() {

    }

    public PriceSetting(String exchangeId, String exchangeName, int globalId, int productClass, String productId,
        String productName, double tick) {
        this.exchangeId = exchangeId;
        this.exchangeName = exchangeName;
        this.globalId = globalId;
        this.productClass = productClass;
        this.productId = productId;
        this.productName = productName;
        this.tick = tick;
    }

    public PriceSetting(String exchangeId, String exchangeName, int globalId, int productClass, String productId,
        String productName, int volume, int tickCount, double tick) {
        this.exchangeId = exchangeId;
        this.exchangeName = exchangeName;
        this.globalId = globalId;
        this.productClass = productClass;
        this.productId = productId;
        this.productName = productName;
        this.volume = volume;
        this.tickCount = tickCount;
        this.tick = tick;
    }

    public void setExchangeId(String value) {
        exchangeId = value;
    }

    public void setExchangeName(String value) {
        exchangeName = value;
    }

    public void setGlobalId(int value) {
        globalId = value;
    }

    public void setProductClass(int value) {
        productClass = value;
    }

    public void setProductId(String value) {
        productId = value;
    }

    public void setProductName(String value) {
        productName = value;
    }

    public void setVolume(int value) {
        volume = value;
    }

    public void setTickCount(int value) {
        tickCount = value;
    }

    public void setTick(double value) {
        tick = value;
    }

    @Override
    public String getKey() {
        // Plain concatenation, so a null exchangeId appears as the text "null" in the key.
        return exchangeId + productId;
    }
}
