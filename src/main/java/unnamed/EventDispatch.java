/*
 * Defines the app's EventBus event types and the helpers that publish them. Every nested event
 * extends CodedValue, passing a number and a payload to its constructor; some add public fields
 * for extra data such as an index, a flag or a second string. Callers build an event and hand it
 * to one of the three static post methods. These differ in whether the event is dropped when
 * nobody listens, kept as sticky for later subscribers, or sent after a delay. EventBus routes by
 * the event's class, so the number given to CodedValue plays no part in which subscribers receive
 * it.
 */
package unnamed;

import com.test.iAppTrade.module.bean.NewsChangeBean;
import com.test.iAppTrade.module.instrument.ExchangeTable;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.instrument.SupportExchange;
import com.test.iAppTrade.module.packets.TradingServiceEvent;
import com.test.iAppTrade.module.packets.request.LogoutUpdate;
import com.test.iAppTrade.module.packets.response.AccountDetailPacket;
import com.test.iAppTrade.module.packets.response.AccountOverViewRespPacket;
import com.test.iAppTrade.module.packets.response.AccountProcessUpdate;
import com.test.iAppTrade.module.packets.response.AccountYieldRespPacket;
import com.test.iAppTrade.module.packets.response.BankBalancePushPacket;
import com.test.iAppTrade.module.packets.response.BankBalanceRespPacket;
import com.test.iAppTrade.module.packets.response.BankFuturesContractRelationShipPacket;
import com.test.iAppTrade.module.packets.response.BankTsfFuturePushPacket;
import com.test.iAppTrade.module.packets.response.BankTsfFutureRespPacket;
import com.test.iAppTrade.module.packets.response.ChangeFundsPwdUpdatePacket;
import com.test.iAppTrade.module.packets.response.ChangeTradePwdUpdatePacket;
import com.test.iAppTrade.module.packets.response.ChangeUserPasswordUpdate;
import com.test.iAppTrade.module.packets.response.Chart;
import com.test.iAppTrade.module.packets.response.ChartUpdate;
import com.test.iAppTrade.module.packets.response.DynamicMoneyRespPacket;
import com.test.iAppTrade.module.packets.response.EnsureBillRespPacket;
import com.test.iAppTrade.module.packets.response.FutureTsfBankErrorPushPacket;
import com.test.iAppTrade.module.packets.response.FutureTsfBankPushPacket;
import com.test.iAppTrade.module.packets.response.FutureTsfBankRespPacket;
import com.test.iAppTrade.module.packets.response.InstrumentMarginRatioReplyPacket;
import com.test.iAppTrade.module.packets.response.InstrumentRatioReplyPacket;
import com.test.iAppTrade.module.packets.response.LongSumShortSumRespPacket;
import com.test.iAppTrade.module.packets.response.MarginMonitoringCenterPushPacket;
import com.test.iAppTrade.module.packets.response.MarginMonitoringCenterReplyPacket;
import com.test.iAppTrade.module.packets.response.NewAuthReplyPacket;
import com.test.iAppTrade.module.packets.response.PositionRatioRespPacket;
import com.test.iAppTrade.module.packets.response.QuoteUpdatePacket;
import com.test.iAppTrade.module.packets.response.SmsResultUpdate;
import com.test.iAppTrade.module.packets.response.SummaryRespPacket;
import com.test.iAppTrade.module.packets.response.TickUpdate;
import com.test.iAppTrade.module.packets.response.TransferFlowPacket;
import com.test.iAppTrade.module.packets.response.UnionTokenUpdatePacket;
import com.test.iAppTrade.module.packets.response.UserProfileUpdate;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Holds only static methods and nested types, and every post method goes through
 * EventBus.getDefault(), so subscribers must register on that default instance to receive these
 * events.
 */
