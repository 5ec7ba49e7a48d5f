/*
 * Binds each numeric packet type code to the BasePacket subclass that represents it. Each constant
 * passes its code and class to the constructor, and once all constants exist the static block
 * indexes them by code in clazzMap. Callers resolve a code either to its constant with
 * getPacketType(int) or straight to its class with getClazz(int); both give null for a code that
 * no constant declares. The table mixes classes from the request and response packages with
 * EncryptPacket from this package.
 */
package com.test.iAppTrade.module.packets;

import com.test.iAppTrade.module.packets.request.GetBundlePacket;
import com.test.iAppTrade.module.packets.request.GetServerMappingPacket;
import com.test.iAppTrade.module.packets.request.LogoutUpdate;
import com.test.iAppTrade.module.packets.request.SubscribeQuotePacket;
import com.test.iAppTrade.module.packets.response.AccountDetailPacket;
import com.test.iAppTrade.module.packets.response.AccountOverViewRespPacket;
import com.test.iAppTrade.module.packets.response.AccountProcessUpdate;
import com.test.iAppTrade.module.packets.response.AccountYieldRespPacket;
import com.test.iAppTrade.module.packets.response.AliveStatusPacket;
import com.test.iAppTrade.module.packets.response.BankBalanceErrorPushPacket;
import com.test.iAppTrade.module.packets.response.BankBalancePushPacket;
import com.test.iAppTrade.module.packets.response.BankBalanceRespPacket;
import com.test.iAppTrade.module.packets.response.BankFuturesContractRelationShipPacket;
import com.test.iAppTrade.module.packets.response.BankTsfFutureErrorPushPacket;
import com.test.iAppTrade.module.packets.response.BankTsfFuturePushPacket;
import com.test.iAppTrade.module.packets.response.BankTsfFutureRespPacket;
import com.test.iAppTrade.module.packets.response.BillRespPacket;
import com.test.iAppTrade.module.packets.response.BindPhoneReplyPacket;
import com.test.iAppTrade.module.packets.response.BrokerInfoUpdate;
import com.test.iAppTrade.module.packets.response.BundleUpdatePacket;
import com.test.iAppTrade.module.packets.response.ChangeFundsPwdUpdatePacket;
import com.test.iAppTrade.module.packets.response.ChangeOrderUpdatePacket;
import com.test.iAppTrade.module.packets.response.ChangeTradePwdUpdatePacket;
import com.test.iAppTrade.module.packets.response.ChangeUserPasswordUpdate;
import com.test.iAppTrade.module.packets.response.ChartUpdate;
import com.test.iAppTrade.module.packets.response.CheckPhoneReplyPacket;
import com.test.iAppTrade.module.packets.response.ConditionOrderActionReplyPacket;
import com.test.iAppTrade.module.packets.response.ConditionOrderInsertReplyPacket;
import com.test.iAppTrade.module.packets.response.ConditionOrderUpdatePacket;
import com.test.iAppTrade.module.packets.response.ConnectChallengePacket;
import com.test.iAppTrade.module.packets.response.ConnectStatusPacket;
import com.test.iAppTrade.module.packets.response.ContractedBankPacket;
import com.test.iAppTrade.module.packets.response.DynamicMoneyRespPacket;
import com.test.iAppTrade.module.packets.response.EnsureBillRespPacket;
import com.test.iAppTrade.module.packets.response.ExchangePacket;
import com.test.iAppTrade.module.packets.response.FutureTsfBankErrorPushPacket;
import com.test.iAppTrade.module.packets.response.FutureTsfBankPushPacket;
import com.test.iAppTrade.module.packets.response.FutureTsfBankRespPacket;
import com.test.iAppTrade.module.packets.response.GetAuthReplyPacket;
import com.test.iAppTrade.module.packets.response.InstrumentMarginRatioReplyPacket;
import com.test.iAppTrade.module.packets.response.InstrumentRatioReplyPacket;
import com.test.iAppTrade.module.packets.response.InstrumentResponsePacket;
import com.test.iAppTrade.module.packets.response.LongSumShortSumRespPacket;
import com.test.iAppTrade.module.packets.response.MarginMonitoringCenterPushPacket;
import com.test.iAppTrade.module.packets.response.MarginMonitoringCenterReplyPacket;
import com.test.iAppTrade.module.packets.response.NewAuthReplyPacket;
import com.test.iAppTrade.module.packets.response.OnPositionDetailRespPacket;
import com.test.iAppTrade.module.packets.response.OpenPositionUpdatePacket;
import com.test.iAppTrade.module.packets.response.OrderStatusPacket;
import com.test.iAppTrade.module.packets.response.OrderTimePacket;
import com.test.iAppTrade.module.packets.response.OrderUpdatePacket;
import com.test.iAppTrade.module.packets.response.PositionRatioRespPacket;
import com.test.iAppTrade.module.packets.response.ProductResponsePacket;
import com.test.iAppTrade.module.packets.response.PushChartPacket;
import com.test.iAppTrade.module.packets.response.QryTerminateOrderReplyPacket;
import com.test.iAppTrade.module.packets.response.QuoteUpdatePacket;
import com.test.iAppTrade.module.packets.response.ResAppointmentOpenAccount;
import com.test.iAppTrade.module.packets.response.ServerMappingUpdatePacket;
import com.test.iAppTrade.module.packets.response.SimTradingAccountCreateUpdate;
import com.test.iAppTrade.module.packets.response.SimTradingLoginUpdate;
import com.test.iAppTrade.module.packets.response.SimTradingLogoutUpdate;
import com.test.iAppTrade.module.packets.response.SmsChallengePacket;
import com.test.iAppTrade.module.packets.response.SmsResultUpdate;
import com.test.iAppTrade.module.packets.response.SubscribeStatusPacket;
import com.test.iAppTrade.module.packets.response.SummaryRespPacket;
import com.test.iAppTrade.module.packets.response.TerminateOrderActionReplyPacket;
import com.test.iAppTrade.module.packets.response.TerminateOrderInsertReplyPacket;
import com.test.iAppTrade.module.packets.response.TerminateOrderUpdatePacket;
import com.test.iAppTrade.module.packets.response.TickUpdate;
import com.test.iAppTrade.module.packets.response.TokenLoginUpdatePacket;
import com.test.iAppTrade.module.packets.response.TradeAccountStatusRtnPacket;
import com.test.iAppTrade.module.packets.response.TradeUpdatePacket;
import com.test.iAppTrade.module.packets.response.TradingDayPacket;
import com.test.iAppTrade.module.packets.response.TradingLoginUpdate;
import com.test.iAppTrade.module.packets.response.TradingLogoutUpdate;
import com.test.iAppTrade.module.packets.response.TransferBankPacket;
import com.test.iAppTrade.module.packets.response.TransferFlowPacket;
import com.test.iAppTrade.module.packets.response.UnionTokenUpdatePacket;
import com.test.iAppTrade.module.packets.response.UserAccountStatusPacket;
import com.test.iAppTrade.module.packets.response.UserProfileUpdate;

