/*
 * Holds one tradable contract in short-named public fields, filled by the long positional
 * constructor or by the no-argument constructor plus one setter per field. Its key joins the
 * exchange field e with the contract code ins, so the base class's equality, hashing and sorting
 * follow that pair. Only setIns derives the isMain flag, and getEd reads that flag to override the
 * stored end date; ut supplies the update time.
 */
package com.cydedor.db.bean;

import android.text.TextUtils;

public class Instrument extends BaseBean {
    public String ins;// 合约代码
    /**
     * Part of the key; the constructor fills it from exchangeId, while eid below comes from
     * exchangeCode, so the two can differ.
     */
    public String e;// 交易所代码
    public String na;// 合约名称
    public String eid;// 交易所代码
    public String pid;// 品种代码
    public int pro;// 合约类型
    public int dy;// 交割年份
    public int dm;// 交割月
    public int mav;// 最大市价单委托量
    public int miv;// 最小市价单委托量
    public int malv;// 最大限价单委托量
    public int milv;// 最小限价单委托量
    public int vm;// 数量乘数
    public double pt;// 最小变动价位
    public String cd;// 创建日
    public String od;// 开始交易日
    public String ed;// 结束交易日
    public String sd;// 开始交割日
    public String ed1;// 结束交割日
    public int insp;
    public int ist;// 当前是否交易
    public int pty;// 持仓类型
    public int pdty;// 持仓日期类型
    public double lmr;// 多头保证金率
    public double smr;// 空头保证金率
    public int mms;
    public String uii;// 基础商品代码
    public double sp;// 执行价
    public int oty;// 期权类型
    public double um;// 基础商品乘数
    public int cty;// 组合类型
    public String sna;// 简称
    public String py;// 拼音
    public String spy;// 简拼
    public String cuty;
    public String tit;// 标题
    public int gid;
    public String rid;
    public long ut;// 更新时间
    /**
     * Derived from ins only inside setIns; assigning ins directly or through the constructor
     * leaves this at its last value.
     */
    public boolean isMain = false; // 是否是主力合约（代码以8888结尾）
    /**
     * Leaves strings null, numbers 0 and isMain false.
     */
    public Instrument() {
    }

    /**
     * Copies each argument into its field by position but does not go through setIns, so isMain
     * stays false here even when instrumentId ends in 8888.
     */
    public Instrument(String instrumentId, String exchangeId, String name, String exchangeCode, String pid,
        int productClass, int deliveryYear, int deliveryMonth, int maxMarketOrderVolume, int minMarketOrderVolume,
        int malv, int milv, int volumeMultiple, double priceTick, String createDate, String openDate,
        String expireDate, String startDelivDate, String endDelivDate, int insp, int isTrading, int positionType,
        int pdty, double longMarginRatio, double shortMarginRatio, int marginSide, String underlyingInstrId,
        double strikePrice, int optionsType, double underlyingMultiple, int combinationType, String shortName,
        String pinyin, String shortPinyin, String cuty, String title, int globalId, String cydedorId, long updateTime) {
        this.ins = instrumentId;
        this.e = exchangeId;
        this.na = name;
        this.eid = exchangeCode;
        this.pid = pid;
        this.pro = productClass;
        this.dy = deliveryYear;
        this.dm = deliveryMonth;
        this.mav = maxMarketOrderVolume;
        this.miv = minMarketOrderVolume;
        this.malv = malv;
        this.milv = milv;
        this.vm = volumeMultiple;
        this.pt = priceTick;
        this.cd = createDate;
        this.od = openDate;
        this.ed = expireDate;
        this.sd = startDelivDate;
        this.ed1 = endDelivDate;
        this.insp = insp;
        this.ist = isTrading;
        this.pty = positionType;
        this.pdty = pdty;
        this.lmr = longMarginRatio;
        this.smr = shortMarginRatio;
        this.mms = marginSide;
        this.uii = underlyingInstrId;
        this.sp = strikePrice;
        this.oty = optionsType;
        this.um = underlyingMultiple;
        this.cty = combinationType;
        this.sna = shortName;
        this.py = pinyin;
        this.spy = shortPinyin;
        this.cuty = cuty;
        this.tit = title;
        this.gid = globalId;
        this.rid = cydedorId;
        this.ut = updateTime;
    }

    public void setIns(String value) {
        ins = value;
        // TextUtils.isEmpty covers both null and empty text, so endsWith is never called on null;
        // for example "rb8888" sets true, while "rb2405" or null sets false.
        isMain = !TextUtils.isEmpty(value) && value.endsWith("8888");
    }

    public String getEd() {
        // For a main contract the constant "29991230" is returned whatever ed holds; code that
        // reads the public field ed directly bypasses this.
        return isMain ? "29991230" : ed;
    }

    public void setE(String value) {
        e = value;
    }

    public void setNa(String value) {
        na = value;
    }

    public void setEid(String value) {
        eid = value;
    }

    public void setPid(String value) {
        pid = value;
    }

    public void setPro(int value) {
        pro = value;
    }

    public void setDy(int value) {
        dy = value;
    }

    public void setDm(int value) {
        dm = value;
    }

    public void setMav(int value) {
        mav = value;
    }

    public void setMiv(int value) {
        miv = value;
    }

    public void setMalv(int value) {
        malv = value;
    }

    public void setMilv(int value) {
        milv = value;
    }

    public void setVm(int value) {
        vm = value;
    }

    public void setPt(double value) {
        pt = value;
    }

    public void setCd(String value) {
        cd = value;
    }

    public void setOd(String value) {
        od = value;
    }

    public void setEd(String value) {
        // Stores the raw value; getEd still ignores it while isMain is true.
        ed = value;
    }

    public void setSd(String value) {
        sd = value;
    }

    public void setEd1(String value) {
        ed1 = value;
    }

    public void setInsp(int value) {
        insp = value;
    }

    public void setIst(int value) {
        ist = value;
    }

    public void setPty(int value) {
        pty = value;
    }

    public void setPdty(int value) {
        pdty = value;
    }

    public void setLmr(double value) {
        lmr = value;
    }

    public void setSmr(double value) {
        smr = value;
    }

    public void setMms(int value) {
        mms = value;
    }

    public void setUii(String value) {
        uii = value;
    }

    public void setSp(double value) {
        sp = value;
    }

    public void setOty(int value) {
        oty = value;
    }

    public void setUm(double value) {
        um = value;
    }

    public void setCty(int value) {
        cty = value;
    }

    public void setSna(String value) {
        sna = value;
    }

    public void setPy(String value) {
        py = value;
    }

    public void setSpy(String value) {
        spy = value;
    }

    public void setCuty(String value) {
        cuty = value;
    }

    public void setTit(String value) {
        tit = value;
    }

    public void setGid(int value) {
        gid = value;
    }

    public void setRid(String value) {
        rid = value;
    }

    public void setUt(long value) {
        ut = value;
    }

    /**
     * Reports ut so the base class's constant 0 is not used.
     */
    @Override
    public long getUpdateTime() {
        return ut;
    }

    @Override
    public String getKey() {
        // Built by string concatenation, so e = "SHFE" and ins = "cu2405" give "SHFEcu2405", and a
        // null part shows up as the text "null" instead of throwing.
        return e + ins;
    }
}
