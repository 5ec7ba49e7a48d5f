/*
 * Request of packet type 336 for market trading times, carrying one product string that is null
 * until setProduct is called.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 获取市场交易时间
 * 
 * 
 */
public class GetOrderTimePacket extends BasePacket {

    /**
     * 构造方法
     */
    public GetOrderTimePacket() {
        super();
        pt = 336;
    }

    private String product;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

}