public class EventDispatch {
    /**
     * Posts synchronously only when the default bus reports a subscriber for the event's class;
     * with EventBus's default event inheritance, a subscriber to a supertype also counts.
     * Otherwise the event is discarded, and nobody who registers later will see it. A null event
     * throws NullPointerException at getClass.
     */
    public static void postIfRegistered(CodedValue event) {
        if (EventBus.getDefault().hasSubscriberForEvent(event.getClass())) {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Posts as sticky with no subscriber check. Current subscribers get it at once, and the bus
     * keeps it as the latest sticky event of its class, replacing any earlier one. A subscriber
     * that registers later with sticky=true therefore still receives it.
     */
    public static void postAlways(CodedValue event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Schedules the post 200 ms later on the executor from getMainExecutor, but only if a
     * subscriber exists now; the check runs again through postIfRegistered when the task fires. So
     * if nobody is listening at call time, a subscriber that registers within the 200 ms never
     * gets the event, and a subscriber that unregisters within that window causes it to be
     * dropped. The parameter is final so the anonymous Runnable can capture it.
     */
    public static void postDelayed(final CodedValue event) {
        if (EventBus.getDefault().hasSubscriberForEvent(event.getClass())) {
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    postIfRegistered(event);
                }
            }, 200);
        }
    }

    /**
     * Carries a single string under code 316, the same payload type as TextEvent, MessageEvent and
     * ShortStringEvent; subscribers tell these apart only by class.
     */
    public static class StringEvent extends CodedValue<String> {
        public StringEvent(String message) {
            super(316, message);
        }
    }

    /**
     * Code 312 is shared with InstrumentMarginRatioEvent and ObjectEvent, so a handler that
     * switches on the code cannot tell the three apart and must check the class.
     */
    public static class InstrumentRatioEvent extends CodedValue<InstrumentRatioReplyPacket> {
        public InstrumentRatioEvent(InstrumentRatioReplyPacket packet) {
            super(312, packet);
        }
    }

    public static class InstrumentMarginRatioEvent extends CodedValue<InstrumentMarginRatioReplyPacket> {
        public InstrumentMarginRatioEvent(InstrumentMarginRatioReplyPacket packet) {
            super(312, packet);
        }
    }

    public static class NewsChangeEvent extends CodedValue<NewsChangeBean> {
        public NewsChangeEvent(NewsChangeBean newsChangeBean) {
            super(315, newsChangeBean);
        }
    }

    /**
     * One of three Boolean-payload events, with FlagEvent and BooleanFlagEvent, each with its own
     * code and class.
     */
    public static class BooleanEvent extends CodedValue<Boolean> {
        public BooleanEvent(Boolean value) {
            super(314, value);
        }
    }

    public static class TextEvent extends CodedValue<String> {
        public TextEvent(String value) {
            super(313, value);
        }
    }

    /**
     * Extends the raw CodedValue type, so generic checks on the payload are off and subscribers
     * must cast the Object themselves; it also reuses code 312.
     */
    public static class ObjectEvent extends CodedValue {
        public ObjectEvent(Object payload) {
            super(312, payload);
        }
    }

    public static class FlagEvent extends CodedValue<Boolean> {
        public FlagEvent(Boolean flag) {
            super(309, flag);
        }
    }

    /**
     * Carries a Boolean payload under code 308 plus two public mutable fields, flag and index.
     */
    public static class FlagWithIndexEvent extends CodedValue<Boolean> {

        public boolean flag;
        public int index;

        /**
         * Delegates with isRating false, so the flag field is false for events built through this
         * constructor.
         */
        public FlagWithIndexEvent(boolean flag, int index) {
            this(flag, index, false);
        }

        /**
         * Passes flag to CodedValue as the payload and stores isRating in the public flag field,
         * so the two can differ; for example, (true, 3, false) gives payload true, flag false and
         * index 3.
         */
        public FlagWithIndexEvent(boolean flag, int index, boolean isRating) {
            super(308, flag);
            this.index = index;
            this.flag = isRating;
        }
    }

    /**
     * The protected no-arg constructor, with code 0 and a null payload, can be called only from
     * subclasses or from classes in package unnamed; value2 is public and is filled in after
     * construction.
     */
    public static class EmptyStringEvent extends CodedValue<String> {
        public String value2;

