/*
 * Query of packet type 617 for bank transfer records, carrying broker, bank, account and currency
 * strings set through setters.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 查询银行转账流水
 * 
 */
public class GetCheckTransferFlow extends BasePacket {
    private String brokerId;
    private String bankId;
    private String acc;
    private String currencyID;
    private int seq;

    /**
     * 构造方法，设置包类型
     */
    public GetCheckTransferFlow() {
        super();
        setPt(617);
    }

    
    /**
     * The seq accessors are overridden onto a local int field starting at 0, so sequence numbers
     * set on this packet are held here rather than through BasePacket's own accessors.
     */
    @Override
    public int getSeq() {
		return seq;
	}


	@Override
	public void setSeq(int seq) {
		this.seq = seq;
	}


	public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(String currencyID) {
        this.currencyID = currencyID;
    }
}
