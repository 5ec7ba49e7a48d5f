/*
 * Models one order record, either received from the trading server or built locally from an
 * EnterOrder request by createByEnterOrder. Every instance is tagged for TransactionService with
 * the OrderResp packet type. Beyond plain accessors, it builds lookup keys. createOrderKey joins
 * the instrument ID, exchange and osysid through InformationMgr's instrument lookup.
 * createCloseOrderKey and createPositionKey join sym, a side value and the hedge char code.
 * compareTo orders records by idate and then itime, checkPendingOrder classifies ostatus, and
 * clone copies a working subset of fields with new volume figures.
 */
package com.test.iAppTrade.module.packets.response;

import android.support.annotation.NonNull;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.PacketType;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.request.EnterOrder;

import java.util.Date;

import unnamed.AccountInfo;
import unnamed.AppUtils;
import unnamed.DateFormatter;
import unnamed.InformationMgr;
import unnamed.TradeLoginService;
import unnamed.TradeTextUtils;
import unnamed.ValueUtils;

/**
 * 单条 报单更新数据的响应包
 * 单条报单更新存放成交价，成交量，废单原因等
 */
public class OrderUpdatePacket extends BasePacket implements Comparable<OrderUpdatePacket> {
    /**
     * Both the dispatcher target and the OrderResp packet type are fixed at construction. Records
     * made by clone and createByEnterOrder therefore carry them too.
     */
    public OrderUpdatePacket() {
        this.dispatcherType = DispatcherType.TransactionService;
        this.setPt(PacketType.OrderResp.getPacketType());
    }

    // 券商编号
    public String brkid;

    // 交易资金帐号
    public String accn;

    // 合约
    public String sym;

    // 报单引用
    public String oref;

    // 买卖方向
    public int side;

    // 开平方向
    public String offset;

    // 投保方向
    public String hedge;

    // 委托价
    public double price;

    // 报单数量
    public int vol;

    // 触发条件
    public int tcond;

    // 有效期
    public String gtd;

    // 数量条件
    public int vcond;

    // 最小数量
    public int minv;

    // 价格条件
    public int ccond;

    // 止损价
    public double stopprc;

    // 报单原因
    public int reason;

    // 自动终止
    public int autosus;

    // 业务单元
    public String bunit;

    // Reqid		int32	请求号
    public int reqid;

    // Olocalid	string	本地报单编号
    public String olocalid;

    // Exchg		string	交易所代码
    public String exchg;

    // Clientid	string	客户代码
    public String clientid;

    // Substatus	int32	报单细状态
    public int substatus;

    // Trdday		string	交易日
    public String trdday;

    // Frontid		int32	前置编号
    public int frontid = Integer.MIN_VALUE;

    // Sesid		int32	会话编号
    public int sesid = Integer.MIN_VALUE;

    // Oseq		int32	报单序号
    public int oseq;

    // Ostatus		char	报单状态
    public int ostatus;

    // Otype		char	报单委托类型
    public int otype;

    // Product		string	产品代码
    public String product;

    // Vtrad		int32	已成数量
    public int vtrad;

    // Vtotal		int32	未成数量
    public int vtotal;

    // Avgpx		double	成交均价
    public double avgpx;

    // Idate		string	报单日期
    public String idate;

    // Itime		string	报单时间
    public String itime;

    // Atime		string	激活时间
    public String atime;

    // Stime		string	挂起时间
    public String stime;

    // Utime		string	最后修改时间
    public String utime;

    // Ctime		string	撤销时间
    public String ctime;

    // Osysid		string	系统报单编号
    public String osysid;

    // Osrc		char	报单发起方
    public int osrc;

    // Swap		int32	互换单标志
    public int swap;

    // Smsg		string	状态信息
    public String smsg;

    // Frcclose	int32	锁定仓位
    public int frcclose;

    // Seqid		int32	包序号
    public int seqid = Integer.MIN_VALUE;

    // Islast		int32	是否更新结束
    public int islast;

    // Err			string	报单错误码
    public String err;

    // Msg			string	报单错误消息
    public String msg;

    // 非官方协议扩展字段
    // 用于提交到交易服务器报单请求时的本地标识
    public boolean isLocalOrder = false;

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


    /**
     * The ptype field is declared further down the class, but it behaves like the others: 0 until
     * set.
     */
    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getHedge() {
        return hedge;
    }

