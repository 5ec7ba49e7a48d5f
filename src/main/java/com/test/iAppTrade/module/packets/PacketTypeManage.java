/*
 * Gathers the integer packet-type codes for messages coming back from the server as public static
 * final int constants, with no behaviour of their own, so code that reads an incoming packet's
 * type can compare it against a named value. The codes mix decimal and hexadecimal literals, and
 * both compile to ordinary ints, so 0x155 and 341 are the same value. As written, no two constants
 * share a value, so a new code should be checked against both bases before it is added.
 */
package com.test.iAppTrade.module.packets;

public class PacketTypeManage {

    /**
     * Small codes for the connection handshake and keep-alive; AlivePacket sends type 5, and the
     * code named here for its response is 6.
     */
    public final static int ConfirmConnectRes = 2;

    public final static int AliveRes = 6;

    public final static int UserLogoutRes = 2115;
    public final static int UnionTokenRes = 2101;
    public final static int UserInfoRes = 2102;
    public final static int PhoneSmsRes = 2103;
    public final static int PhoneSmsVerifyRes = 2104;
    public final static int ModifyPasswordRes = 2109;
    public final static int OrderServerMapRes = 2105;

    public final static int AppServerBundleRes = 2110;

    public final static int CheckPhoneReply = 239;
    public final static int BindPhoneReply = 2124;

    public final static int UserAccountStatus = 210;
    public final static int TradeAccountStatus = 213;

    public final static int ChangeOrderResp = 311;
    public final static int OrderResp = 304;
    public final static int TradeResp = 305;
    public final static int OrderStatusResp = 206;

    public final static int AccountOverViewResp = 3002;
    public final static int AccountYieldResp = 3004;

    public final static int DynamicMoneyResp = 3016;

    public final static int AccountProcessRtn = 312;
    public final static int AccountDetailResp = 308;

    public final static int PositionRatioResp = 3010;
    public final static int SummaryResp = 3014;
    public final static int LongShortSumResp = 3018;

    public final static int TradingLoginResp = 310;
    public final static int TradingLogoutResp = 326;

    public final static int SimTradingAccountCreateResp = 321;
    public final static int SimTradingLoginResp = 314;
    public final static int SimTradingLogoutResp = 319;

    /**
     * From here many codes are written in hex: ConnectRes 0x04 is 4, ChartRes 0x12f is 303, and
     * TickRes 0x144 is 324, which sits between codes written in decimal such as OrderResp 304 and
     * TradingLogoutResp 326.
     */
    public final static int ConnectRes = 0x04;
    public final static int ChartRes = 0x12f;
    public final static int PushChart = 0x156;
    public final static int BrokerRes = 0x142;

    public static final int InstrumentRes = 2117;
    public static final int ProductRes = 2123;

    /**
     * MarketRes at 30200 is the largest code in the class, and it is written in decimal, unlike
     * the hex codes around it.
     */
    public final static int MarketRes = 30200;
    public final static int MainInstrmentsRes = 0x153;
    public final static int PeriodRes = 0x151;
    public final static int ExchangesRes = 0x155;

    public final static int TickRes = 0x144;

    public final static int BillResp = 0xfb;
    public final static int EnsureBillResp = 0xfd;
    public final static int ChangeTradePwdResp = 0xff;
    public final static int ChangeFundsPwdResp = 0x101;

    public final static int OpenPositionResp = 0x143;
    public final static int OpenPositionDetailResp = 0x133;

    public final static int QryTerminateOrderReply = 0x164;
    public final static int TerminateOrderInsertReply = 0x166;
    public final static int TerminateOrderActionReply = 0x168;
    public final static int TerminateOrderUpdate = 0x16b;

    public final static int ConditionOrderInsertReply = 0x15b;
    public final static int ConditionOrderActionReply = 0x15e;
    public final static int ConditionOrderUpdate = 0x15c;

    public final static int OpenPositionSymbolResp = 0x140;

    public final static int MarginMonitoringCenterReply = 0x2f5;
    public final static int MarginMonitoringCenterPush = 0x2f6;

    public final static int TradingDayResp = 0x157;
    public final static int InstrumentRatioReply = 0x171;
    public final static int InstrumentMargionRatioReply = 0x16f;

    /**
     * 0x7dc is 2012 and 0x84d is 2125, one above BindPhoneReply 2124, so these two fall among the
     * decimal 2xxx codes rather than near the other hex values in this block.
     */
    public final static int ReqAppointmentAccount = 0x7dc;
    public final static int ResAppointmentAccount = 0x84d;
    public final static int BankBalanceResp = 0x26d;
    public final static int BankBalancePush = 0x26e;
    public final static int BanBalanceErrorPush = 0x26f;
    public final static int FutureTsfBankResp = 0x281;
    public final static int FutureTsfBankPush = 0x282;
    public final static int FutureTsfBankErrorPush = 0x283;
    public final static int BankTsfFutureResp = 0x277;
    public final static int BankTsfFuturePush = 0x278;
    public final static int BankTsfFutureErrorPush = 0x279;
    public final static int BankFutureRelationResp = 0x2a9;
    public final static int TransferBankResp = 0x295;
    public final static int TransferFlowResp = 0x29f;
    public final static int ContractedBankResp = 0x28b;

    public final static int EncryptRes = 0x385;

    public final static int GetAuthReply = 0x149;
    public final static int NewAuthReply = 0x14a;
}
