package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * 模拟交易登录相关推送
 */
public class SimTradingLoginUpdate extends BasePacket
{
    private String accn;
    private String trddate;
    private String uuid;
    private String serial;
    private String userid;
    private String thirdid;
    /**
     * The spelling lcoalip is repeated in getLcoalip and setLcoalip. Renaming only one of the
     * three breaks the pairing.
     */
    private String lcoalip;
    private String forip;
    private String sysname;
    /**
     * frontid, sesid and avareqid are ints and read 0 when never set, while the String fields read
     * null. An unset value cannot be told apart from a real zero.
     */
    private int frontid;
    private int sesid;
    /**
     * maxoref is kept as a String although it holds a maximum sequence number. Any ordering must
     * parse it first, because as text "9" sorts after "10".
     */
    private String maxoref;
    /**
     * The per-exchange times are stored as received, without parsing. This differs from the time
     * in PushChartPacket, which is converted on set.
     */
    private String shfetime;
    private String dcetime;
    private String czcetime;
    private String ffextime;
    private String inetime;
    private int avareqid;
    private String brkid;
    private String id;
    private String brokerfrontuuid;
    private String err;
    /**
     * An absent type reads as 0, the same as a received 0.
     */
    private int type;
    private String msg;

    /**
     * 默认构造方法
     */
    public SimTradingLoginUpdate()
    {
        super();
        // The base constructor runs first, so this route to the trade login service overrides any
        // it set.
        dispatcherType = DispatcherType.TradeLoginService;
    }

    /**
     * 获取登录类型
     * @return 登录类型
     */
    public int getType()
    {
        return type;
    }

    /**
     * 设置登录类型
     * @param type 登录类型
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * 获取错误代码
     * @return 错误代码
     */
    public String getErr()
    {
        return err;
    }

    /**
     * 设置错误代码
     * @param err 错误代码
     */
    public void setErr(String err)
    {
        this.err = err;
    }

    /**
     * 获取错误描述
     * @return 错误描述
     */
    public String getMsg()
    {
        return msg;
    }

    /**
     * 设置错误描述
     * @param msg 错误描述
     */
    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    /**
     * 获取真实账号
     * @return 真实账号
     */
    public String getAccn()
    {
        return accn;
    }

    /**
     * 设置真实账号
     * @param accn 真实账号
     */
    public void setAccn(String accn)
    {
        this.accn = accn;
    }

    /**
     * Returns trddate exactly as stored; nothing in this class parses or checks its format.
     */
    public String getTrddate()
    {
        return trddate;
    }

    /**
     * 设置交易日期
     * @param trddate 交易日期
     */
    public void setTrddate(String trddate)
    {
        this.trddate = trddate;
    }

    /**
     * 获取系统UUID
     * @return 系统UUID
     */
    public String getUuid()
    {
        return uuid;
    }

    /**
     * 设置系统UUID
     * @param uuid 系统UUID
     */
    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    /**
     * 获取用户登录终端序列号
     * @return 用户登录终端序列号
     */
    public String getSerial()
    {
        return serial;
    }

    /**
     * 设置用户登录终端序列号
     * @param serial 用户登录终端序列号
     */
    public void setSerial(String serial)
    {
        this.serial = serial;
    }

    /**
     * 获取用户ID
     * @return 用户ID
     */
    public String getUserid()
    {
        return userid;
    }

    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    /**
     * 获取第三方代理商ID
     * @return 第三方代理商ID
     */
    public String getThirdid()
    {
        return thirdid;
    }

    /**
     * 设置第三方代理商ID
     * @param thirdid 第三方代理商ID
     */
    public void setThirdid(String thirdid)
    {
        this.thirdid = thirdid;
    }

    /**
     * 获取本地IP地址
     * @return 本地IP地址
     */
    public String getLcoalip()
    {
        return lcoalip;
    }

    /**
     * 设置本地IP地址
     * @param lcoalip 本地IP地址
     */
    public void setLcoalip(String lcoalip)
    {
        this.lcoalip = lcoalip;
    }

    /**
     * 获取前面广播的IP地址
     * @return 前面广播的IP地址
     */
    public String getForip()
    {
        return forip;
    }

