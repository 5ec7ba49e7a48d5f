/*
 * Request packet holding a broker string and a txid. Its constructor takes the packet type from
 * PacketType.GetServerMapping instead of a numeric literal.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.PacketType;

public class GetServerMappingPacket extends BasePacket {
    private String broker;
    private String txid;

    public GetServerMappingPacket() {
        setPt(PacketType.GetServerMapping.getPacketType());
        // Starting txid at "1" means a packet sent without setTxid still carries a non-null
        // transaction id.
        txid = "1";
    }

    public String getBroker() {
        return broker;
    }

    public void setBroker(String broker) {
        this.broker = broker;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }
}
