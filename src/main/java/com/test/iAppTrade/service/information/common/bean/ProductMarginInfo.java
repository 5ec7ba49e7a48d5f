/*
 * Describes one contract's margin data: its contract ID, product ID, product name, the exchange
 * margin rate and the adjusted margin rate. Instances order by contract ID through compareTo, so a
 * list of them can be sorted directly.
 */
package com.test.iAppTrade.service.information.common.bean;

import android.support.annotation.NonNull;

/**
 * 合约
 */
public class ProductMarginInfo implements Comparable<ProductMarginInfo> {
    private String instrument; //合约ＩＤ
    private String productId; //商品ＩＤ
    private String productName; //商品名称
    /**
     * Both rates are float and default to 0 until set, so an unset rate cannot be told apart from
     * a real zero.
     */
    private float exchangeRate; //交易所保证金率
    private float incrementRate; //调整后保证金率

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(float exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public float getIncrementRate() {
        return incrementRate;
    }

    public void setIncrementRate(float incrementRate) {
        this.incrementRate = incrementRate;
    }

    @Override
    public int compareTo(@NonNull ProductMarginInfo productMarginInfo) {
        // Uses String.compareTo on instrument, which compares character by character, so "A10"
        // sorts before "A9" because '1' < '9' and digits are not compared as numbers. Both
        // instruments must be non-null, or a NullPointerException is thrown.
        return instrument.compareTo(productMarginInfo.instrument);
    }
}
