/*
 * Carries one snapshot of a fund account's balances, margins, fees, profits and pledge amounts for
 * a broker id and account number, with err and msg for a failed request. Every field is public and
 * also has a getter and setter, so callers may read or write it either way; no method computes,
 * checks or converts a value. The constructor marks each instance for
 * DispatcherType.TransactionService through the inherited dispatcherType field. Numeric fields
 * start at 0.0, sttlid at 0, and strings at null until assigned.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's shape.
 * Adding, removing or renaming members changes that value, and bytes written before such a change
 * then fail to deserialize into this class.
 */
public class AccountDetailPacket extends BasePacket implements Serializable {

    //BrkID	代理ID
    public String brkid;
    //Accn	资金账号
    public String accn;
    //PMortgage	上次质押金额
    public double pmortgage;
    //PCredit	上次信用金额
    public double pcredit;
    //PDeposit	上次入金金额
    public double pdeposit;
    //PBalance	上次结存金额
    public double pbalance;
    //PMargin	上次保证金金额
    public double pmargin;
    //InterestBS	币种利息金额
    public double interestbs;
    //Interest	利息
    public double interest;
    //Deposit	入金金额
    public double deposit;
    //Withdraw	出金金额
    public double withdraw;
    //Fzmargin	冻结保证金
    public double fzmargin;
    //Fzcash	冻结金额
    public double fzcash;
    //FzCommssn	冻结手续费
    public double fzcommssn;
    //CMargin	当前保证金总额
    public double cmargin;
    //Balance	当前结存金额
    public double balance;
    //Avalable	可用资金
    public double avalable;
    //WithdrawQTA	可取金额
    public double withdrawqta;
    //Reserve	基本准备金
    public double reserve;
    //TDay	当前交易日
    public String tdday;
    //SttlID	交易状态
    public int sttlid;
    //CashIn	银行转期货
    public double cashin;
    //Commssn	手续费支出
    public double commssn;
    //CProfit	当日平仓盈亏
    public double cprofit;
    //PProfit	浮动盈亏
    public double pprofit;
    //Credit	信用金额
    public double credit;
    //Mortgage	质押金额
    public double mortgage;
    //Exmargin	行权冻结
    public double exmargin;
    //DelvMargin	履约冻结
    public double delvmargin;
    //ExDelvMargin	行权履约冻结
    public double exdelvmargin;
    //ResBalance	期保预估权益
    public double resbalance;
    //CCY	货币
    public String ccy;
    //PFMortgageIn	昨日证券转入总市值
    public double pfmortgagein;
    //PFMortgageOut	昨日证券转出总市值
    public double pfmortgageout;
    //FMortgageIn	今日证券转入总市值
    public double fmortgagein;
    //FMortgageOut	今日证券转出总市值
    public double fmortgageout;
    //FMortgageAva	当前可用质押金额
    public double fmortgageava;
    //SPMargin	所有合约保证金总和
    public double spmargin;
    //SPFZMargin	冻结保证金
    public double spfzmargin;
    //SPCommssn	所有合约手续费总和
    public double spcommssn;
    //SPFZCommssn	冻结手续费
    public double spfzcommssn;
    //SPPosProf	所有合约浮盈总和
    public double spposprof;
    //SPCProf	所有合约平仓盈亏总和
    public double spcprof;
    //SPPosProfAlg	所有合约浮盈净值总和
    public double spposprofalg;
    /**
     * premium and marketvalueequity have no label comment, and their accessors sit here among the
     * field declarations rather than with the others. Like the rest, they start at 0.0.
     */
    public double premium;
    public double marketvalueequity;

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public double getMarketvalueequity() {
        return marketvalueequity;
    }

    public void setMarketvalueequity(double marketvalueequity) {
        this.marketvalueequity = marketvalueequity;
    }

    //SPExMargin	所有合约行权冻结保证金
    public double spexmargin;
    //Err	请求错误
    public String err;
    //Msg	请求消息
    public String msg;