        protected EmptyStringEvent() {
            super(0, null);
        }
    }

    /**
     * Carries two strings: the first as the code-300 payload, the second in the public value2
     * field.
     */
    public static class PairStringEvent extends CodedValue<String> {
        public String value2;

        public PairStringEvent(String text1, String text2) {
            super(300, text1);
            value2 = text2;
        }
    }

    /**
     * Pairs a TerminateOrder payload with a final index fixed at construction, under code 307.
     */
    public static class ObjectWithIndexEvent extends CodedValue<TerminateOrder> {
        public final int index;

        public ObjectWithIndexEvent(TerminateOrder object, int index) {
            super(307, object);
            this.index = index;
        }
    }

    /**
     * Same code-0, null-payload pattern as EmptyStringEvent; value2 and index are public and set
     * by the caller after construction.
     */
    public static class IndexedStringEvent extends CodedValue<String> {
        public String value2;
        public int index;

        protected IndexedStringEvent() {
            super(0, null);
        }
    }

    /**
     * Same shape as PairStringEvent but with code 302; EventBus matches subscribers on the class,
     * not on the code.
     */
    public static class SecondaryStringEvent extends CodedValue<String> {
        public String value2;

        public SecondaryStringEvent(String text1, String text2) {
            super(302, text1);
            value2 = text2;
        }
    }

    /**
     * Same two-string shape again, with code 303 and a separate class for subscribers to target.
     */
    public static class AltStringPairEvent extends CodedValue<String> {
        public String value2;

        public AltStringPairEvent(String text1, String text2) {
            super(303, text1);
            value2 = text2;
        }
    }

    /**
     * Both ints are final, and the constructor takes them as payload, index, arg1; for example,
     * new IndexedPairEvent(s, 2, 5) gives index 2 and arg1 5.
     */
    public static class IndexedPairEvent extends CodedValue<String> {
        public final int index;
        public final int arg1;

        public IndexedPairEvent(String payload, int index, int arg1) {
            super(311, payload);
            this.arg1 = arg1;
            this.index = index;
        }
    }

    /**
     * A string under code 310 with a final index set once in the constructor.
     */
    public static class IndexedStringEvent310 extends CodedValue<String> {
        public final int index;

        public IndexedStringEvent310(String value, int index) {
            super(310, value);
            this.index = index;
        }
    }

    /**
     * Carries a ConditionOrder payload with a final index under code 301.
     */
    public static class TickEvent extends CodedValue<ConditionOrder> {
        public final int index;

        public TickEvent(ConditionOrder object, int index) {
            super(301, object);
            this.index = index;
        }
    }

    /**
     * Another code-0, null-payload event whose value2 and index are public fields the caller fills
     * in; the protected constructor limits creation to subclasses and package unnamed.
     */
    public static class EmptyIndexedStringEvent extends CodedValue<String> {
        public String value2;
        public int index;

        protected EmptyIndexedStringEvent() {
            super(0, null);
        }
    }

    /**
     * Code 102 is shared with FundsPwdUpdateEvent, and code 101 in MarketDataEvent with
     * TradePwdUpdateEvent; only the classes tell these pairs apart.
     */
    public static class AccountProcessEvent extends CodedValue<AccountProcessUpdate> {

        public AccountProcessEvent(AccountProcessUpdate update) {
            super(102, update);
        }
    }

    public static class MarketDataEvent extends CodedValue<ServerType> {

        public MarketDataEvent(ServerType serverType) {
            super(101, serverType);
        }
    }

    public static class EnsureBillEvent extends CodedValue<EnsureBillRespPacket> {

        public EnsureBillEvent(EnsureBillRespPacket packet) {
            super(100, packet);
        }
    }

    /**
     * Code 61 is also used by MarginMonitoringReplyEvent; the flag here is final and set once.
     */
    public static class StringFlagEvent extends CodedValue<String> {
        public final boolean flag;

