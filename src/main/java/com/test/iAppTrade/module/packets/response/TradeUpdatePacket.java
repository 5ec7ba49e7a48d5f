/*
 * Holds one trade (fill) report as public fields filled in elsewhere, with plain getters and
 * setters, and derives string keys from those fields for grouping trades.
 * generatePositionBySideKey joins the symbol, the position direction that getPositionDir works out
 * from offset and side, and the hedge flag; createCloseOrderKey uses the raw trade side instead;
 * createPositionDetailKey joins trading day and trimmed trade id. equals and hashCode identify a
 * trade by sym, side, osysid and trimmed trdid, so the packet can serve as a set or map key.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import unnamed.TradeTextUtils;

/**
 * 类说明：成交信息解析类
 */
public class TradeUpdatePacket extends BasePacket {
	/**
	 * Presets the inherited dispatcherType to TransactionService, so every instance carries that
	 * routing value before any field is filled.
	 */
	public TradeUpdatePacket(){
		dispatcherType = DispatcherType.TransactionService;
	}
	
	/**
	 * 经纪公司编号
	 */
	public String brkid;
	/**
	 * 交易账号
	 */
	public String accn;
	/**
	 * 合约代码
	 */
	public String sym;
	/**
	 * Order reference
	 */
	public String oref;
	/**
	 * 交易所代码
	 */
	public String exchg;
	/**
	 * 成交单编号
	 */
	public String trdid;
	/**
	 * 买卖方向
	 */
	public int side;
	/**
	 * 报单编号
	 */
	public String osysid;
	/**
	 * 客户号
	 */
	public String clientid;
    /**
     * offset
     * 48-开仓
     */
    public int offset;
	/**
	 * 投机套保标志
	 */
	public int hedge;
    /**
     * 成交价格
     */
    public double price;
    /**
     * 成交数量
     */
    public int vol;
    /**
     * 成交日期
     */
    public String tdate;
    /**
     * 成交时间
     */
    public String ttime;

	/**
	 * 成交类型
	 */
	public int ttype;
	/**
	 * 价格来源
	 */
	public int psrc;
	/**
	 * 本地报单编号
	 */
	public String olocalid;
	/**
	 * 报单序号
	 */
	public int oseq;
	/**
	 * 交易日
	 */
	public String trdday;
	/**
	 * 成交来源
	 */
	public int tsrc;
	/**
	 * 序号
	 */
    public int seqid = Integer.MIN_VALUE;

	/**
	 * 错误码
	 */
	public String err;

	/**
	 * 消息文本
	 */
	public String msg;

	/**
	 * 是否是最后一条
	 */
    public int islast;

	public String getBrkid() {
		return brkid;
	}

	public void setBrkid(String brkid) {
		this.brkid = brkid;
	}

	public String getAccn() {
		return accn;
	}

	public void setAccn(String accn) {
		this.accn = accn;
	}

	public String getSym() {
		return sym;
	}

	public void setSym(String sym) {
		this.sym = sym;
	}

	public String getOref() {
		return oref;
	}

	public void setOref(String oref) {
		this.oref = oref;
	}

	public String getExchg() {
		return exchg;
	}

	public void setExchg(String exchg) {
		this.exchg = exchg;
	}

	public String getTrdid() {
		return trdid;
	}

	public void setTrdid(String trdid) {
		this.trdid = trdid;
	}

	public int getSide() {
		return side;
	}

	public void setSide(int side) {
		this.side = side;
	}

	public String getOsysid() {
		return osysid;
	}

	public void setOsysid(String osysid) {
		this.osysid = osysid;
	}

	public String getClientid() {
		return clientid;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getHedge() {
		return hedge;
	}

	public void setHedge(int hedge) {
		this.hedge = hedge;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getVol() {
		return vol;
	}

	public void setVol(int vol) {
		this.vol = vol;
	}

	public String getTdate() {
		return tdate;
	}

	public void setTdate(String tdate) {
		this.tdate = tdate;
	}

	public String getTtime() {
		return ttime;
	}

	public void setTtime(String ttime) {
		this.ttime = ttime;
	}

	public int getTtype() {
        return ttype;
    }

	public void setTtype(int ttype) {
        this.ttype = ttype;
    }

	public int getPsrc() {
        return psrc;
    }

	public void setPsrc(int psrc) {
        this.psrc = psrc;
    }

	public String getOlocalid() {
        return olocalid;
    }

	public void setOlocalid(String olocalid) {
        this.olocalid = olocalid;
    }

	public int getOseq() {
        return oseq;
    }

	public void setOseq(int oseq) {
        this.oseq = oseq;
    }

	public String getTrdday() {
        return trdday;
    }

	public void setTrdday(String trdday) {
        this.trdday = trdday;
    }

	public int getTsrc() {
        return tsrc;
    }

	public void setTsrc(int tsrc) {
        this.tsrc = tsrc;
    }

	/**
	 * seqid starts at Integer.MIN_VALUE rather than 0, so this returns that value until setSeqid
	 * is called.
	 */
	public int getSeqid() {
		return seqid;
	}

	public void setSeqid(int seqid) {
		this.seqid = seqid;
	}

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

	public int getIslast() {
		return islast;
	}

	public void setIslast(int islast) {
		this.islast = islast;
	}

	/**
	 * 按买卖方向的持仓Key
     */
	public String generatePositionBySideKey() {
		// String concatenation turns a null sym into "null" instead of throwing. Example: sym
		// "X1", side 1, hedge 3 and offset 48 give "X1" + 1 + 3 = "X113"; with any other offset
		// the middle digit comes from DirectionReverser.opposite(1).
		return "" + sym + getPositionDir() + hedge;
	}

	// 开仓时持仓方向即成交方向，否则取反向
	private int getPositionDir() {
		if (offset == 48) {
			return side;
		}
		return TradeTextUtils.DirectionReverser.opposite(side);
	}

	public String createCloseOrderKey() {
		// Unlike generatePositionBySideKey this keeps the trade side as given, whatever the
		// offset; sym "X1", side 1, hedge 3 format to "X113", so the two keys are equal whenever
		// offset is 48.
		return String.format("%s%d%d", sym, side, hedge);
	}

	public String createPositionDetailKey() {
		// trdid must be non-null or trim throws; trimming makes padded ids map to the same key, so
		// trdday "D1" with trdid " 42 " gives "D142".
		return trdday + trdid.trim();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof TradeUpdatePacket)) {
			return false;
		}
		// The comparisons below call methods on this packet's sym, osysid and trdid and on the
		// other packet's trdid, so these must be non-null.
		TradeUpdatePacket right = (TradeUpdatePacket)obj;
		if (!sym.equals(right.sym)) {
			return false;
		}
		if (side != right.side) {
			return false;
		}
		if (!osysid.equals(right.osysid)) {
			return false;
		}
		// Trade ids are compared after trimming, so "42" and " 42 " count as the same trade.
		if (!trdid.trim().equals(right.trdid.trim())) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Built from the same four fields as equals, with trdid trimmed the same way, so equal
		// packets always hash alike; a null field contributes 0 here.
		int result = sym == null ? 0 : sym.hashCode();
		result = 31 * result + side;
		result = 31 * result + (osysid == null ? 0 : osysid.hashCode());
		result = 31 * result + (trdid == null ? 0 : trdid.trim().hashCode());
		return result;
	}
}