    /**
     * 设置前面广播的IP地址
     * @param forip 前面广播的IP地址
     */
    public void setForip(String forip)
    {
        this.forip = forip;
    }

    /**
     * 获取系统名称
     * @return 系统名称
     */
    public String getSysname()
    {
        return sysname;
    }

    /**
     * 设置系统名称
     * @param sysname 系统名称
     */
    public void setSysname(String sysname)
    {
        this.sysname = sysname;
    }

    /**
     * 获取front number
     * @return front number
     */
    public int getFrontid()
    {
        return frontid;
    }

    /**
     * 设置front number
     * @param frontid front number
     */
    public void setFrontid(int frontid)
    {
        this.frontid = frontid;
    }

    /**
     * 获取session number
     * @return session number
     */
    public int getSesid()
    {
        return sesid;
    }

    /**
     * 设置session number
     * @param sesid session number
     */
    public void setSesid(int sesid)
    {
        this.sesid = sesid;
    }

    /**
     * 获取本地报单最大序号
     * @return 本地报单最大序号
     */
    public String getMaxoref()
    {
        return maxoref;
    }

    /**
     * 设置本地报单最大序号
     * @param maxoref 本地报单最大序号
     */
    public void setMaxoref(String maxoref)
    {
        this.maxoref = maxoref;
    }

    /**
     * 获取上期所返回时间
     * @return 上期所返回时间
     */
    public String getShfetime()
    {
        return shfetime;
    }

    /**
     * 设置上期所返回时间
     * @param shfetime 上期所返回时间
     */
    public void setShfetime(String shfetime)
    {
        this.shfetime = shfetime;
    }

    /**
     * 获取大商所返回时间
     * @return 大商所返回时间
     */
    public String getDcetime()
    {
        return dcetime;
    }

    /**
     * 设置大商所返回时间
     * @param dcetime 大商所返回时间
     */
    public void setDcetime(String dcetime)
    {
        this.dcetime = dcetime;
    }

    /**
     * 获取郑州所返回时间
     * @return 郑州所返回时间
     */
    public String getCzcetime()
    {
        return czcetime;
    }

    /**
     * 设置郑州所返回时间
     * @param czcetime 郑州所返回时间
     */
    public void setCzcetime(String czcetime)
    {
        this.czcetime = czcetime;
    }

    /**
     * 获取中金所返回时间
     * @return 中金所返回时间
     */
    public String getFfextime()
    {
        return ffextime;
    }

    /**
     * 设置中金所返回时间
     * @param ffextime 中金所返回时间
     */
    public void setFfextime(String ffextime)
    {
        this.ffextime = ffextime;
    }

    /**
     * 获取INE返回时间
     * @return INE返回时间
     */
    public String getInetime()
    {
        return inetime;
    }

    /**
     * 设置INE返回时间
     * @param inetime INE返回时间
     */
    public void setInetime(String inetime)
    {
        this.inetime = inetime;
    }

    /**
     * 获取当前最大avareqid
     * @return 当前最大avareqid
     */
    public int getAvareqid()
    {
        return avareqid;
    }

    /**
     * 设置当前最大avareqid
     * @param avareqid 当前最大avareqid
     */
    public void setAvareqid(int avareqid)
    {
        this.avareqid = avareqid;
    }

    /**
     * 获取经纪商ID
     * @return 经纪商ID
     */
    public String getBrkid()
    {
        return brkid;
    }

    /**
     * 设置经纪商ID
     * @param brkid 经纪商ID
     */
    public void setBrkid(String brkid)
    {
        this.brkid = brkid;
    }

    /**
     * 获取ID
     * @return ID
     */
    public String getId()
    {
        return id;
    }

    /**
     * 设置ID
     * @param id ID
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * 获取brokerfrontuuid
     * @return brokerfrontuuid
     */
    public String getBrokerfrontuuid()
    {
        return brokerfrontuuid;
    }

    /**
     * 设置brokerfrontuuid
     * @param brokerfrontuuid brokerfrontuuid
     */
    public void setBrokerfrontuuid(String brokerfrontuuid)
    {
        this.brokerfrontuuid = brokerfrontuuid;
    }
}
