/*
 * Models one position-detail record assigned to the TransactionService dispatcher, with public
 * fields and matching accessors for identity, prices, margin and close figures. create builds a
 * record from a trade update and stamps it with the current trading day, so it reads as a today
 * position. equals, hashCode and compareTo all key on sym, side, trdid, opdate and ttype, so
 * records can serve in hash sets and sorted collections. Two key builders join selected fields
 * into strings.
 */
package com.test.iAppTrade.module.packets.response;

import android.support.annotation.NonNull;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.PacketType;
import com.test.iAppTrade.module.packets.DispatcherType;

import unnamed.TradeLoginService;
import unnamed.ValueUtils;

public class OnPositionDetailRespPacket extends BasePacket implements Comparable<OnPositionDetailRespPacket> {

    /**
     * 交易商代码	    非空 ::    经纪公司代码
     */
    public String brkid;
    /**
     * 登录账号	 非空
     */
    public String accn;
    /**
     * 品种代码	 非空
     */
    public String sym;
    /**
     * 交易标识	 非空 ::  投机：1 套保：2 套利：3
     */
    public int hedge;
    /**
     * 持仓多空 1：买   2：卖
     */
    public int side;
    /**
     * 持仓建立日期	 非空 ::    格式：yyyyMMdd
     */
    public String opdate;
    /**
     * 成交id	 非空
     */
    public String trdid;
    /**
     * 持仓量
     */
    public int vol;
    /**
     * 价格
     */
    public double price;
    /**
     * 实际清算日期
     */
    public String tdday;
    /**
     * 结算方案	 非空
     */
    public int sttlid;
    /**
     * 交易类型
     */
    public int ttype;
    /**
     * 品种名
     */
    public String comsym;
    /**
     * 交易所
     */
    public String exchg;
    /**
     * 昨日收盘价
     */
    public double cpbyd;
    /**
     * 今日收盘价(没有收盘价则为结算价)
     */
    public double cpbyt;
    /**
     * 昨日结算价
     */
    public double ppbyd;
    /**
     * 今日结算价
     */
    public double ppbyt;
    /**
     * 保证金=价格*持仓*保证金比例
     */
    public double margin;
    /**
     * 交易所保证金=收盘价*持仓*交易所保证金比例
     */
    public double exmargin;
    /**
     * 保证金比例
     */
    public double mgnrt;
    /**
     * 保证金比例（合约金额的比例）
     */
    public double mgnrtbyv;
    /**
     * 最后转入金额
     */
    public double lsttlprc;
    /**
     * 开仓部分转入金额
     */
    public double sttlprc;
    /**
     * 平仓量
     */
    public int cvol;
    /**
     * 平仓金额
     */
    public double camt;
    /**
     * 按结算价计算的合约总值
     */
    public double mktval;
    /**
     * 委托id
     */
    public int seqid;
    /**
     * 非空::错误码(0:正确  非0错误)
     */
    public String err;
    /**
     * 非空::网关回复的信息
     */
    public String msg;
    /**
     * 是否为最后一条数据（如果数据量大需要多个包传输时，标记最后一个包）
     * 0:非最后一个数据包  1：最后一个数据包
     */
    public int islast;

    /**
     * The type code comes from PacketType.OnPositionDetailResp rather than a literal.
     */
    public OnPositionDetailRespPacket() {
        this.dispatcherType = DispatcherType.TransactionService;
        this.setPt(PacketType.OnPositionDetailResp.getPacketType());
    }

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

    public int getHedge() {
        return hedge;
    }

