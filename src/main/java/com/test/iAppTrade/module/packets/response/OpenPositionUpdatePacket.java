/*
 * Carries one position-update record as public fields, grouped as identifiers (sym, brkid, accn),
 * volumes and frozen counts, cost, margin and fee amounts, profits, settlement prices, and the
 * seqid, islast, err and msg fields. The constructor tags every instance for
 * DispatcherType.TransactionService so BasePacket-based routing sends it there. Unlike
 * OrderUpdatePacket, it sets no packet type. Each field is also reached through a getter and
 * setter that read or write it directly, with no validation or conversion, so both access paths
 * share the same state. Numeric fields start at 0 and strings at null until something fills them.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * 单条（持仓）更新数据的响应包
 */

public class OpenPositionUpdatePacket extends BasePacket {

    /**
     * Only the dispatcher target is fixed here. Every data field keeps its Java default until it
     * is filled from the wire or set by a caller.
     */
    public OpenPositionUpdatePacket() {
        this.dispatcherType = DispatcherType.TransactionService;
    }

    // 合约标识
    public String sym;

    // 券商编号
    public String brkid;

    // 交易资金帐号
    public String accn;

    // 持仓多空属性
    public int posdir;

    // Hedge		char	投机套保标志
    public int hedge;

    // Posdate		int32	日期
    public int posdate;

    // Ydpos		int32	昨仓
    public int ydpos;

    // Pos			int32	总持仓
    public int pos;

    // Lfrzn		int32	多仓冻结
    public int lfrzn;

    // Sfrzn		int32	空仓冻结
    public int sfrzn;

    // Lfrznv		int32	多仓损益冻结
    public int lfrznv;

    // Sfrznv		int32	空仓损益冻结
    public int sfrznv;

    // Ovol		int32	敝口开仓量
    public int ovol;

    // Cvol		int32	敝口平仓量
    public int cvol;

    // Oamt		double	敝口开仓金额
    public double oamt;

    // Camt		double	敝口平仓金额
    public double camt;

    // Poscost		double	总持仓成本
    public double poscost;

    // Premgn		double	昨保证金
    public double premgn;

    // Usemgn		double	已用保证金
    public double usemgn;

    // Frznmgn		double	冻结保证金
    public double frznmgn;

    // Frzncash	double	冻结交易费用
    public double frzncash;

    // Frzncmmn	double	冻结手续费
    public double frzncmmn;

    // Cashin		double	出入金
    public double cashin;

    // Cmmn		double	手续费
    public double cmmn;

    // Cprof		double	平仓盈亏
    public double cprof;

    // Posprof		double	持仓盈亏
    public double posprof;

    // Presttlpx	double	昨结算价
    public double presttlpx;

    // Sttlpx		double	今结算价
    public double sttlpx;

    // Trdday		string	交易日
    public String trdday;

    // Sttlid		int32	结算编号
    public int sttlid;

    // Ocost		double	开仓成本
    public double ocost;

    // Exchmgn		double	交易所保证金
    public double exchmgn;

    // Combpos		double	组合总持仓
    public double combpos;

    // Comblfrzn	double	组合多仓冻结
    public double comblfrzn;

    // Combsfrzn	double	组合空仓冻结
    public double combsfrzn;

    // Cprofbyday	double	分日平仓盈亏
    public double cprofbyday;

    // Cprofbytrd	double	分笔平仓盈亏
    public double cprofbytrd;

    // Todaypos	int32	今仓
    public int todaypos;

    // Mgnrtbymny	double	按金额保证金率
    public double mgnrtbymny;

    // Mgnrtbyvol	double	按手保证金
    public double mgnrtbyvol;

    // Strkfrzn	double	期权期权行权冻结
    public double strkfrzn;

    // Strkfrznamt	double	期权行权冻结金额
    public double strkfrznamt;

    // Abdnfrzn	double	期权持仓放弃冻结
    public double abdnfrzn;

    // Seqid		int32	包序号
    public int seqid;