import java.util.HashMap;
import java.util.Map;

public enum PacketType {

	/**
	 * Declaration order only fixes ordinal and values() order. Lookups go through clazzMap by
	 * code, so codes need not be sorted, but each must be unique.
	 */
	ConnectChallenge(2, ConnectChallengePacket.class),
	ConnectStatus(4, ConnectStatusPacket.class), // 连接状态
	AliveStatus(6, AliveStatusPacket.class), // 心跳包
	/**
	 * EncryptPacket has no import, so it resolves from this same package.
	 */
	Encrypt(901, EncryptPacket.class),
	/**
	 * GetBundle and GetServerMapping map to request-package classes, while BundleUpdate and
	 * ServerMapUpdate map to response-package classes.
	 */
	GetBundle(2020, GetBundlePacket.class),
	BundleUpdate(2110, BundleUpdatePacket.class),
	GetServerMapping(2009, GetServerMappingPacket.class),
	ServerMapUpdate(2105, ServerMappingUpdatePacket.class),
	UnionTokenUpdate(2101, UnionTokenUpdatePacket.class),
	/**
	 * Maps to LogoutUpdate, a class from the request package.
	 */
	LogoutUpdateRsp(2115, LogoutUpdate.class),
	GetUserProfile(2102, UserProfileUpdate.class),
	TradingDayResp(343, TradingDayPacket.class),
	TokenLoginUpdate(313, TokenLoginUpdatePacket.class),
	SmsChallengeResp(2103, SmsChallengePacket.class),
	SmsResultResp(2104, SmsResultUpdate.class),
	/**
	 * This entry maps to a request-package class; SubscribeStatus and QuoteUpdate map to
	 * response-package classes.
	 */
	SubScribeQuoteReq(10200, SubscribeQuotePacket.class),
	SubscribeStatus(10100, SubscribeStatusPacket.class),
	/**
	 * QuoteUpdatePacket is the type InstrumentInfo.onQuoteUpdate accepts, so packets found under
	 * this code can feed an instrument's quote.
	 */
	QuoteUpdate(30200, QuoteUpdatePacket.class),
	/**
	 * These login and logout entries with a Req suffix map to classes from the response package.
	 */
	SimTradingLoginUpdateReq(314, SimTradingLoginUpdate.class),
	SimTradingLoginOutUpdateReq(319, SimTradingLogoutUpdate.class),
	TradingLoginUpdateReq(310, TradingLoginUpdate.class),
	SimTradingAccountCreateResp(321, SimTradingAccountCreateUpdate.class),
	TradingLogoutUpdateReq(326, TradingLogoutUpdate.class),
	/**
	 * The constant shares its simple name with its class. AccountProcessUpdate.class still means
	 * the imported type, because a class literal names a type and not the enum constant;
	 * ChartUpdate below works the same way.
	 */
	AccountProcessUpdate(312, AccountProcessUpdate.class),
	ModifyPasswordUpdateReq(2109, ChangeUserPasswordUpdate.class),
	BrokerInfoUpdateReq(322, BrokerInfoUpdate.class),
	AccountDetailResp(308, AccountDetailPacket.class),
	OpenPositionResp(323, OpenPositionUpdatePacket.class),
	OrderResp(304, OrderUpdatePacket.class),
	TradeResp(305, TradeUpdatePacket.class),
	OrderStatus(206, OrderStatusPacket.class),
	ChangeOrderResp(311, ChangeOrderUpdatePacket.class),
	ChartUpdate(303, ChartUpdate.class),
	TickReqUpdate(324, TickUpdate.class),
	OrderTimeResp(337, OrderTimePacket.class),
	ExchangeResp(341, ExchangePacket.class),
	PerformanceAuthResp(329, GetAuthReplyPacket.class),
	NewPerformanceAuthResp(330, NewAuthReplyPacket.class),
	AccountOverViewResp(3002, AccountOverViewRespPacket.class),
	AccountYieldResp(3004, AccountYieldRespPacket.class),
	PositionRatioResp(3010, PositionRatioRespPacket.class),
	SummaryResp(3014, SummaryRespPacket.class),
	DynamicMoneyResp(3016, DynamicMoneyRespPacket.class),
	LongShortSumResp(3018, LongSumShortSumRespPacket.class),
	ProductResp(2123, ProductResponsePacket.class),
	InstrumentResp(2117, InstrumentResponsePacket.class),
	PushChart(342, PushChartPacket.class),
	TransferFlow(671, TransferFlowPacket.class),
	BankFutureRelationResp(681, BankFuturesContractRelationShipPacket.class),
	ContractedBankResp(651, ContractedBankPacket.class),
	TransferBankResp(661, TransferBankPacket.class),
	/**
	 * Each bank-transfer family declares its Resp, Push and ErrorPush classes on consecutive
	 * codes, such as 621, 622 and 623.
	 */
	BankBalanceResp(621, BankBalanceRespPacket.class),
	BankBalancePush(622, BankBalancePushPacket.class),
	BanBalanceErrorPush(623, BankBalanceErrorPushPacket.class),
	BanTsfFutureResp(631, BankTsfFutureRespPacket.class),
	BankTsfFuturePush(632, BankTsfFuturePushPacket.class),
	BankTsfFutureErrorPush(633, BankTsfFutureErrorPushPacket.class),
	FutureTsfBankResp(641, FutureTsfBankRespPacket.class),
	FutureTsfBankPush(642, FutureTsfBankPushPacket.class),
	FutureTsfBankErrorPush(643, FutureTsfBankErrorPushPacket.class),
	ChangeTradePwdResp(255, ChangeTradePwdUpdatePacket.class),
	ChangeFundsPwdResp(257, ChangeFundsPwdUpdatePacket.class),
	MMCReply(757, MarginMonitoringCenterReplyPacket.class),
	MMCPush(758, MarginMonitoringCenterPushPacket.class),
	BillResp(251,BillRespPacket.class),
	EnsureBillResp(253, EnsureBillRespPacket.class),
	/**
	 * Codes 348, 347 and 350 are declared out of numeric order, which has no effect because lookup
	 * is by code.
	 */
	ConditionOrderUpdate(348, ConditionOrderUpdatePacket.class),
	ConditionOrderInsertReply(347, ConditionOrderInsertReplyPacket.class),
	ConditionOrderActionReply(350, ConditionOrderActionReplyPacket.class),
	QryTerminateOrderReply(356, QryTerminateOrderReplyPacket.class),
	TerminateOrderInsertReply(358, TerminateOrderInsertReplyPacket.class),
	TerminateOrderUpdate(363, TerminateOrderUpdatePacket.class),
	TerminateOrderActionReply(360, TerminateOrderActionReplyPacket.class),
	UserAccountStatus(210, UserAccountStatusPacket.class),
	TradeAccountStatusRtn(213, TradeAccountStatusRtnPacket.class),
	OnPositionDetailResp(307, OnPositionDetailRespPacket.class),
	OnCheckPhoneReply(239, CheckPhoneReplyPacket.class),
	OnInstrumentMarginRatioReply(367, InstrumentMarginRatioReplyPacket.class),
	OnInstrumentRatioReply(369, InstrumentRatioReplyPacket.class),
	OnBindPhoneReply(2124, BindPhoneReplyPacket.class),
	OnAppointmentAccountReply(2125, ResAppointmentOpenAccount.class);