        public StringFlagEvent(String text, boolean flag) {
            super(61, text);
            this.flag = flag;
        }
    }

    /**
     * Push and reply packets from the margin monitoring center get separate classes with codes 62
     * and 61, so a subscriber can listen for one without the other.
     */
    public static class MarginMonitoringPushEvent extends CodedValue<MarginMonitoringCenterPushPacket> {

        public MarginMonitoringPushEvent(MarginMonitoringCenterPushPacket packet) {
            super(62, packet);
        }
    }

    public static class MarginMonitoringReplyEvent extends CodedValue<MarginMonitoringCenterReplyPacket> {

        public MarginMonitoringReplyEvent(MarginMonitoringCenterReplyPacket packet) {
            super(61, packet);
        }
    }

    /**
     * Carries the transfer flow packets as a list payload under code 60.
     */
    public static class TransferFlowListEvent extends CodedValue<List<TransferFlowPacket>> {
        public TransferFlowListEvent(List<TransferFlowPacket> flow) {
            super(60, flow);
        }
    }

    /**
     * The bank-futures transfer events from here down to BankBalanceRespEvent use codes 59 to 53,
     * one per class, split into push and response variants.
     */
    public static class FutureTsfBankErrorEvent extends CodedValue<FutureTsfBankErrorPushPacket>{
        public FutureTsfBankErrorEvent(FutureTsfBankErrorPushPacket packet){
            super(59, packet);
        }
    }

    public static class FutureTsfBankPushEvent extends CodedValue<FutureTsfBankPushPacket>{
        public FutureTsfBankPushEvent(FutureTsfBankPushPacket packet){
            super(58,packet);
        }
    }

    public static class FutureTsfBankRespEvent extends CodedValue<FutureTsfBankRespPacket>{
        public FutureTsfBankRespEvent(FutureTsfBankRespPacket packet){
            super(57,packet);
        }

    }

    public static class BankTsfFuturePushEvent extends CodedValue<BankTsfFuturePushPacket>{
        public BankTsfFuturePushEvent(BankTsfFuturePushPacket packet){
            super(56,packet);
        }

    }

    public static class BankTsfFutureRespEvent extends CodedValue<BankTsfFutureRespPacket>{
        public BankTsfFutureRespEvent(BankTsfFutureRespPacket packet){
            super(55,packet);
        }
    }

    public static class BankBalancePushEvent extends CodedValue<BankBalancePushPacket>{
        public BankBalancePushEvent(BankBalancePushPacket packet){
            super(54,packet);
        }
    }

    public static class BankBalanceRespEvent extends CodedValue<BankBalanceRespPacket>{
        public BankBalanceRespEvent(BankBalanceRespPacket packet){
            super(53,packet);
        }
    }

    /**
     * Besides the list payload, keeps the master and factory arguments in the final fields first
     * and second, in that order. Those fields are declared after the constructor but are still
     * assigned before it returns.
     */
    public static class BankFuturesRelationEvent extends CodedValue<List<BankFuturesContractRelationShipPacket>>{
        public BankFuturesRelationEvent(List<BankFuturesContractRelationShipPacket> data, String master, String factory){
            super(52, data);
            first = master;
            second = factory;
        }
        public final String first, second;

    }

    public static class FundsPwdUpdateEvent extends CodedValue<ChangeFundsPwdUpdatePacket> {

        public FundsPwdUpdateEvent(ChangeFundsPwdUpdatePacket packet) {
            super(102, packet);
        }
    }

    public static class TradePwdUpdateEvent extends CodedValue<ChangeTradePwdUpdatePacket> {

        public TradePwdUpdateEvent(ChangeTradePwdUpdatePacket packet) {
            super(101, packet);
        }
    }

    public static class ChartUpdateEvent extends CodedValue<ChartUpdate> {
        public ChartUpdateEvent(ChartUpdate update) {
            super(50, update);
        }
    }

