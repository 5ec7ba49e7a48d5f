/*
 * Query of packet type 615 for contracted bank accounts, carrying broker, bank, branch and account
 * identifiers as strings set through setters.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 查询签约银行账户
 * 
 */
public class GetCheckContractedBank extends BasePacket {
    private String brokerId;
    private String bankId;
    private String bankBrchId;
    private String acc;
    private int seq;

    /**
     * 构造方法，设置包类型
     */
    public GetCheckContractedBank() {
        super();
        setPt(615);
    }


    /**
     * getSeq and setSeq are overridden to use this class's own seq field, starting at 0, so calls
     * on this packet read and write that field rather than going to BasePacket's implementation.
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

    public String getBankBrchId() {
        return bankBrchId;
    }

    public void setBankBrchId(String bankBrchId) {
        this.bankBrchId = bankBrchId;
    }
}