	;

	/**
	 * Filled once by the static block and only read afterwards; int codes are boxed as keys.
	 */
	private static Map<Integer, PacketType> clazzMap = new HashMap<Integer, PacketType>();

	private int value;
	private Class<? extends BasePacket> clazz;

	static {
		// Enum constants are created before other statics, and an enum constructor may not use
		// this map, so registration happens here. clazzMap must stay declared above this block, or
		// it would still be null when the loop runs.
		for (PacketType pt : PacketType.values()) {
			// A repeated code would replace the earlier constant here without warning.
			clazzMap.put(pt.getPacketType(), pt);
		}
	}

	/**
	 * The bound on clazz makes it a compile error to register a class that does not extend
	 * BasePacket.
	 */
	PacketType(int value, Class<? extends BasePacket> clazz) {
		this.value = value;
		this.clazz = clazz;
	}

	/**
	 * Returns this constant's code; the static overload of the same name maps the other way, from
	 * code to constant.
	 */
	public int getPacketType() {
		return value;
	}

	/**
	 * Returns null for a code no constant uses, for example getPacketType(1).
	 */
	public static PacketType getPacketType(int type) {
		return PacketType.clazzMap.get(type);
	}

	public Class<? extends BasePacket> getClazz() {
		return clazz;
	}

	public static Class<? extends BasePacket> getClazz(int type) {
		// Same lookup, but returns the class. getClazz(30200) gives QuoteUpdatePacket.class, and
		// an unknown code gives null instead of throwing.
		return clazzMap.containsKey(type) ? clazzMap.get(type).clazz : null;
	}
}