    public void setHedge(int hedge) {
        this.hedge = hedge;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public String getOpdate() {
        return opdate;
    }

    public void setOpdate(String opdate) {
        this.opdate = opdate;
    }

    public String getTrdid() {
        return trdid;
    }

    public void setTrdid(String trdid) {
        this.trdid = trdid;
    }

    public int getVol() {
        return vol;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTdday() {
        return tdday;
    }

    public void setTdday(String tdday) {
        this.tdday = tdday;
    }

    public int getSttlid() {
        return sttlid;
    }

    public void setSttlid(int sttlid) {
        this.sttlid = sttlid;
    }

    public int getTtype() {
        return ttype;
    }

    public void setTtype(int ttype) {
        this.ttype = ttype;
    }

    public String getComsym() {
        return comsym;
    }

    public void setComsym(String comsym) {
        this.comsym = comsym;
    }

    public String getExchg() {
        return exchg;
    }

    public void setExchg(String exchg) {
        this.exchg = exchg;
    }

    public double getCpbyd() {
        return cpbyd;
    }

    public void setCpbyd(double cpbyd) {
        this.cpbyd = cpbyd;
    }

    public double getCpbyt() {
        return cpbyt;
    }

    public void setCpbyt(double cpbyt) {
        this.cpbyt = cpbyt;
    }

    public double getPpbyd() {
        return ppbyd;
    }

    public void setPpbyd(double ppbyd) {
        this.ppbyd = ppbyd;
    }

    public double getPpbyt() {
        return ppbyt;
    }

    public void setPpbyt(double ppbyt) {
        this.ppbyt = ppbyt;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public double getExmargin() {
        return exmargin;
    }

    public void setExmargin(double exmargin) {
        this.exmargin = exmargin;
    }

    public double getMgnrt() {
        return mgnrt;
    }

    public void setMgnrt(double mgnrt) {
        this.mgnrt = mgnrt;
    }

    public double getMgnrtbyv() {
        return mgnrtbyv;
    }

    public void setMgnrtbyv(double mgnrtbyv) {
        this.mgnrtbyv = mgnrtbyv;
    }

    public double getLsttlprc() {
        return lsttlprc;
    }

    public void setLsttlprc(double lsttlprc) {
        this.lsttlprc = lsttlprc;
    }

    public double getSttlprc() {
        return sttlprc;
    }

    public void setSttlprc(double sttlprc) {
        this.sttlprc = sttlprc;
    }

    public int getCvol() {
        return cvol;
    }

    public void setCvol(int cvol) {
        this.cvol = cvol;
    }

    public double getCamt() {
        return camt;
    }

    public void setCamt(double camt) {
        this.camt = camt;
    }

    public double getMktval() {
        return mktval;
    }

    public void setMktval(double mktval) {
        this.mktval = mktval;
    }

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
     * Copies identity, volume, price and trade type from a trade update and writes the fields
     * directly. Margin, settlement prices and close figures stay at zero or null.
     */
    public static OnPositionDetailRespPacket create(TradeUpdatePacket packet) {
        // The trading day is read once, so opdate and tdday get the same value, and isTdPosition
        // returns true unless that value is blank.
        String tradeDay = TradeLoginService.getInstance().getTradingDay();

        OnPositionDetailRespPacket detailRespPacket = new OnPositionDetailRespPacket();
        detailRespPacket.vol = packet.vol;
        detailRespPacket.trdid = packet.trdid;
        detailRespPacket.sym = packet.sym;
        detailRespPacket.side = packet.side;
        detailRespPacket.opdate = tradeDay;
        detailRespPacket.tdday = tradeDay;
        detailRespPacket.hedge = packet.hedge;
        detailRespPacket.accn = packet.accn;
        detailRespPacket.brkid = packet.brkid;
        detailRespPacket.exchg = packet.exchg;
        detailRespPacket.price = packet.price;
        detailRespPacket.ttype = packet.ttype;
        // seqid gets Integer.MIN_VALUE instead of staying at 0, so any code reading seqid sees
        // that value for records built here.
        detailRespPacket.seqid = Integer.MIN_VALUE;
        return detailRespPacket;
    }

    /**
     * Sums the same five fields that equals compares, trimming trdid as equals does, so equal
     * records hash alike. Int overflow in the sum just wraps. For example, side 1 and ttype 2 add
     * 3 to the three string hashes.
     */
    @Override
    public int hashCode() {
        return (sym == null ? 0 : sym.hashCode())
                + side
                + (trdid == null ? 0 : trdid.trim().hashCode())
                + ttype
                + (opdate == null ? 0 : opdate.hashCode());
    }

    /**
     * Records are equal when sym, side, trimmed trdid, opdate and ttype match. hedge, vol, price
     * and the account fields are ignored, so records differing only there collapse into one in a
     * hash set.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null)
            return false;
        if (!(o instanceof OnPositionDetailRespPacket))
            return false;
        OnPositionDetailRespPacket obj = (OnPositionDetailRespPacket) o;
        if (!obj.sym.equals(this.sym))
            return false;
        if (obj.side != this.side)
            return false;
        if (!obj.trdid.trim().equals(this.trdid.trim()))
            return false;
        if (!obj.opdate.equals(this.opdate))
            return false;
        if (obj.ttype != this.ttype)
            return false;
        return true;
    }

    /**
     * Returns 0 whenever equals holds. Otherwise it orders by sym, then side, then opdate, then
     * trdid, then ttype, using natural string and int order. For example, sym ab with side 2 sorts
     * after sym ab with side 1, since Integer.compare(2, 1) is positive.
     */
    @Override
    public int compareTo(@NonNull OnPositionDetailRespPacket o) {
        if (o == this || this.equals(o)) return 0;

        if (!this.sym.equals(o.sym)) return this.sym.compareTo(o.sym);

        if (this.side != o.side) return Integer.compare(this.side, o.side);

        if (!this.opdate.equals(o.opdate)) return this.opdate.compareTo(o.opdate);

        // This step compares trdid untrimmed, while the equals check above has already returned 0
        // for ids that differ only in surrounding spaces.
        if (!this.trdid.equals(o.trdid)) return this.trdid.compareTo(o.trdid);

        return Integer.compare(ttype, o.ttype);
    }

    /**
     * True only when tdday and opdate are both non-blank and identical strings; a record from
     * create qualifies unless the trading day is blank.
     */
    public boolean isTdPosition() {
        if (ValueUtils.isBlank(tdday) || ValueUtils.isBlank(opdate))
            return false;
        return tdday.equals(opdate);
    }

    /**
     * Returns true only for a hedge of exactly 49; every other value, including the 0 of a new
     * packet, gives false.
     */
    public boolean isSpeculationPos() {
        // 49 is the character '1'
        return hedge == 49;
    }

    /**
     * Joins opdate, trimmed trdid and ttype with no separator. For example, opdate D1, trdid " T9
     * " and ttype 3 give D1T93, and a null opdate becomes the text null.
     */
    public String generatePositionDetailKey() {
        return opdate + trdid.trim() + ttype;
    }

    /**
     * Joins sym, side and hedge as text, so sym ab, side 1 and hedge 49 give ab149; hedge appears
     * as its number, not a character.
     */
    public String generatePositionBySideKey() {
        return sym + side + hedge;
    }

}
