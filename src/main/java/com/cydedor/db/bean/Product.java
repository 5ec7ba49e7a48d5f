/*
 * Describes one product on an exchange in short-named public fields, set through the positional
 * constructor or through the no-argument constructor plus one setter per field. The key joins eid
 * with pid, so the base class compares, sorts and hashes products by that pair and treats entries
 * with the same pair as equal. getUpdateTime returns ut rather than the base class's 0.
 */
package com.cydedor.db.bean;

/**
 * 品种
 */
public class Product extends BaseBean {
    public String eid;// 交易所代码
    public String na;// 品种名称
    public String pid;// 品种代码
    public int pro;// 品种类型
    public int mav;// 最大市价单委托量
    public int miv;// 最小市价单委托量
    public int malv;// 最大限价单委托量
    public int milv;// 最小限价单委托量
    public int vm;// 数量乘数
    public double pt;// 最小变动价位
    public int pty;// 持仓类型
    public int pdty;// 持仓日期类型
    public double um;// 基础商品乘数
    public int cty;// 组合类型
    public String tid;
    public int mfr;
    public String epid;
    public String sna;// 简称
    public String tit;
    public int gid;
    public long ut;// 更新时间

    /**
     * Leaves strings null and numbers 0 until the setters run.
     */
    public Product() {
    }

    /**
     * Arguments map to fields strictly by position; several neighbouring parameters share the type
     * int or String, so swapping two of them still compiles and fills the wrong fields.
     */
    public Product(String exchangeCode, String name, String pid, int productClass, int maxMarketOrderVolume,
        int minMarketOrderVolume, int malv, int milv, int volumeMultiple, double priceTick, int positionType, int pdty,
        double underlyingMultiple, int combinationType, String tradeTypeId, int marketFlag, String epid,
        String shortName, String title, int globalId, long updateTime) {
        // The exchangeCode argument goes to eid, the field used in the key.
        this.eid = exchangeCode;
        this.na = name;
        this.pid = pid;
        this.pro = productClass;
        this.mav = maxMarketOrderVolume;
        this.miv = minMarketOrderVolume;
        this.malv = malv;
        this.milv = milv;
        this.vm = volumeMultiple;
        this.pt = priceTick;
        this.pty = positionType;
        this.pdty = pdty;
        this.um = underlyingMultiple;
        this.cty = combinationType;
        this.tid = tradeTypeId;
        this.mfr = marketFlag;
        this.epid = epid;
        this.sna = shortName;
        this.tit = title;
        this.gid = globalId;
        this.ut = updateTime;
    }

    public void setEid(String value) {
        eid = value;
    }

    public void setNa(String value) {
        na = value;
    }

    public void setPid(String value) {
        pid = value;
    }

    public void setPro(int value) {
        pro = value;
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

    public void setPty(int value) {
        pty = value;
    }

    public void setPdty(int value) {
        pdty = value;
    }

    public void setUm(double value) {
        um = value;
    }

    public void setCty(int value) {
        cty = value;
    }

    public void setTid(String value) {
        tid = value;
    }

    public void setMfr(int value) {
        mfr = value;
    }

    public void setEpid(String value) {
        epid = value;
    }

    public void setSna(String value) {
        sna = value;
    }

    public void setTit(String value) {
        tit = value;
    }

    public void setGid(int value) {
        gid = value;
    }

    public void setUt(long value) {
        ut = value;
    }

    @Override
    public String getKey() {
        // Uses eid, not a separate exchange field as Instrument does; eid "SHFE" and pid "cu" give
        // "SHFEcu", and a null part appears as "null".
        return eid + pid;
    }

    @Override
    public long getUpdateTime() {
        // Returns ut instead of the base class's constant 0.
        return ut;
    }

}
