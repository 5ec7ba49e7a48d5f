/*
 * Pairs one ExchangeInfo with a list of ProductMarginInfo entries. Both are set and read through
 * plain accessors, with no checks applied.
 */
package com.test.iAppTrade.service.information.common.bean;

import java.util.List;

/**
 * 组合品种
 */
public class CombinedProductMarginRatio {
    private ExchangeInfo exchangeInfo;
    /**
     * The list reference is stored as given and stays null until setProductMarginInfoList is
     * called.
     */
    private List<ProductMarginInfo> productMarginInfoList;

    public ExchangeInfo getExchangeInfo() {
        return exchangeInfo;
    }

    public void setExchangeInfo(ExchangeInfo exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }

    public List<ProductMarginInfo> getProductMarginInfoList() {
        return productMarginInfoList;
    }

    public void setProductMarginInfoList(List<ProductMarginInfo> productMarginInfoList) {
        this.productMarginInfoList = productMarginInfoList;
    }
}