    /**
     * Sets only the dispatch target. A fresh instance reads as an account with every amount at 0.0
     * until the fields or setters are filled.
     */
    public AccountDetailPacket() {
        dispatcherType = DispatcherType.TransactionService;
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
     * Every accessor in this class reads or writes its public field directly. Nothing rejects NaN,
     * infinities or negative amounts, so whatever is set is returned.
     */
    public double getPmortgage() {
        return pmortgage;
    }

    public void setPmortgage(double pmortgage) {
        this.pmortgage = pmortgage;
    }

    public double getPcredit() {
        return pcredit;
    }

    public void setPcredit(double pcredit) {
        this.pcredit = pcredit;
    }

    public double getPdeposit() {
        return pdeposit;
    }

    public void setPdeposit(double pdeposit) {
        this.pdeposit = pdeposit;
    }

    public double getPbalance() {
        return pbalance;
    }

    public void setPbalance(double pbalance) {
        this.pbalance = pbalance;
    }

    public double getPmargin() {
        return pmargin;
    }

    public void setPmargin(double pmargin) {
        this.pmargin = pmargin;
    }

    public double getInterestbs() {
        return interestbs;
    }

    public void setInterestbs(double interestbs) {
        this.interestbs = interestbs;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(double withdraw) {
        this.withdraw = withdraw;
    }

    public double getFzmargin() {
        return fzmargin;
    }

    public void setFzmargin(double fzmargin) {
        this.fzmargin = fzmargin;
    }

    public double getFzcash() {
        return fzcash;
    }

    public void setFzcash(double fzcash) {
        this.fzcash = fzcash;
    }

    public double getFzcommssn() {
        return fzcommssn;
    }

    public void setFzcommssn(double fzcommssn) {
        this.fzcommssn = fzcommssn;
    }

    public double getCmargin() {
        return cmargin;
    }

    public void setCmargin(double cmargin) {
        this.cmargin = cmargin;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * The property name follows the field spelling avalable. Renaming the field or its accessors
     * changes the JavaBeans property name that any reflection-based mapping would derive from
     * them.
     */
    public double getAvalable() {
        return avalable;
    }

    public void setAvalable(double avalable) {
        this.avalable = avalable;
    }

    public double getWithdrawqta() {
        return withdrawqta;
    }

    public void setWithdrawqta(double withdrawqta) {
        this.withdrawqta = withdrawqta;
    }

    public double getReserve() {
        return reserve;
    }

    public void setReserve(double reserve) {
        this.reserve = reserve;
    }

    /**
     * The field and accessors are spelled tdday, while the label above the field reads TDay. A
     * rename must keep the getter, setter and field in step.
     */
    public String getTdday() {
        return tdday;
    }

    public void setTdday(String tdday) {
        this.tdday = tdday;
    }

    /**
     * sttlid is an int with default 0, so an instance never given a value cannot be told apart
     * from one set to 0.
     */
    public int getSttlid() {
        return sttlid;
    }

    public void setSttlid(int sttlid) {
        this.sttlid = sttlid;
    }

    public double getCashin() {
        return cashin;
    }

    public void setCashin(double cashin) {
        this.cashin = cashin;
    }

    public double getCommssn() {
        return commssn;
    }

    public void setCommssn(double commssn) {
        this.commssn = commssn;
    }

    /**
     * cprofit, pprofit and balance are separate stored values. Setting one never recalculates
     * another, so a changed profit leaves balance as it was.
     */
    public double getCprofit() {
        return cprofit;
    }

    public void setCprofit(double cprofit) {
        this.cprofit = cprofit;
    }

    public double getPprofit() {
        return pprofit;
    }

    public void setPprofit(double pprofit) {
        this.pprofit = pprofit;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public double getMortgage() {
        return mortgage;
    }

    public void setMortgage(double mortgage) {
        this.mortgage = mortgage;
    }

    public double getExmargin() {
        return exmargin;
    }

    public void setExmargin(double exmargin) {
        this.exmargin = exmargin;
    }

    public double getDelvmargin() {
        return delvmargin;
    }

    public void setDelvmargin(double delvmargin) {
        this.delvmargin = delvmargin;
    }

    public double getExdelvmargin() {
        return exdelvmargin;
    }

    public void setExdelvmargin(double exdelvmargin) {
        this.exdelvmargin = exdelvmargin;
    }

    public double getResbalance() {
        return resbalance;
    }

    public void setResbalance(double resbalance) {
        this.resbalance = resbalance;
    }

    /**
     * ccy, like brkid, accn, tdday, err and msg, is a String and stays null until set.
     */
    public String getCcy() {
        return ccy;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public double getPfmortgagein() {
        return pfmortgagein;
    }

    public void setPfmortgagein(double pfmortgagein) {
        this.pfmortgagein = pfmortgagein;
    }

    public double getPfmortgageout() {
        return pfmortgageout;
    }

    public void setPfmortgageout(double pfmortgageout) {
        this.pfmortgageout = pfmortgageout;
    }

    public double getFmortgagein() {
        return fmortgagein;
    }

    public void setFmortgagein(double fmortgagein) {
        this.fmortgagein = fmortgagein;
    }

    public double getFmortgageout() {
        return fmortgageout;
    }

    public void setFmortgageout(double fmortgageout) {
        this.fmortgageout = fmortgageout;
    }

    public double getFmortgageava() {
        return fmortgageava;
    }

    public void setFmortgageava(double fmortgageava) {
        this.fmortgageava = fmortgageava;
    }

    /**
     * These accessors appear above the mortgagef declaration; where a field sits in the source has
     * no effect on them.
     */
    public double getMortgagef() {
        return mortgagef;
    }

    public void setMortgagef(double mortgagef) {
        this.mortgagef = mortgagef;
    }

    /**
     * MortgageF 当前质押总市值
     */
    public double mortgagef;

    /**
     * The sp-prefixed fields are independent of per-account fields such as cmargin and fzmargin.
     * No method derives one from the other, so each must be set separately.
     */
    public double getSpmargin() {
        return spmargin;
    }

    public void setSpmargin(double spmargin) {
        this.spmargin = spmargin;
    }

    public double getSpfzmargin() {
        return spfzmargin;
    }

    public void setSpfzmargin(double spfzmargin) {
        this.spfzmargin = spfzmargin;
    }

    public double getSpcommssn() {
        return spcommssn;
    }

    public void setSpcommssn(double spcommssn) {
        this.spcommssn = spcommssn;
    }

    public double getSpfzcommssn() {
        return spfzcommssn;
    }

    public void setSpfzcommssn(double spfzcommssn) {
        this.spfzcommssn = spfzcommssn;
    }

    public double getSpposprof() {
        return spposprof;
    }

    public void setSpposprof(double spposprof) {
        this.spposprof = spposprof;
    }

    public double getSpcprof() {
        return spcprof;
    }

    public void setSpcprof(double spcprof) {
        this.spcprof = spcprof;
    }

    public double getSpposprofalg() {
        return spposprofalg;
    }

    public void setSpposprofalg(double spposprofalg) {
        this.spposprofalg = spposprofalg;
    }

    public double getSpexmargin() {
        return spexmargin;
    }

    public void setSpexmargin(double spexmargin) {
        this.spexmargin = spexmargin;
    }

    /**
     * err is a String in this class, while AccountOverViewRespPacket declares err as an int, so
     * code handling both cannot assume one type.
     */
    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    /**
     * Returned as set, or null when no message was assigned.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