    // Islast		int32	是否更新结束
    public int islast;

    // Err			string	报单错误码
    public String err;

    // Msg			string	报单错误消息
    public String msg;

    public String getSym() {
        return sym;
    }

    public void setSym(String sym) {
        this.sym = sym;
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

    /**
     * The direction stays a bare int code. Nothing in this class maps it to long or short, so
     * callers interpret the number themselves.
     */
    public int getPosdir() {
        return posdir;
    }

    public void setPosdir(int posdir) {
        this.posdir = posdir;
    }

    /**
     * Hedge is held as an int here, whereas OrderUpdatePacket keeps hedge as a String and builds
     * keys from its first char code. Convert one to the other before matching the two packets.
     */
    public int getHedge() {
        return hedge;
    }

    public void setHedge(int hedge) {
        this.hedge = hedge;
    }

    /**
     * The position date is an int, while trdday is a String. The two are never reconciled in this
     * class.
     */
    public int getPosdate() {
        return posdate;
    }

    public void setPosdate(int posdate) {
        this.posdate = posdate;
    }

    public int getYdpos() {
        return ydpos;
    }

    public void setYdpos(int ydpos) {
        this.ydpos = ydpos;
    }

    /**
     * The total is stored on its own, next to ydpos and todaypos. No code here keeps pos equal to
     * their sum, so the sender's value is what callers get.
     */
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * The frozen counts are plain ints with no bound. Nothing stops them from exceeding pos or
     * going negative.
     */
    public int getLfrzn() {
        return lfrzn;
    }

    public void setLfrzn(int lfrzn) {
        this.lfrzn = lfrzn;
    }

    public int getSfrzn() {
        return sfrzn;
    }

    public void setSfrzn(int sfrzn) {
        this.sfrzn = sfrzn;
    }

    public int getLfrznv() {
        return lfrznv;
    }

    public void setLfrznv(int lfrznv) {
        this.lfrznv = lfrznv;
    }

    public int getSfrznv() {
        return sfrznv;
    }

    public void setSfrznv(int sfrznv) {
        this.sfrznv = sfrznv;
    }

    public int getOvol() {
        return ovol;
    }

    public void setOvol(int ovol) {
        this.ovol = ovol;
    }

    public int getCvol() {
        return cvol;
    }

    public void setCvol(int cvol) {
        this.cvol = cvol;
    }

    public double getOamt() {
        return oamt;
    }

    public void setOamt(double oamt) {
        this.oamt = oamt;
    }

    public double getCamt() {
        return camt;
    }

    public void setCamt(double camt) {
        this.camt = camt;
    }

    /**
     * Cost, margin, fee and profit amounts are doubles passed through unchanged. No rounding or
     * currency scaling happens in this class.
     */
    public double getPoscost() {
        return poscost;
    }

    public void setPoscost(double poscost) {
        this.poscost = poscost;
    }

    public double getPremgn() {
        return premgn;
    }

    public void setPremgn(double premgn) {
        this.premgn = premgn;
    }

    public double getUsemgn() {
        return usemgn;
    }

    public void setUsemgn(double usemgn) {
        this.usemgn = usemgn;
    }

    public double getFrznmgn() {
        return frznmgn;
    }

    public void setFrznmgn(double frznmgn) {
        this.frznmgn = frznmgn;
    }

    public double getFrzncash() {
        return frzncash;
    }

    public void setFrzncash(double frzncash) {
        this.frzncash = frzncash;
    }

    public double getFrzncmmn() {
        return frzncmmn;
    }

    public void setFrzncmmn(double frzncmmn) {
        this.frzncmmn = frzncmmn;
    }

    public double getCashin() {
        return cashin;
    }

    public void setCashin(double cashin) {
        this.cashin = cashin;
    }

    public double getCmmn() {
        return cmmn;
    }

    public void setCmmn(double cmmn) {
        this.cmmn = cmmn;
    }

    public double getCprof() {
        return cprof;
    }

    public void setCprof(double cprof) {
        this.cprof = cprof;
    }

    public double getPosprof() {
        return posprof;
    }

    public void setPosprof(double posprof) {
        this.posprof = posprof;
    }

    public double getPresttlpx() {
        return presttlpx;
    }

    public void setPresttlpx(double presttlpx) {
        this.presttlpx = presttlpx;
    }

    /**
     * Today's and yesterday's settlement prices are independent fields. Nothing here derives
     * posprof or cprof from them.
     */
    public double getSttlpx() {
        return sttlpx;
    }

    public void setSttlpx(double sttlpx) {
        this.sttlpx = sttlpx;
    }

    public String getTrdday() {
        return trdday;
    }

    public void setTrdday(String trdday) {
        this.trdday = trdday;
    }

    public int getSttlid() {
        return sttlid;
    }

    public void setSttlid(int sttlid) {
        this.sttlid = sttlid;
    }

    public double getOcost() {
        return ocost;
    }

    public void setOcost(double ocost) {
        this.ocost = ocost;
    }

    public double getExchmgn() {
        return exchmgn;
    }

    public void setExchmgn(double exchmgn) {
        this.exchmgn = exchmgn;
    }

    /**
     * The combined-position counts are doubles, although the plain position counts are ints. Cast
     * deliberately when comparing combpos with pos.
     */
    public double getCombpos() {
        return combpos;
    }

    public void setCombpos(double combpos) {
        this.combpos = combpos;
    }

    public double getComblfrzn() {
        return comblfrzn;
    }

    public void setComblfrzn(double comblfrzn) {
        this.comblfrzn = comblfrzn;
    }

    public double getCombsfrzn() {
        return combsfrzn;
    }

    public void setCombsfrzn(double combsfrzn) {
        this.combsfrzn = combsfrzn;
    }

    public double getCprofbyday() {
        return cprofbyday;
    }

    public void setCprofbyday(double cprofbyday) {
        this.cprofbyday = cprofbyday;
    }

    public double getCprofbytrd() {
        return cprofbytrd;
    }

    public void setCprofbytrd(double cprofbytrd) {
        this.cprofbytrd = cprofbytrd;
    }

    public int getTodaypos() {
        return todaypos;
    }

    public void setTodaypos(int todaypos) {
        this.todaypos = todaypos;
    }

    /**
     * The two margin rates are stored side by side. This class never chooses between them or
     * computes a margin from them.
     */
    public double getMgnrtbymny() {
        return mgnrtbymny;
    }

    public void setMgnrtbymny(double mgnrtbymny) {
        this.mgnrtbymny = mgnrtbymny;
    }

    public double getMgnrtbyvol() {
        return mgnrtbyvol;
    }

    public void setMgnrtbyvol(double mgnrtbyvol) {
        this.mgnrtbyvol = mgnrtbyvol;
    }

    public double getStrkfrzn() {
        return strkfrzn;
    }

    public void setStrkfrzn(double strkfrzn) {
        this.strkfrzn = strkfrzn;
    }

    public double getStrkfrznamt() {
        return strkfrznamt;
    }

    public void setStrkfrznamt(double strkfrznamt) {
        this.strkfrznamt = strkfrznamt;
    }

    public double getAbdnfrzn() {
        return abdnfrzn;
    }

    public void setAbdnfrzn(double abdnfrzn) {
        this.abdnfrzn = abdnfrzn;
    }

    /**
     * This seqid defaults to 0, unlike OrderUpdatePacket, where seqid starts at Integer.MIN_VALUE.
     * Here 0 cannot mark a sequence number that was never set.
     */
    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    /**
     * The islast flag is an int, not a boolean. This class gives no meaning to any particular
     * value, so consumers decide which number closes a batch of updates.
     */
    public int getIslast() {
        return islast;
    }

    public void setIslast(int islast) {
        this.islast = islast;
    }

    /**
     * The error code is a String here, while PositionRatioRespPacket holds err as an int. Compare
     * them as their own types.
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
}
