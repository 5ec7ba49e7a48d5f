/*
 * Carries the fields of a trading login reply as private properties with plain getters and
 * setters; nothing here parses or checks them, so whatever fills the object decides their values.
 * The constructor tags each instance with DispatcherType.TradeLoginService, the only behaviour
 * beyond storage. Unset String fields stay null and int fields such as type, frontid, sesid and
 * avareqid stay 0, so a reader cannot tell an unset int from a real zero.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * 类说明：登录信息解析类
 */
public class TradingLoginUpdate extends BasePacket {
    /**
     * Presets the inherited dispatcherType before any setter runs, so even an otherwise empty
     * instance reports TradeLoginService.
     */
    public TradingLoginUpdate() {
        dispatcherType = DispatcherType.TradeLoginService;
    }
    /**
     * 登录类型
     */
    private int type;
    /**
     * 错误码
     */
    private String err;
    /**
     * 消息文本
     */
    private String msg;
    /**
     * 经纪公司编号
     */
    private String brkid;
    /**
     * 交易账号
     */
    private String accn;
    /**
     * 交易日
     */
    private String trddate;
    /**
     * UUID
     */
    private String uuid;

    /**
     * Serial
     */
    private String serial;

    /**
     * 用户id
     */
    private String userid;

    /**
     * 本地ip
     */
    private String lcoalip;

    /**
     * 系统名字
     */
    private String sysname;

    /**
     * 前置id
     */
    private int frontid;

    /**
     * 会话id
     */
    private int sesid;

    /**
     * 最大本地报单编号
     */
    private String maxoref;

    /**
     * 上期所时间
     */
    private String shfetime;

    /**
     * 大商所时间
     */
    private String dcetime;

    /**
     * 郑商所时间
     */
    private String czcetime;

    /**
     * 中金所时间
     */
    private String ffextime;

    /**
     * 能源中心时间
     */
    private String inetime;

    /**
     * 可用请求ID
     */
    private int avareqid;

    /**
     * 经纪商前置系统用户编号
     */
    private String brokerfrontuuid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Nothing here links err to type or msg; how a failed login is recognised is left to whoever
     * reads the packet.
     */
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

    public String getTrddate() {
        return trddate;
    }

    public void setTrddate(String trddate) {
        this.trddate = trddate;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * The accessor pair keeps the field's spelling lcoalip, so any code calling it must use that
     * spelling.
     */
    public String getLcoalip() {
        return lcoalip;
    }

    public void setLcoalip(String lcoalip) {
        this.lcoalip = lcoalip;
    }

    public String getSysname() {
        return sysname;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public int getFrontid() {
        return frontid;
    }

    public void setFrontid(int frontid) {
        this.frontid = frontid;
    }

    public int getSesid() {
        return sesid;
    }

    public void setSesid(int sesid) {
        this.sesid = sesid;
    }

    /**
     * maxoref is kept as a String, not an int, so comparing or incrementing it needs a parse by
     * the caller.
     */
    public String getMaxoref() {
        return maxoref;
    }

    public void setMaxoref(String maxoref) {
        this.maxoref = maxoref;
    }

    /**
     * The five exchange time fields (shfetime, dcetime, czcetime, ffextime, inetime) are separate
     * Strings with no shared format check; each is stored exactly as set.
     */
    public String getShfetime() {
        return shfetime;
    }

    public void setShfetime(String shfetime) {
        this.shfetime = shfetime;
    }

    public String getDcetime() {
        return dcetime;
    }

    public void setDcetime(String dcetime) {
        this.dcetime = dcetime;
    }

    public String getCzcetime() {
        return czcetime;
    }

    public void setCzcetime(String czcetime) {
        this.czcetime = czcetime;
    }

    public String getFfextime() {
        return ffextime;
    }

    public void setFfextime(String ffextime) {
        this.ffextime = ffextime;
    }

    public String getInetime() {
        return inetime;
    }

    public void setInetime(String inetime) {
        this.inetime = inetime;
    }

    public int getAvareqid() {
        return avareqid;
    }

    public void setAvareqid(int avareqid) {
        this.avareqid = avareqid;
    }

    public String getBrokerfrontuuid() {
        return brokerfrontuuid;
    }

    public void setBrokerfrontuuid(String brokerfrontuuid) {
        this.brokerfrontuuid = brokerfrontuuid;
    }
}