    /**
     * Carries no payload, so subscribers react only to its arrival under code 41.
     */
    public static class EmptyEvent extends CodedValue<Object> {
        public EmptyEvent() {
            super(41, null);
        }
    }

    /**
     * Wraps a PayloadAction under code 40.
     */
    public static class AddEvent extends CodedValue<PayloadAction> {
        public AddEvent(PayloadAction changeRecord) {
            super(40, changeRecord);
        }
    }

    public static class MessageEvent extends CodedValue<String> {
        public MessageEvent(String message) {
            super(39, message);
        }
    }

    /**
     * DataEvent34, DataEvent35 and DataEvent36 all carry a ServerType, as does MarketDataEvent;
     * each has its own class, so a subscriber to one does not receive the others.
     */
    public static class DataEvent35 extends CodedValue<ServerType> {
        public DataEvent35(ServerType serverType) { super(35, serverType);}
    }


    public static class DataEvent36 extends CodedValue<ServerType> {
        public DataEvent36(ServerType serverType) { super(36, serverType);}
    }

    public static class DataEvent34 extends CodedValue<ServerType> {
        public DataEvent34(ServerType serverType) { super(34, serverType);}
    }


    public static class BooleanFlagEvent extends CodedValue<Boolean> {
        public BooleanFlagEvent(Boolean value) {
            super(30, value);
        }
    }

    /**
     * Code-0, null-payload string event whose protected constructor limits creation to subclasses
     * and package unnamed.
     */
    public static class EmptyTextEvent extends CodedValue<String> {
        protected EmptyTextEvent() {
            super(0, null);
        }
    }

    /**
     * Carries a ToastManager.ToastMessage payload under code 29.
     */
    public static class ConfigEvent extends CodedValue<ToastManager.ToastMessage> {
        public ConfigEvent(ToastManager.ToastMessage toastMessage) {
            super(29, toastMessage);
        }
    }

    /**
     * LongShortSumEvent through AccountOverViewEvent each wrap one response packet, with codes 27
     * down to 22; NewAuthEvent below uses 28.
     */
    public static class LongShortSumEvent extends CodedValue<LongSumShortSumRespPacket> {
        public LongShortSumEvent(LongSumShortSumRespPacket packet) {
            super(27, packet);
        }
    }

    public static class DynamicMoneyEvent extends CodedValue<DynamicMoneyRespPacket> {
        public DynamicMoneyEvent(DynamicMoneyRespPacket packet) {
            super(26, packet);
        }
    }

    public static class SummaryEvent extends CodedValue<SummaryRespPacket> {
        public SummaryEvent(SummaryRespPacket packet) {
            super(25, packet);
        }
    }

    public static class PositionRatioEvent extends CodedValue<PositionRatioRespPacket> {


        public PositionRatioEvent(PositionRatioRespPacket packet) {
            super(24, packet);
        }
    }

    public static class AccountYieldEvent extends CodedValue<AccountYieldRespPacket> {

        public AccountYieldEvent(AccountYieldRespPacket packet) {
            super(23, packet);
        }
    }

    public static class AccountOverViewEvent extends CodedValue<AccountOverViewRespPacket> {

        public AccountOverViewEvent(AccountOverViewRespPacket packet) {
            super(22, packet);
        }
    }

    /**
     * Adds, next to the reply packet, whether verification passed and which
     * PerformanceAuthManager.AuthType it was for; both are final and set together with the packet.
     */
    public static class NewAuthEvent extends CodedValue<NewAuthReplyPacket> {

        public final boolean verified;
        public final PerformanceAuthManager.AuthType authType;

        public NewAuthEvent(NewAuthReplyPacket packet, boolean verified, PerformanceAuthManager.AuthType typ) {
            super(28, packet);
            this.verified = verified;
            this.authType = typ;
        }
    }

    /**
     * Another code-0, null-payload string event with a protected constructor.
     */
    public static class BlankTextEvent extends CodedValue<String> {

        protected BlankTextEvent() {
            super(0, null);
        }
    }

    public static class SupportExchangeEvent extends CodedValue<SupportExchange> {

