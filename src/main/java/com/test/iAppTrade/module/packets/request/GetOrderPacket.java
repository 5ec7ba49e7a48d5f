/*
 * Order query of packet type 207 filled only through public fields, since no accessors are
 * declared; ints default to 0, and Strings, including start and end, default to null.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class GetOrderPacket extends BasePacket {

    /**
     * 构造方法，设置包类型
     */
    public GetOrderPacket() {
        super();
        pt = 207;
    }

    public String brkid;

    public String accn;

    public String sym;

    public int seqid;

    public int nsize;

    public int nqrydir;

    public int oclass;

    public String exchg;

    public String start;

    public String end;

    public String osysid;

}
