/*
 * Holds the fields of a trading-account login request on top of BasePacket. The constructor stamps
 * packet type 209, and callers fill in each field through its setter before the packet is passed
 * on. No method here checks or converts a value; each getter returns what was last set. Two int
 * fields, isAms and len, start at Integer.MIN_VALUE instead of Java's default 0. tradePlatformType
 * keeps 0.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class TradingLogin extends BasePacket {

    //券商代码
    private String brkid;
    //资金账号
    private String accn;
    //资金账号密码
    private String passwd;
    //用户端产品信息
    private String uproduct;
    //内部厂商信息
    private String iproduct;

    //协议版本
    private String protocol;
    //Mac地址
    private String mac;
    //资金账号密码2
    private String passwd2;
    //UUID
    private String uuid;
    //BIOS SN
    private String serial;
    //用户ID
    private String userid;
    //本地IP
    private String localip;
    //券商用户中心UUID
    private String brkfntuuid;
    //交易日期
    private String trddate;
    //保留字段
    private String reservedField;
    //交易平台类型
    private int tradePlatformType;
    //认证码
    private String authCode;
    //券商前置IP
    private String brkfntIp;
    //是否AMS交易标识
    private int isAms = Integer.MIN_VALUE;
    //用户终端信息
    private String cInfo;
    
    
	//当前选中券商的IP
    private String brkSelectIP;
	/**
	 * brkSelectIP is stored apart from brkfntIp, and neither setter copies into the other, so each
	 * must be set on its own.
	 */
	public String getBrkSelectIP() {
		return brkSelectIP;
	}

	public void setBrkSelectIP(String brkSelectIP) {
		this.brkSelectIP = brkSelectIP;
	}


    {
        //包长度
        len = Integer.MIN_VALUE;
    }

    /**
     * The instance initializer block above sets len to Integer.MIN_VALUE, and this declaration has
     * no initializer, so that value stands. Field initializers and initializer blocks run in
     * textual order, so an initializer added here would run after the block and replace its value.
     */
    private int len;

    /**
     * The instance initializers have already run when this body starts, so len and isAms hold
     * Integer.MIN_VALUE and the packet type is set to 209 through the inherited setPt.
     */
    public TradingLogin() {
        setPt(209);
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    /**
     * Declared after its accessors, which Java permits. It has no initializer, so it is null until
     * setSystemType is called.
     */
    private String systemType;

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

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getUproduct() {
        return uproduct;
    }

    public void setUproduct(String uproduct) {
        this.uproduct = uproduct;
    }

    public String getIproduct() {
        return iproduct;
    }

    public void setIproduct(String iproduct) {
        this.iproduct = iproduct;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPasswd2() {
        return passwd2;
    }

    public void setPasswd2(String passwd2) {
        this.passwd2 = passwd2;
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

    public String getLocalip() {
        return localip;
    }

    public void setLocalip(String localip) {
        this.localip = localip;
    }

    public String getBrkfntuuid() {
        return brkfntuuid;
    }

    public void setBrkfntuuid(String brkfntuuid) {
        this.brkfntuuid = brkfntuuid;
    }

    public String getTrddate() {
        return trddate;
    }

    public void setTrddate(String trddate) {
        this.trddate = trddate;
    }

    public String getReservedField() {
        return reservedField;
    }

    public void setReservedField(String reservedField) {
        this.reservedField = reservedField;
    }

    /**
     * Returns 0 until set, the plain int default, unlike isAms and len, which start at
     * Integer.MIN_VALUE.
     */
    public int getTradePlatformType() {
        return tradePlatformType;
    }

    public void setTradePlatformType(int tradePlatformType) {
        this.tradePlatformType = tradePlatformType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getBrkfntIp() {
        return brkfntIp;
    }

    public void setBrkfntIp(String brkfntIp) {
        this.brkfntIp = brkfntIp;
    }

    public int getIsAms() {
        return isAms;
    }

    /**
     * Replaces the Integer.MIN_VALUE starting value. No range is checked, so any int is stored as
     * given.
     */
    public void setIsAms(int isAms) {
        this.isAms = isAms;
    }

    public String getcInfo() {
        return cInfo;
    }

    public void setcInfo(String cInfo) {
        this.cInfo = cInfo;
    }

    public int getLen() {
        return len;
    }

    /**
     * Replaces the starting Integer.MIN_VALUE as given, with no check.
     */
    public void setLen(int len) {
        this.len = len;
    }
}