        public SupportExchangeEvent(SupportExchange exchange) {
            super(20, exchange);
        }

    }

    /**
     * Carries a ChartLoader as the code-18 payload. Its public mutable fields hold the data type,
     * the charts, one indicator object per kind and a price range. The constructor stores each
     * argument without a null check.
     */
    public static class ChartsEvent extends CodedValue<ChartLoader> {
        public int dataType;
        public Chart charts[];

        public AtrIndicator atrTrend;

        public BiasIndicator biasTrend;

        public DmiIndicator dmiTrend;

        public KdjIndicator kdjTrend;

        public MaIndicator maTrend;

        public MacdIndicator macdTrend;

        public RsiIndicator rsiTrend;

        public WrIndicator wrTrend;

        public PriceRange priceRange;

        /**
         * Charts is a varargs parameter: calling with no trailing charts gives an empty array, and
         * the array is stored as it is, so a caller who passes an array explicitly and then writes
         * to it changes what subscribers see.
         */
        public ChartsEvent(ChartLoader chartLoader,
                          int dataType,
                          AtrIndicator atrIndicator,
                          BiasIndicator biasIndicator,
                          DmiIndicator dmiIndicator,
                          KdjIndicator kdjIndicator,
                          MaIndicator maIndicator,
                          MacdIndicator macdIndicator,
                          RsiIndicator rsiIndicator,
                          WrIndicator wrIndicator,
                          PriceRange priceRange,
                          Chart... charts) {
            super(18, chartLoader);
            this.dataType = dataType;
            this.charts = charts;
            this.atrTrend = atrIndicator;
            this.biasTrend = biasIndicator;
            this.dmiTrend = dmiIndicator;
            this.kdjTrend = kdjIndicator;
            this.maTrend = maIndicator;
            this.macdTrend = macdIndicator;
            this.rsiTrend = rsiIndicator;
            this.wrTrend = wrIndicator;
            this.priceRange = priceRange;
        }

        /**
         * Reports only the data type and the chart count; for example, dataType 2 with three
         * charts prints CandleDataEvent{DATA_TYPE=2, charts=3}. The null check covers a caller
         * passing a null array explicitly.
         */
        @Override
        public String toString() {
            return "CandleDataEvent{"
                    + "DATA_TYPE=" + dataType
                    + ", charts=" + (charts == null ? 0 : charts.length)
                    + '}';
        }
    }

    /**
     * Stores the Integer argument, named orderId, as the payload under code 1010.
     */
    public static class IntegerEvent extends CodedValue<Integer> {

        public IntegerEvent(Integer orderId) {
            super(1010, orderId);
        }
    }

    public static class TickUpdateEvent extends CodedValue<TickUpdate> {

        public TickUpdateEvent(TickUpdate update) {
            super(1009, update);
        }
    }

    /**
     * Code-0, null-payload string event; like the other protected no-arg events, it can be built
     * only in subclasses or package unnamed.
     */
    public static class BlankStringEvent extends CodedValue<String> {

        protected BlankStringEvent() {
            super(0, null);
        }
    }

    /**
     * Same code-0, null-payload pattern, typed for an InstrumentInfo payload.
     */
    public static class InstrumentInfoEvent extends CodedValue<InstrumentInfo> {

        protected InstrumentInfoEvent() {
            super(0, null);
        }
    }

    /**
     * Shares code 13 with TradeRecordListEvent even though the payload types differ.
     */
    public static class ShortStringEvent extends CodedValue<String> {

        public ShortStringEvent(String newTime) {
            super(13, newTime);
        }
    }

    /**
     * Carries a list of OrderRecord2 plus a caller-supplied context int, both under code 13;
     * context stays public and mutable.
     */
    public static class TradeRecordListEvent extends CodedValue<List<OrderRecord2>> {
        public int context;

        public TradeRecordListEvent(List<OrderRecord2> records, int context) {
            super(13, records);
            this.context = context;
        }
    }

