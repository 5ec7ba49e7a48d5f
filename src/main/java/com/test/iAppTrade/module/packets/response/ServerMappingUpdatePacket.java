/*
 * Holds a server-mapping push: a transaction id, an error code and message, and a list of
 * ServerMap entries, each made of six string fields headed by a broker. The default constructor
 * routes the packet to DispatcherType.LoginServer. Every other member is a plain getter or setter,
 * so values come only from whatever calls the setters, with no parsing, defaults or checks.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import java.util.List;

/**
 * 服务端映射更新推送
 */
public class ServerMappingUpdatePacket extends BasePacket
{
    private String txid;
    private String err;
    private String msg;
    /**
     * Stays null until setServermap is called. The list reference is stored as given, so later
     * changes to that list show through getServermap.
     */
    private List<ServerMap> servermap;

    /**
     * 默认构造方法
     */
    public ServerMappingUpdatePacket()
    {
        super();
        // This route is fixed at construction; no setter in this class changes it.
        dispatcherType = DispatcherType.LoginServer;
    }

    /**
     * 获取TransactionId
     * @return TransactionId
     */
    public String getTxid()
    {
        return txid;
    }

    /**
     * 设置TransactionId
     * @param txid TransactionId
     */
    public void setTxid(String txid)
    {
        this.txid = txid;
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
     * 获取服务端映射数据
     * @return 服务端映射数据
     */
    public List<ServerMap> getServermap()
    {
        return servermap;
    }

    /**
     * 设置服务端映射数据
     * @param servermap 服务端映射数据
     */
    public void setServermap(List<ServerMap> servermap)
    {
        this.servermap = servermap;
    }

    /**
     * 内部服务端映射数据
     */
    public static class ServerMap
    {
        /**
         * All six fields are strings stored without conversion or validation, and any that are
         * never set stay null.
         */
        private String broker;
        private String asip;
        private String asptcl;
        private String aspt;
        private String cntip;
        private String cntpt;

        public String getBroker()
        {
            return broker;
        }

        public void setBroker(String broker)
        {
            this.broker = broker;
        }

        public String getAsip()
        {
            return asip;
        }

        public void setAsip(String asip)
        {
            this.asip = asip;
        }

        public String getAsptcl()
        {
            return asptcl;
        }

        public void setAsptcl(String asptcl)
        {
            this.asptcl = asptcl;
        }

        public String getAspt()
        {
            return aspt;
        }

        public void setAspt(String aspt)
        {
            this.aspt = aspt;
        }

        public String getCntip()
        {
            return cntip;
        }

        public void setCntip(String cntip)
        {
            this.cntip = cntip;
        }

        public String getCntpt()
        {
            return cntpt;
        }

        public void setCntpt(String cntpt)
        {
            this.cntpt = cntpt;
        }
    }
}