    public void setHedge(String hedge) {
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

    public int getTcond() {
        return tcond;
    }

    public void setTcond(int tcond) {
        this.tcond = tcond;
    }

    public String getGtd() {
        return gtd;
    }

    public void setGtd(String gtd) {
        this.gtd = gtd;
    }

    public int getVcond() {
        return vcond;
    }

    public void setVcond(int vcond) {
        this.vcond = vcond;
    }

    public int getMinv() {
        return minv;
    }

    public void setMinv(int minv) {
        this.minv = minv;
    }

    public int getCcond() {
        return ccond;
    }

    public void setCcond(int ccond) {
        this.ccond = ccond;
    }

    public double getStopprc() {
        return stopprc;
    }

    public void setStopprc(double stopprc) {
        this.stopprc = stopprc;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getAutosus() {
        return autosus;
    }

    public void setAutosus(int autosus) {
        this.autosus = autosus;
    }

    public String getBunit() {
        return bunit;
    }

    public void setBunit(String bunit) {
        this.bunit = bunit;
    }

    public int getReqid() {
        return reqid;
    }

    public void setReqid(int reqid) {
        this.reqid = reqid;
    }

    public String getOlocalid() {
        return olocalid;
    }

    public void setOlocalid(String olocalid) {
        this.olocalid = olocalid;
    }

    public String getExchg() {
        return exchg;
    }

    public void setExchg(String exchg) {
        this.exchg = exchg;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public int getSubstatus() {
        return substatus;
    }

    public void setSubstatus(int substatus) {
        this.substatus = substatus;
    }

    public String getTrdday() {
        return trdday;
    }

    public void setTrdday(String trdday) {
        this.trdday = trdday;
    }

    public String getOsysid() {
        return osysid;
    }

    public void setOsysid(String osysid) {
        this.osysid = osysid;
    }

    public int getOsrc() {
        return osrc;
    }

    public void setOsrc(int osrc) {
        this.osrc = osrc;
    }

    /**
     * The status is an int that holds a char code. checkPendingOrder compares it against character
     * literals, so store the code point of the status char, such as 51 for '3'.
     */
    public int getOstatus() {
        return ostatus;
    }

    public void setOstatus(int ostatus) {
        this.ostatus = ostatus;
    }

    public int getOtype() {
        return otype;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    // Ptype		int32	成交价格类型
    public int ptype;

    public int getVtrad() {
        return vtrad;
    }

    public void setVtrad(int vtrad) {
        this.vtrad = vtrad;
    }

    public int getVtotal() {
        return vtotal;
    }

    public void setVtotal(int vtotal) {
        this.vtotal = vtotal;
    }

    public String getIdate() {
        return idate;
    }

    public void setIdate(String idate) {
        this.idate = idate;
    }

    public String getItime() {
        return itime;
    }

    public void setItime(String itime) {
        this.itime = itime;
    }

    public String getAtime() {
        return atime;
    }

    public void setAtime(String atime) {
        this.atime = atime;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getOseq() {
        return oseq;
    }

    public void setOseq(int oseq) {
        this.oseq = oseq;
    }

    // 根据合约ID、交易所代码、OrderSysId作为关键字
    public String createOrderKey() {
        // The lookup must find an instrument for sym, because its ID and exchange are read from
        // the result with no check.
        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(this.sym);
        // The second and third arguments each get a leading "-" on top of the separators in the
        // format. For example, instrument "AB1", exchange "EX" and osysid "77" give "AB1--EX--77".
        // Any key compared with this one must use the same layout.
        return String.format("%s-%s-%s", instrumentInfo.getInstrumentID(), "-"
                + instrumentInfo.getExchangeID(), "-" + this.getOsysid());
    }

    /**
     * Trims sym in place, so every key built afterwards uses the shortened symbol.
     */
    public void changeInstrumentId() {
        // A blank symbol is left as it is, which avoids calling indexOf on null.
        if (ValueUtils.isBlank(sym)) {
            return;
        }

        // Only the text before the first dot is kept, so "AB1.EX" becomes "AB1". A dot at index 0
        // fails the > 0 test and the symbol stays unchanged, because cutting there would leave an
        // empty string.
        int posDot = sym.indexOf(".");
        if (posDot > 0) {
            sym = sym.substring(0, posDot);
        }
    }

    public String createCloseOrderKey() {
        // The key concatenates sym, side in decimal and the numeric char code of hedge's first
        // character. For example, sym "AB1", side 1 and hedge "1" (code 49) give "AB1149". The
        // hedge field must be non-null and non-empty.
        return String.format("%s%d%d", sym, side, (int) hedge.charAt(0));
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


    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSmsg() {
        return smsg;
    }

    public void setSmsg(String smsg) {
        this.smsg = smsg;
    }

    /**
     * A record counts as pending when its status code is '1', '3' or 'a' (ints 49, 51, 97).
     * Because createByEnterOrder sets status 51, a freshly built local order always tests as
     * pending.
     */
    public boolean checkPendingOrder() {
        return ostatus == '1' || ostatus == '3' || ostatus == 'a';
    }

    // 平仓
    public int getFrcclose() {
        return frcclose;
    }

    public void setFrcclose(int frcclose) {
        this.frcclose = frcclose;
    }

    // swap
    public int getSwap() {
        return swap;
    }

    public void setSwap(int swap) {
        this.swap = swap;
    }

    // 平均成交价
    public double getAvgpx() {
        return avgpx;
    }

    public void setAvgpx(double avgpx) {
        this.avgpx = avgpx;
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

    public String createPositionKey() {
        // The key has the same layout as createCloseOrderKey, but the side is first passed through
        // DirectionReverser.opposite. The two keys can differ only in that middle number.
        int dir = TradeTextUtils.DirectionReverser.opposite(side);
        return sym + dir + (int) hedge.charAt(0);
    }

    /**
     * Records with a blank idate sort before dated ones, and two blank dates compare equal. Dated
     * records compare first by idate and then by itime, using plain String ordering.
     */
    @Override
    public int compareTo(@NonNull OrderUpdatePacket o) {
        if (ValueUtils.isBlank(this.idate) && ValueUtils.isBlank(o.idate)) {
            return 0;
        }
        if (ValueUtils.isBlank(this.idate)) {
            return -1;
        } else if (ValueUtils.isBlank(o.idate)) {
            return 1;
        } else {
            // String order matches time order only for fixed-width, zero-padded values. For
            // example, "9..." sorts after "10..." because '9' > '1'.
            if (!this.idate.equals(o.idate)) {
                return this.idate.compareTo(o.idate);
            } else {
                // This branch is reached only when both dates match. Both itime values must then
                // be non-null.
                return this.itime.compareTo(o.itime);
            }
        }
    }

    /**
     * 复制
     */
    public static OrderUpdatePacket clone(OrderUpdatePacket rhs, int vol, int vtotal) {
        // The constructor already sets the dispatcher and packet type. Fields not copied below
        // keep their defaults: vtrad and avgpx are 0, osysid and smsg are null, seqid is
        // Integer.MIN_VALUE and isLocalOrder is false.
        OrderUpdatePacket result = new OrderUpdatePacket();

        result.brkid = rhs.brkid;
        result.accn = rhs.accn;

        result.sym = rhs.sym;
        result.oref = rhs.oref;
        result.side = rhs.side;
        result.hedge = rhs.hedge;

        // The volume figures come from the caller, not from rhs. This lets one order be copied
        // with adjusted quantities while its identity and price terms stay the same.
        result.vol = vol;
        result.vtotal = vtotal;

        // Copying frontid and sesid keeps the copy tied to the same session. If rhs never had them
        // set, the copy carries Integer.MIN_VALUE.
        result.frontid = rhs.frontid;
        result.sesid = rhs.sesid;

        result.ostatus = rhs.ostatus;
        result.offset = rhs.offset;

        result.idate = rhs.idate;
        result.itime = rhs.itime;

        result.price = rhs.price;
        result.ptype = rhs.ptype;
        result.tcond = rhs.tcond;
        result.minv = rhs.minv;
        result.gtd = rhs.gtd;
        result.vcond = rhs.vcond;
        result.ccond = rhs.ccond;
        result.stopprc = rhs.stopprc;
        result.reason = rhs.reason;
        result.autosus = rhs.autosus;
        result.bunit = rhs.bunit;

        return result;
    }

    /**
     * 根据报单生成报单展示用模型
     */
    public static OrderUpdatePacket createByEnterOrder(EnterOrder packet) {
        // 委托展示对象创建

        AccountInfo info = TradeLoginService.getInstance().getLoginSession();

        // Broker, account, front and session IDs come from the current login session, and the
        // order terms come from the EnterOrder packet. The login session must exist, because its
        // getters are called with no check.
        OrderUpdatePacket order = new OrderUpdatePacket();
        order.brkid = info.getBrokerId();
        order.accn = info.getAcc();
        order.frontid = info.getFrontId();

        order.side = packet.side;
        order.offset = packet.offset;

        order.vol = packet.vol;
        // Nothing has traded yet, so the remaining volume equals the full order volume and the
        // traded volume is 0.
        order.vtotal = packet.vol; // 剩余数量
        order.vtrad = 0; // 已成交数量

        // The value 51 is the code of '3', one of the statuses checkPendingOrder accepts.
        order.ostatus = 51; // 状态
        // The local clock stamps the order time and date, so compareTo orders the new record by
        // when it was built on this device.
        order.itime = AppUtils.getCurrentTime();
        order.idate = DateFormatter.formatDate(new Date());

        order.minv = packet.minv; // 最小成交量
        order.reason = packet.reason; // 报单原因
        order.autosus = packet.autosus;
        order.bunit = packet.bunit;
        order.stopprc = packet.stopprc;
        order.ccond = packet.ccond;
        order.price = packet.price;
        order.ptype = packet.ptype;
        order.tcond = packet.tcond;
        order.gtd = packet.gtd;
        order.vcond = packet.vcond;

        order.sesid = info.getSessionId();
        order.sym = packet.sym;
        order.oref = packet.oref;
        order.hedge = packet.hedge;
        // The status text is a fixed literal, and no server-assigned osysid is set. Until one is
        // assigned, createOrderKey ends in "-null".
        order.smsg = "未触发";
        order.frcclose = packet.frcclose;

        return order;
    }

}