    /**
     * Adds the context int and an instrument string to the OrderRecord list under code 11; both
     * fields stay public and mutable.
     */
    public static class PositionListEvent extends CodedValue<List<OrderRecord>> {
        public int context;
        public String instrument;

        public PositionListEvent(List<OrderRecord> records, int context, String instrument) {
            super(11, records);
            this.context = context;
            this.instrument=instrument;
        }
    }

    /**
     * OrderEvent31 to OrderEvent33 share OrderEventBase, so with EventBus's default event
     * inheritance a subscriber for OrderEventBase receives all three; OrderEvent16 extends
     * CodedValue directly and is not included.
     */
    public static class OrderEvent33 extends OrderEventBase {
        public OrderEvent33(InstrumentPosition position) { super(33, position); }
    }

    public static class OrderEvent32 extends OrderEventBase {
        public OrderEvent32(InstrumentPosition position) { super(32, position); }
    }

    public static class OrderEvent31 extends OrderEventBase {
        public OrderEvent31(InstrumentPosition position) { super(31, position); }
    }

    /**
     * Abstract, so only its subclasses are posted; the flag argument goes straight to CodedValue
     * as the code.
     */
    public static abstract class OrderEventBase extends CodedValue<InstrumentPosition> {
        public OrderEventBase(int flag, InstrumentPosition position) { super(flag, position); }
    }

    public static class AccountDetailEvent extends CodedValue<AccountDetailPacket> {
        public AccountDetailEvent(AccountDetailPacket packet) { super(8, packet); }
    }


    public static class PasswordUpdateEvent extends CodedValue<ChangeUserPasswordUpdate> {

        public PasswordUpdateEvent(ChangeUserPasswordUpdate update) { super(1007, update); }
    }

    public static class TradingEvent extends CodedValue<TradingServiceEvent> {

        public TradingEvent(TradingServiceEvent event) { super(1006, event);}
    }

    public static class UnionTokenEvent extends CodedValue<UnionTokenUpdatePacket> {

        public UnionTokenEvent(UnionTokenUpdatePacket tag) { super(1004, tag);}
    }

    /**
     * Wraps a UserAccountManager.LoginResult under code 1003.
     */
    public static class OptionEvent extends CodedValue<UserAccountManager.LoginResult> {

        public OptionEvent(UserAccountManager.LoginResult result) {
            super(1003, result);
        }
    }

    public static class SmsResultEvent extends CodedValue<SmsResultUpdate> {

        public SmsResultEvent(SmsResultUpdate update) {
            super(1002, update);
        }
    }

    /**
     * Uses LogoutUpdate from the request packet package as its payload, under code 1008.
     */
    public static class LogoutEvent extends CodedValue<LogoutUpdate> {
        public LogoutEvent(LogoutUpdate update) {
            super(1008, update);
        }
    }

    public static class UserProfileEvent extends CodedValue<UserProfileUpdate> {
        public UserProfileEvent(UserProfileUpdate userProfileUpdate) {
            super(1001, userProfileUpdate);
        }
    }


    public static class QuoteUpdateEvent extends CodedValue<QuoteUpdatePacket> {
        public QuoteUpdateEvent(QuoteUpdatePacket packet) {
            super(6, packet);
        }

    }

    public static class OrderEvent16 extends CodedValue<InstrumentPosition> { public OrderEvent16(InstrumentPosition position) { super(16, position); } }

    /**
     * Adds a public mutable boolean to an InstrumentPosition payload under code 5.
     */
    public static class OrderFlagEvent extends CodedValue<InstrumentPosition> {
        public boolean flag;
        public OrderFlagEvent(InstrumentPosition position, boolean flag) {
            super(5, position);
            this.flag = flag;
        }
    }

    /**
     * Code-0, null-payload event typed for an ExchangeTable, with a protected constructor.
     */
    public static class ExchangeTableEvent extends CodedValue<ExchangeTable> {

        protected ExchangeTableEvent() {
            super(0, null);
        }
    }
}
