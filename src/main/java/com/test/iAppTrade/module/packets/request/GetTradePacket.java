/*
 * Trade query whose criteria live in public fields that callers write directly, with no accessors.
 * The constructor assigns 208 to the inherited pt field instead of calling setPt.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class GetTradePacket extends BasePacket {

    /**
     * 接口id
     */
    public String brkid;

    /**
     * 账户
     */
    public String accn;

    /**
     * 合约
     */
    public String sym;

    /**
     * 交易所
     */
    public String exchg;

    /**
     * 起始位置
     */
    public int seqid;

    /**
     * 每次大小
     */
    public int nsize;

    /**
     * 开始时间
     */
    public String start;

    /**
     * 结束时间
     */
    public String end;

    /**
     * 查询的方向
     */
    public int nqrydir;

    /**
     * 交易id
     */
    public String trdid;

    /**
     * The primitive seqid, nsize and nqrydir read as 0 unless assigned. The strings read as null.
     */
    public GetTradePacket() {
        super();
        pt = 208;
    }
}
