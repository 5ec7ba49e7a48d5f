/*
 * Keeps the trading-session state for the client. It builds order, cancel, query, settlement,
 * conditional-order and stop-order request packets and sends them to the order server. The
 * server's replies arrive in onPacket, which routes each packet type to its handler. The handlers
 * feed one set of caches (orders, trades, conditional orders, position details), created once in
 * the private constructor of the lazily created singleton, and post UI events through
 * EventDispatch. A login reply must come first: initSession creates the order-reference and
 * request-id counters that the order-building methods read, starts the account poll and requests
 * position details. Logout and disconnect call reset, which clears the caches, cancels the
 * scheduled tasks and forgets the currency.
 */
package unnamed;

import io.reactivex.Observable;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.PacketTypeManage;
import com.test.iAppTrade.module.packets.request.ChangeOrderPacket;
import com.test.iAppTrade.module.packets.request.ConditionOrderActionPacket;
import com.test.iAppTrade.module.packets.request.ConditionOrderInsertPacket;
import com.test.iAppTrade.module.packets.request.EnsureRequestPacket;
import com.test.iAppTrade.module.packets.request.EnterOrder;
import com.test.iAppTrade.module.packets.request.GetAccountDetail;
import com.test.iAppTrade.module.packets.request.GetOrderPacket;
import com.test.iAppTrade.module.packets.request.GetSettlementPacket;
import com.test.iAppTrade.module.packets.request.GetTradePacket;
import com.test.iAppTrade.module.packets.request.InstrumentMarginRatioReqPacket;
import com.test.iAppTrade.module.packets.request.InstrumentRatioReqPacket;
import com.test.iAppTrade.module.packets.request.QryConditionOrderPacket;
import com.test.iAppTrade.module.packets.request.QryTerminateOrderPacket;
import com.test.iAppTrade.module.packets.request.ReqPositionDetailPacket;
import com.test.iAppTrade.module.packets.request.TerminateOrderActionPacket;
import com.test.iAppTrade.module.packets.request.TerminateOrderInsertPacket;
import com.test.iAppTrade.module.packets.response.AccountDetailPacket;
import com.test.iAppTrade.module.packets.response.BillRespPacket;
import com.test.iAppTrade.module.packets.response.ChangeOrderUpdatePacket;
import com.test.iAppTrade.module.packets.response.ConditionOrderActionReplyPacket;
import com.test.iAppTrade.module.packets.response.ConditionOrderInsertReplyPacket;
import com.test.iAppTrade.module.packets.response.ConditionOrderUpdatePacket;
import com.test.iAppTrade.module.packets.response.EnsureBillRespPacket;
import com.test.iAppTrade.module.packets.response.InstrumentMarginRatioReplyPacket;
import com.test.iAppTrade.module.packets.response.InstrumentRatioReplyPacket;
import com.test.iAppTrade.module.packets.response.OnPositionDetailRespPacket;
import com.test.iAppTrade.module.packets.response.OpenPositionUpdatePacket;
import com.test.iAppTrade.module.packets.response.OrderStatusPacket;
import com.test.iAppTrade.module.packets.response.OrderUpdatePacket;
import com.test.iAppTrade.module.packets.response.QryTerminateOrderReplyPacket;
import com.test.iAppTrade.module.packets.response.SimTradingLoginUpdate;
import com.test.iAppTrade.module.packets.response.TerminateOrderActionReplyPacket;
import com.test.iAppTrade.module.packets.response.TerminateOrderInsertReplyPacket;
import com.test.iAppTrade.module.packets.response.TerminateOrderUpdatePacket;
import com.test.iAppTrade.module.packets.response.TradeUpdatePacket;
import com.test.iAppTrade.module.packets.response.TradingLoginUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 交易数据管理器，负责处理交易服务的数据流，包括订单、成交、账户信息等。
 * 该类管理着多个缓存对象和调度任务，以维护系统中各种交易相关数据的状态。
 */
public class TransactionManager extends PacketDispatcher {
    // 单例实例，用于全局访问
    private static volatile TransactionManager instance;
    // 账户详情数据包
    private AccountDetailPacket accountDetail;
    // 货币类型
    private String currency;
    // 订单引用计数器，用于生成唯一的订单引用
    private AtomicInteger orderRefCounter;
    // 结算单缓冲区，用于构建结算单内容
    private StringBuffer settlementBuffer = new StringBuffer();
    // 请求ID计数器，用于生成唯一的请求ID
    private AtomicInteger requestIdCounter;
    // 订单同步标志，表示当前订单数据是否已经同步
    private boolean orderSynced = false;
    // 账户详情轮询任务
    private ScheduledFuture<?> pollFuture;
    // 暂时存储持仓详情的列表，用于批量处理
    private List<OnPositionDetailRespPacket> positionDetails = new ArrayList<>();
    // 标志位，表示是否为首次加载交易数据
    private boolean firstLoad = true;

    /**
     * Second scheduled task handle. cancelAllFutures cancels it together with pollFuture, so both
     * reset and resetSession stop it as well.
     */
    private ScheduledFuture<?> tradeFuture;
    // 服务暂停状态标志
    private boolean suspended = false;
    // 订单缓存，管理订单状态和更新
    private OrderManager orderManager;
    // 交易缓存，管理成交记录
    private TradeCache tradeCache;
    // 条件订单缓存，管理价格和时间条件订单
    private ConditionOrderCache conditionOrderCache;
    // 持仓详情处理器，管理持仓信息
    private PositionDetailHandler positionDetailHandler;
    // 任务调度器，用于管理定时任务
    private TaskScheduler scheduler;

    /**
     * 私有构造函数，初始化各个缓存组件。
     */
    private TransactionManager() {
        // Registers this dispatcher under the transaction-service type. The four caches and the
        // scheduler are created exactly once here. Because the class is a singleton, reset and
        // resetSession clear these objects and never replace them, so references handed out
        // earlier stay valid.
        super(DispatcherType.TransactionService);
        this.orderManager = new OrderManager();
        this.tradeCache = new TradeCache();
        this.conditionOrderCache = new ConditionOrderCache();
        this.positionDetailHandler = new PositionDetailHandler();
        this.scheduler = new TaskScheduler();
    }

    /**
     * 重启账户详情轮询任务。
     * 取消之前的轮询任务并开始新的轮询。
     */
    public void restartPolling() {
        // Cancels the previous poll first, so repeated logins never leave two account polls
        // running against the single pollFuture field.
        cancelFuture(pollFuture);
        // An initial delay of zero runs the first account query at once, and the task then repeats
        // every 12 seconds until cancelled.
        pollFuture = scheduler.scheduleAtFixedRate(new AccountDetailQueryTask(), 0, 12, TimeUnit.SECONDS);
    }

    /**
     * 查询持仓明细。
     * 向交易服务器发送持仓明细查询请求，并更新服务暂停状态。
     */
    public void queryPositionDetail() {
        TradeLoginService tradingService = TradeLoginService.getInstance();
        ReqPositionDetailPacket reqPositionDetailPacket = new ReqPositionDetailPacket();
        reqPositionDetailPacket.brkid = tradingService.getLoginSession().getBrokerId();
        reqPositionDetailPacket.accn = tradingService.getLoginSession().getAcc();
        // The same query-direction, size and sequence values (0, -1, -1) are sent by
        // queryAllOrders and queryAllTrades, so all three initial queries are shaped alike.
        reqPositionDetailPacket.nqrydir = 0;
        reqPositionDetailPacket.nsize = -1;
        reqPositionDetailPacket.seqid = -1;
        Logger.infoSecond("TransactionService", "查询持仓明细= " + reqPositionDetailPacket.toJsonString());
        // The suspended flag is cleared before the request goes out, so isSuspended reports false
        // from the moment a position reload starts.
        setSuspended(false);
        ConnectionManager.getInstance().getOrderServer().sendRequest(reqPositionDetailPacket);
    }

    /**
     * 调用持仓管理器的通知方法。
     */
    public void notifyPositions() {
        positionDetailHandler.notifyPositions();
    }

    /**
     * 取消指定的定时任务。
     *
     * @param future 要取消的定时任务
     */
    public void cancelFuture(ScheduledFuture<?> future) {
        // Every cancellation in this class goes through this method, including those made by
        // restartPolling and cancelAllFutures.
        scheduler.cancel(future);
    }

    /**
     * 取消所有当前的定时任务。
     */
    public void cancelAllFutures() {
        // Stops both scheduled tasks. reset and resetSession both call this method, so no poll
        // keeps querying after a logout, a disconnect or a session reset.
        cancelFuture(pollFuture);
        cancelFuture(tradeFuture);
    }

    /**
     * 获取该类的单例实例，使用双重检查锁定模式确保线程安全。
     *
     * @return TransactionManager 实例
     */
    public static TransactionManager getInstance() {
        // Double-checked locking. The field is volatile, so a thread that sees it non-null also
        // sees a fully constructed instance, and the lock is taken only while the instance is
        // still missing.
        if (instance == null) {
            synchronized (TransactionManager.class) {
                if (instance == null) {
                    instance = new TransactionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 处理交易登录事件，初始化交易会话信息。
     *
     * @param tradingLoginUpdate 交易登录更新数据包
     */
    public void onTradingLogin(TradingLoginUpdate tradingLoginUpdate) {
        // maxoref arrives as a string, and Integer.parseInt throws NumberFormatException if it is
        // not a plain decimal integer, so a malformed login reply aborts before any session state
        // is set.
        int maxOrderRef = Integer.parseInt(tradingLoginUpdate.getMaxoref());
        int availableRequestId = tradingLoginUpdate.getAvareqid();
        // The highest order reference and the available request id from the server become the
        // starting values of the two counters. Later orders therefore continue from the server's
        // numbering.
        initSession(maxOrderRef, availableRequestId, tradingLoginUpdate.getSesid());
    }

    /**
     * Same as onTradingLogin for the simulated account's login reply.
     */
    public void onTradingLogin(SimTradingLoginUpdate simLoginUpdate) {
        // Takes the same route as the real-account overload: it parses the reference, then passes
        // the request id and session id to initSession.
        int maxOrderRef = Integer.parseInt(simLoginUpdate.getMaxoref());
        initSession(maxOrderRef, simLoginUpdate.getAvareqid(), simLoginUpdate.getSesid());
    }

    /**
     * 处理断开连接事件，重置所有状态。
     */
    public void onDisconnect() {
        // A disconnect is treated exactly like a logout, so the caches, the flags and the
        // scheduled tasks are all dropped.
        reset();
    }

    /**
     * 处理模拟交易登录事件，初始化模拟交易会话。
     *
     * @param simTradingLoginUpdate 模拟交易登录更新数据包
     */
    public void onSimTradingLogin(SimTradingLoginUpdate simTradingLoginUpdate) {
        // Builds the simulated-account session in the same way as onTradingLogin.
        int maxOrderRef = Integer.parseInt(simTradingLoginUpdate.getMaxoref());
        int availableRequestId = simTradingLoginUpdate.getAvareqid();
        initSession(maxOrderRef, availableRequestId, simTradingLoginUpdate.getSesid());
    }

    /**
     * 处理登出事件，重置所有状态。
     */
    public void onLogout() {
        // Same full reset as onDisconnect.
        reset();
    }

    /**
     * 查询全部委托，并向订单服务发送查询请求。
     */
    public void queryAllOrders() {
        TradeLoginService tradeService = TradeLoginService.getInstance();
        GetOrderPacket getOrderPacket = new GetOrderPacket();
        getOrderPacket.brkid = tradeService.getLoginSession().getBrokerId();
        getOrderPacket.accn = tradeService.getLoginSession().getAcc();
        getOrderPacket.nsize = -1;
        getOrderPacket.nqrydir = 0;
        getOrderPacket.seqid = -1;
        // An empty symbol and an order class of '0' are sent as the filter for the all-orders
        // query.
        getOrderPacket.sym = "";
        getOrderPacket.oclass = '0';
        Logger.infoSecond("TransactionService", "查询全部委托 = " + getOrderPacket.toJsonString());
        // Replies come back as OrderResp packets and are handled by onOrderUpdate. The first reply
        // with a real sequence id marks orders as synced.
        ConnectionManager.getInstance().getOrderServer().sendRequest(getOrderPacket);
    }

    /**
     * 查询所有交易记录，并向订单服务发送查询请求。
     */
    public void queryAllTrades() {
        // The trade cache is emptied before asking, so the full trade list in the reply rebuilds
        // it from scratch instead of merging with older entries.
        tradeCache.clear();
        TradeLoginService loginService = TradeLoginService.getInstance();
        GetTradePacket getTradePacket = new GetTradePacket();
        getTradePacket.brkid = loginService.getLoginSession().getBrokerId();
        getTradePacket.accn = loginService.getLoginSession().getAcc();
        getTradePacket.seqid = -1;
        getTradePacket.nsize = -1;
        getTradePacket.nqrydir = 0;
        Logger.infoSecond("TransactionService", "查询全部成交记录 = " + getTradePacket.toJsonString());
        ConnectionManager.getInstance().getOrderServer().sendRequest(getTradePacket);
    }

    /**
     * 查询账户资金信息，并向订单服务发送查询请求。
     */
    public void queryAccountFund() {
        TradeLoginService tradeService = TradeLoginService.getInstance();
        // The broker and account come from the login session. The log below prints the values the
        // packet actually holds, including a currency this method never sets.
        GetAccountDetail accountDetailPacket = new GetAccountDetail(tradeService.getLoginSession().getBrokerId(),
                tradeService.getLoginSession().getAcc());
        Logger.info("TransactionService",
                String.format("查询账号资金信息 交易账号=[%s],经纪公司=[%s],币种=[%s]", accountDetailPacket.getAccn(), accountDetailPacket.getBrkid(),
                        accountDetailPacket.getCcy()));
        ConnectionManager.getInstance().getOrderServer().sendRequest(accountDetailPacket);
    }

    /**
     * 下单操作，根据订单汇总信息插入订单。
     *
     * @param orderSummary 订单汇总信息
     */
    public void placeOrder(final OrderSummary orderSummary) {
        // The price is converted to double here, so any precision beyond a double is lost before
        // the packet is built.
        insertOrder(orderSummary.getInstrumentId(), orderSummary.getExchangeId(), orderSummary.getDirection(),
                orderSummary.getOffsetFlag(), orderSummary.getPriceType(), orderSummary.getPrice().doubleValue(),
                orderSummary.getQuantity(), orderSummary.getHedgeFlag());
    }

    /**
     * 插入订单，构建订单数据包并发送到订单服务。
     *
     * @param instrumentId 合约代码
     * @param exchangeId   交易所ID
     * @param side         买卖方向
     * @param offsetFlag   开平仓标志
     * @param priceType    报价类型
     * @param price        价格
     * @param volume       下单手数
     * @param hedgeFlag    投机套保标志
     */
    private void insertOrder(String instrumentId, String exchangeId, int side, int offsetFlag, int priceType,
                             double price, int volume, int hedgeFlag) {
        Logger.info("TransactionService", "报单手数 = " + volume);
        TradeLoginService tradeService = TradeLoginService.getInstance();
        EnterOrder enterOrder = new EnterOrder();
        // getAndIncrement sends the current counter value and then advances it. With the counter
        // at 100, this order carries "100" and the next order gets "101".
        enterOrder.oref = String.valueOf(orderRefCounter.getAndIncrement());
        // Each order consumes one request id from the shared counter that conditional and stop
        // orders also draw from.
        enterOrder.reqid = nextRequestId();
        enterOrder.brkid = tradeService.getLoginSession().getBrokerId();
        enterOrder.accn = tradeService.getLoginSession().getAcc();
        enterOrder.sym = instrumentId;
        // offsetFlag holds a character code, and the cast turns it into a one-character string.
        // For example, 48 becomes "0". hedgeFlag below is converted the same way.
        enterOrder.offset = "" + (char) offsetFlag;
        enterOrder.ptype = priceType;
        enterOrder.vol = volume;
        enterOrder.price = price;
        enterOrder.setEid(exchangeId);
        // The time condition depends on the price type: price types '1' and '3' send tcond '1',
        // and any other price type sends '3'.
        enterOrder.tcond = priceType == '1' || priceType == '3' ? '1' : '3';
        enterOrder.vcond = '1';
        enterOrder.ccond = '1';
        enterOrder.hedge = "" + (char) hedgeFlag;
        enterOrder.side = side;
        enterOrder.reason = '0';
        enterOrder.swap = 0;
        enterOrder.minv = 1;
        Logger.infoSecond("下单请求", enterOrder.toJsonString());
        ConnectionManager.getInstance().getOrderServer().sendRequest(enterOrder);
        // Unless the session's platform type is -9999 or 26, a local copy of the order is raised
        // at once, so the order appears before the server confirms it.
        if (TradeLoginService.getInstance().getLoginSession().getPlatformType() != -9999 &&
                TradeLoginService.getInstance().getLoginSession().getPlatformType() != 26) {
            handleLocalOrder(enterOrder);
        }
    }

    /**
     * 处理本地订单，将报单请求转换为订单更新数据包，标记为本地订单后交由分发器处理。
     *
     * @param enterOrder 报单请求数据包
     */
    private void handleLocalOrder(EnterOrder enterOrder) {
        // Builds an order update from the request's own fields, with no server data involved.
        OrderUpdatePacket orderUpdatePacket = OrderUpdatePacket.createByEnterOrder(enterOrder);
        // The flag lets onOrderUpdate log this update under a separate label from server order
        // records.
        orderUpdatePacket.isLocalOrder = true;
        dispatch(orderUpdatePacket);
    }

    /**
     * 撤单操作，根据订单信息构建撤单请求。
     *
     * @param orderRef     报单引用
     * @param requestId    请求ID
     * @param sessionId    会话ID
     * @param instrumentId 合约代码
     * @param orderSysId   报单编号
     */
    public void cancelOrder(String orderRef, int requestId, int sessionId, String instrumentId, String orderSysId) {
        TradeLoginService tradeService = TradeLoginService.getInstance();
        ChangeOrderPacket changeOrderPacket = new ChangeOrderPacket();
        changeOrderPacket.brkid = tradeService.getLoginSession().getBrokerId();
        changeOrderPacket.accn = tradeService.getLoginSession().getAcc();
        changeOrderPacket.oref = orderRef;
        changeOrderPacket.reqid = requestId;
        changeOrderPacket.sesid = sessionId;
        // The exchange is filled in only when the instrument is known. For an unknown symbol,
        // exchg keeps whatever default the packet has.
        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(instrumentId);
        if (instrument != null) {
            changeOrderPacket.exchg = instrument.getExchangeID();
        }
        changeOrderPacket.osysid = orderSysId;
        // Action flag '0' is also used by the conditional and stop-order cancel requests below.
        changeOrderPacket.actflag = '0';
        changeOrderPacket.sym = instrumentId;
        Logger.infoSecond("TransactionService", "撤单请求 = " + changeOrderPacket.toJsonString());
        ConnectionManager.getInstance().getOrderServer().sendRequest(changeOrderPacket);
    }

    /**
     * 获取当前持仓列表。
     *
     * @return 持仓列表
     */
    public List<InstrumentPosition> getPositionList() {
        return positionDetailHandler.getPositionList();
    }

    /**
     * 根据合约代码获取持仓。
     *
     * @param sym 合约代码
     * @return 指定合约的持仓
     */
    public InstrumentPosition getPosition(String sym) {
        return positionDetailHandler.getPosition(sym);
    }

    /**
     * 查询合约保证金率的请求方法。
     *
     * @param symbol  合约代码，表示需要查询保证金率的合约
     * @param isHedge 是否套保
     * @param isPanel 是否来自交易面板，决定是否从设置中读取投机套保标志
     */
    public void queryMarginRatio(String symbol, boolean isHedge, boolean isPanel) {
        InstrumentMarginRatioReqPacket request = new InstrumentMarginRatioReqPacket();
        request.setIns(symbol); // 设置合约代码
        // 不是来自交易面板时从设置中读取套保标识；来自默认类型的交易面板时同样从设置中读取
        if (!isPanel) {
            // Outside the trading panel, the caller's isHedge value is always replaced by the
            // stored preference.
            isHedge = PrefsCache.getDefault().getBoolean("KEY_HEDGE_ORDER_SWITCH");
        } else {
            // The panel type defaults to 2 when it has never been stored. Only a panel type other
            // than 2 keeps the caller's flag. For example, isPanel true with panel type 1 sends
            // the isHedge value as passed.
            boolean isDefaultAll = PrefsCache.getDefault()
                    .getInt("KEY_TRADE_PANEL_TYPE", 2)
                    == 2;
            if (isDefaultAll) {
                isHedge = PrefsCache.getDefault().getBoolean("KEY_HEDGE_ORDER_SWITCH");
            }
        }
        // The chosen flag is sent as a character: '3' for hedge and '1' for speculation.
        request.setHedge(isHedge ? '3' : '1'); // 设置套保标志，'3'表示套保，'1'表示投机
        ConnectionManager.getInstance().getOrderServer().sendRequest(request);
        Logger.infoSecond("TransactionService", "请求查询合约保证金  合约id=" + symbol + " 投机或者套保=" + isHedge);
    }

    /**
     * 查询合约手续费率的请求方法。
     *
     * @param symbol 合约代码，表示需要查询手续费率的合约
     */
    public void queryFeeRatio(String symbol) {
        InstrumentRatioReqPacket request = new InstrumentRatioReqPacket();
        request.setIns(symbol); // 设置合约代码
        ConnectionManager.getInstance().getOrderServer().sendRequest(request);
        // Replies arrive as InstrumentRatioReply and are forwarded to the UI by onFeeRatioReply.
        Logger.infoSecond("TransactionService", "请求查询保证金率  合约id=" + symbol);
    }

    /**
     * 初始化交易会话，设置请求ID和订单引用计数器。
     *
     * @param orderRefHint   初始订单引用提示
     * @param requestIdHint  初始请求ID提示
     * @param sessionHint    初始会话ID提示
     */
    private void initSession(int orderRefHint, int requestIdHint, int sessionHint) {
        // Both counters are created only here. insertOrder, generateOrderRef, nextRequestId and
        // the conditional and stop-order builders all depend on a login having reached this method
        // first.
        orderRefCounter = new AtomicInteger(orderRefHint);
        requestIdCounter = new AtomicInteger(requestIdHint);
        // The account poll starts before the position query. The position detail reply later
        // requests all orders when none have synced, which completes the start-up chain.
        restartPolling();
        queryPositionDetail();
    }

    /**
     * 获取下一个请求ID，通过计数器自动递增。
     *
     * @return 返回新的请求ID
     */
    public int nextRequestId() {
        // Returns the current value and then increments it atomically, so concurrent callers never
        // receive the same id.
        return requestIdCounter.getAndIncrement();
    }

    /**
     * 生成唯一的订单引用，采用当前时间戳与计数器的组合。
     *
     * @return 返回生成的订单引用
     */
    public long generateOrderRef() {
        // The timestamp and the counter are added arithmetically, not concatenated: a timestamp T
        // with the counter at 5 gives T+5, and the counter moves to 6. It shares the counter with
        // insertOrder's references.
        return DateFormatter.timestampOf(new Date()) + orderRefCounter.getAndIncrement();
    }

    /**
     * 重置交易数据，清空所有缓存并取消定时任务。
     * 该方法为同步方法，确保线程安全。
     */
    public void reset() {
        // The lock is the instance itself, so two concurrent resets cannot interleave their cache
        // clearing and flag updates.
        synchronized (this) {
            clearAllCaches();
            orderSynced = false;
            cancelAllFutures();
            // Setting the currency to empty lets the next account detail packet record a currency
            // again (see onAccountDetail).
            currency = ValueUtils.EMPTY;
        }
    }

    /**
     * 清空所有缓存数据，包括订单、交易、条件订单和查询缓存。
     */
    private void clearAllCaches() {
        // Clears the order, trade, conditional-order and position caches. The partial
        // position-detail buffer is not touched here, so only resetSession empties it.
        orderManager.clear();
        tradeCache.clear();
        conditionOrderCache.clear();
        positionDetailHandler.clear();
    }

    /**
     * 处理接收到的数据包，根据数据包的类型调用相应的处理方法。
     *
     * @param data BasePacket类型的数据包
     */
    @Override
    protected void onPacket(BasePacket data) {
        AccountInfo loginSession = TradeLoginService.getInstance().getLoginSession();
        // While the login session is not enabled, every incoming packet is dropped before it
        // reaches any cache.
        if (!loginSession.isEnabled()) return;
        // Each packet type is cast to its concrete class and passed to one handler. Any type not
        // listed here is only logged as a warning.
        switch (data.getPt()) {
            case PacketTypeManage.OrderStatusResp:
                onOrderStatus((OrderStatusPacket) data);
                break;
            case PacketTypeManage.BillResp:
                onBill((BillRespPacket) data);
                break;
            case PacketTypeManage.EnsureBillResp:
                onEnsureBill((EnsureBillRespPacket) data);
                break;
            case PacketTypeManage.OrderResp:
                onOrderUpdate((OrderUpdatePacket) data);
                break;
            case PacketTypeManage.TradeResp:
                onTradeUpdate((TradeUpdatePacket) data);
                break;
            case PacketTypeManage.OpenPositionDetailResp:
                onPositionDetail((OnPositionDetailRespPacket) data);
                break;
            case PacketTypeManage.AccountDetailResp:
                onAccountDetail((AccountDetailPacket) data);
                break;
            case PacketTypeManage.ChangeOrderResp:
                onChangeOrderUpdate((ChangeOrderUpdatePacket) data);
                break;
            case PacketTypeManage.OpenPositionResp:
                onOpenPositionUpdate((OpenPositionUpdatePacket) data);
                break;
            case PacketTypeManage.ConditionOrderInsertReply:
                onConditionOrderInsertReply((ConditionOrderInsertReplyPacket) data);
                break;
            case PacketTypeManage.ConditionOrderUpdate:
                onConditionOrderUpdate((ConditionOrderUpdatePacket) data);
                break;
            case PacketTypeManage.ConditionOrderActionReply:
                onConditionOrderActionReply((ConditionOrderActionReplyPacket) data);
                break;
            case PacketTypeManage.QryTerminateOrderReply:
                onQryTerminateOrderReply((QryTerminateOrderReplyPacket) data);
                break;
            case PacketTypeManage.TerminateOrderInsertReply:
                onTerminateOrderInsertReply((TerminateOrderInsertReplyPacket) data);
                break;
            case PacketTypeManage.TerminateOrderActionReply:
                onTerminateOrderActionReply((TerminateOrderActionReplyPacket) data);
                break;
            case PacketTypeManage.TerminateOrderUpdate:
                onTerminateOrderUpdate((TerminateOrderUpdatePacket) data);
                break;
            case PacketTypeManage.InstrumentMargionRatioReply:
                onMarginRatioReply((InstrumentMarginRatioReplyPacket) data);
                break;
            case PacketTypeManage.InstrumentRatioReply:
                onFeeRatioReply((InstrumentRatioReplyPacket) data);
                break;
            default:
                Logger.warn("TransactionService", "收到不支持的响应 = " + data.toJsonString());
        }
    }

    /**
     * 处理账户详情数据包，更新账户相关信息并通知界面更新。
     *
     * @param packet 账户详情数据包
     */
    private void onAccountDetail(AccountDetailPacket packet) {
        Logger.infoSecond("TransactionService", "资金详情：" + packet.toJsonString());
        // Only the first account detail after a start or a reset sets the currency. Later packets
        // update accountDetail but never change the currency.
        if (ValueUtils.isBlank(currency)) {
            currency = packet.ccy;
        }
        accountDetail = packet;
        // The event is posted only if a receiver is registered, so polling with no screen open
        // only refreshes the stored detail.
        EventDispatch.postIfRegistered(new EventDispatch.AccountDetailEvent(packet));
    }

    /**
     * 处理持仓更新数据包，记录持仓数据。
     *
     * @param updateResponse 持仓更新数据包
     */
    private void onOpenPositionUpdate(OpenPositionUpdatePacket updateResponse) {
        // Open-position updates are only logged. No cache or event is changed by them.
        Logger.infoSecond("TransactionService",
                String.format(
                        "处理持仓数据 账户=[%s] 合约id=[%s] 持仓方向=[%d] 投机套保=[%d] 今日持仓pos=[%d] 今日持仓todaypos=[%d] 昨日持仓=[%d] 持仓日期=[%d] 多头冻结=[%d] 空头冻结=[%d] 开仓成本=[%.3f] 持仓成本=[%.3f]",
                        updateResponse.accn, updateResponse.sym, updateResponse.posdir, updateResponse.hedge,
                        updateResponse.pos, updateResponse.todaypos, updateResponse.ydpos, updateResponse.posdate,
                        updateResponse.lfrzn, updateResponse.sfrzn, updateResponse.ocost, updateResponse.poscost));
    }

    /**
     * 处理成交更新事件，记录成交数据并更新相关缓存。
     *
     * @param tradeUpdatePacket 成交更新数据包
     */
    private void onTradeUpdate(final TradeUpdatePacket tradeUpdatePacket) {
        // Any trade packet clears the first-load flag.
        firstLoad = false;
        Logger.infoSecond("成交记录", tradeUpdatePacket.toJsonString());
        // The trade's volume and side are saved so they can be put back after the position handler
        // has seen the packet.
        int originalVolume = tradeUpdatePacket.vol;
        int originalDirection = tradeUpdatePacket.side;
        // Only trades whose seqid is the minimum-int marker and that the trade cache does not hold
        // yet are applied to positions. This check must run before tradeCache.onTradeUpdate
        // below, because once the cache records the trade, contains would be true and the position
        // update would be skipped.
        if (ValueUtils.isMinInt(tradeUpdatePacket.seqid) &&
                !tradeCache.contains(tradeUpdatePacket)) {
            Logger.infoSecond("成交记录", "position detail on trade return");
            positionDetailHandler.onTradeUpdate(tradeUpdatePacket);
        }
        // The saved volume and side are restored, so the trade cache records them exactly as
        // received, whatever the position handler did to the packet.
        tradeUpdatePacket.vol = originalVolume;
        tradeUpdatePacket.side = originalDirection;
        // Runs after the position check on purpose, as the comment above the check explains.
        tradeCache.onTradeUpdate(tradeUpdatePacket);
    }

    /**
     * 处理订单更新事件，更新订单管理和查询缓存。
     *
     * @param orderUpdatePacket 订单更新数据包
     */
    private void onOrderUpdate(final OrderUpdatePacket orderUpdatePacket) {
        Logger.infoSecond(orderUpdatePacket.isLocalOrder ? "下单生成的委托记录" : "委托记录",
                orderUpdatePacket.toJsonString());
        // A real sequence id marks this update as part of a synced order list. Once set,
        // onPositionDetail stops asking for all orders.
        if (!ValueUtils.isMinInt(orderUpdatePacket.seqid)) {
            orderSynced = true;
        }
        // Updates that lack a front id or a session id, such as local orders, are given the
        // current login's values, so later cancels can name the right session.
        if (ValueUtils.isMinInt(orderUpdatePacket.frontid)) {
            AccountInfo loginInfo = TradeLoginService.getInstance().getLoginSession();
            orderUpdatePacket.frontid = loginInfo.getFrontId();
        }
        if (ValueUtils.isMinInt(orderUpdatePacket.sesid)) {
            AccountInfo loginInfo = TradeLoginService.getInstance().getLoginSession();
            orderUpdatePacket.sesid = loginInfo.getSessionId();
        }
        // The order manager sees the update before the position handler does.
        orderManager.onOrderUpdate(orderUpdatePacket);
        positionDetailHandler.onOrderUpdate(orderUpdatePacket);
    }

    /**
     * 处理报单状态数据包，更新订单状态信息。
     *
     * @param statusPacket 报单状态数据包
     */
    private void onOrderStatus(final OrderStatusPacket statusPacket) {
        Logger.infoSecond("TransactionService", "处理报单响应= " + statusPacket.toJsonString());
        // Status replies go only to the order manager. Positions are not touched.
        orderManager.onOrderStatus(statusPacket);
    }

    /**
     * 处理撤单更新数据包，更新订单管理中的撤单信息。
     *
     * @param updatePacket 撤单更新数据包
     */
    private void onChangeOrderUpdate(ChangeOrderUpdatePacket updatePacket) {
        Logger.infoSecond("TransactionService",
                String.format("处理撤单响应 交易账号=[%s] 交易商品=[%s] 前置代码=[%d] 报单编号=[%s] 报单引用=[%s]", updatePacket.accn,
                        updatePacket.sym, updatePacket.frontid, updatePacket.osysid, updatePacket.oref));
        // Cancel replies are handed to the order manager, which matches them against the orders it
        // holds.
        orderManager.onChangeOrder(updatePacket);
    }

    /**
     * 获取当前账户的货币类型。
     *
     * @return 当前货币类型
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * 获取当前账户详情。
     *
     * @return 账户详情数据包
     */
    public synchronized AccountDetailPacket getAccountDetail() {
        // Synchronized on the instance, the same lock that reset uses.
        return accountDetail;
    }

    /**
     * 请求查询结算单，构建结算单请求并发送到交易服务器。
     *
     * @param tradingDay 结算交易日
     */
    public void querySettlement(String tradingDay) {
        TradeLoginService tradeService = TradeLoginService.getInstance();
        GetSettlementPacket settlementPacket = new GetSettlementPacket();
        // A blank trading day leaves the packet's day unset, so the request carries no day.
        if (!ValueUtils.isBlank(tradingDay)) {
            settlementPacket.setTradingDay(tradingDay);
        }
        settlementPacket.setAcc(tradeService.getLoginSession().getAcc());
        settlementPacket.setBrokerId(tradeService.getLoginSession().getBrokerId());
        Logger.infoSecond("TransactionService",
                String.format("请求结算单  经纪公司id=[%s],交易账号=[%s]", settlementPacket.getBrokerId(),
                        settlementPacket.getAcc()));
        // The buffer is emptied before sending, so pages left over from an earlier, unfinished
        // settlement cannot mix with the new one.
        settlementBuffer.delete(0, settlementBuffer.length());
        ConnectionManager.getInstance().getOrderServer().sendRequest(settlementPacket);
    }

    /**
     * 处理结算单数据包，若数据包为最后一包，则将结算单内容发送到界面显示。
     *
     * @param packet 结算单响应数据包
     */
    private void onBill(BillRespPacket packet) {
        Logger.infoSecond("TransactionService",
                String.format("结算单响应 经纪公司id=[%s],用户id=[%s],错误代码=[%s],结束标识=[%d],结算单内容=[%s]",
                        packet.getBrokerID(), packet.getInvestorID(), packet.getErr(), packet.getIsLast(),
                        packet.getContent()));
        // A non-blank message means an error reply: the message is posted with flag false, and the
        // content is not added to the buffer.
        if (!ValueUtils.isBlank(packet.getMsg())) {
            EventDispatch.postIfRegistered(new EventDispatch.StringFlagEvent(packet.getMsg(), false));
        } else {
            // Content pages are added in arrival order. For example, pages "ab" (isLast 0) and
            // then "cd" (isLast 1) post "abcd" with flag true.
            settlementBuffer.append(packet.getContent());
            if (packet.getIsLast() == 1) {
                EventDispatch.postIfRegistered(
                        new EventDispatch.StringFlagEvent(settlementBuffer.toString(), true));
                Logger.infoSecond("TransactionService", String.format("创建结算单内容= \r\n%s", settlementBuffer.toString()));
                // Cleared after posting, so the next settlement starts empty even if
                // querySettlement is not called again.
                settlementBuffer.delete(0, settlementBuffer.length());
            }
        }
    }

    /**
     * 向交易服务器发送结算单确认请求。
     */
    public void confirmSettlement() {
        TradeLoginService tradeService = TradeLoginService.getInstance();
        EnsureRequestPacket ensureRequestPacket = new EnsureRequestPacket();
        ensureRequestPacket.setAcc(tradeService.getLoginSession().getAcc());
        ensureRequestPacket.setBrokerId(tradeService.getLoginSession().getBrokerId());
        // The confirmation is stamped with the local device's current date and time.
        ensureRequestPacket.setConfirmDate(DateFormatter.formatDate(new Date()));
        ensureRequestPacket.setConfirmTime(DateFormatter.currentTime());
        Logger.infoSecond("TransactionService", "请求确认结算单jsonString= " + ensureRequestPacket.toJsonString());
        ConnectionManager.getInstance().getOrderServer().sendRequest(ensureRequestPacket);
    }

    /**
     * 处理结算单确认响应数据包，将其转换为事件并发送至界面。
     *
     * @param response 结算单确认响应数据包
     */
    public void onEnsureBill(EnsureBillRespPacket response) {
        Logger.infoSecond("TransactionService", "处理确认结算单响应jsonString= " + response.toJsonString());
        // The reply is posted as it was received, with no check of its error fields.
        EventDispatch.postIfRegistered(new EventDispatch.EnsureBillEvent(response));
    }

    /**
     * 处理条件单插入响应数据包，显示错误信息并发送至界面。
     *
     * @param reply 条件单插入响应数据包
     */
    private void onConditionOrderInsertReply(ConditionOrderInsertReplyPacket reply) {
        Logger.infoSecond("TransactionService", String.format("条件单报单响应jsonString = [%s]", reply.toJsonString()));
        // A blank message is taken as success and replaced with a success text before posting, so
        // the UI always gets text to show.
        if (ValueUtils.isBlank(reply.getMsg())) {
            reply.setMsg("条件单报单成功");
        }
        EventDispatch.postIfRegistered(
                new EventDispatch.AltStringPairEvent(reply.getErr(), reply.getMsg()));
    }

    /**
     * 处理条件单更新响应数据包，更新相关缓存并通知相关界面状态变化。
     *
     * @param response 条件单更新响应数据包
     */
    private void onConditionOrderUpdate(ConditionOrderUpdatePacket response) {
        Logger.infoSecond("TransactionService", String.format("条件单更新响应jsonString = [%s]", response.toJsonString()));
        // A toast is shown only for a packet whose sequence is the minimum-int marker and that
        // carries a status message.
        if (ValueUtils.isMinInt(response.getSeq()) && !ValueUtils.isBlank(response.getStatusMsg())) {
            OrderTriggerStatus status = OrderTriggerStatus.fromCode(response.getOrderStatus());
            // EXECUTE, EXECUTE_SUCCESS and ACTION show a success toast, NOT_EXECUTE shows an error
            // toast, and any other status, including an unknown code, shows a failure toast.
            if (status == OrderTriggerStatus.EXECUTE || status == OrderTriggerStatus.EXECUTE_SUCCESS ||
                    status == OrderTriggerStatus.ACTION) {
                ToastManager.showSuccessToast(response.getStatusMsg());
            } else if (status == OrderTriggerStatus.NOT_EXECUTE) {
                ToastManager.showErrorToast(response.getStatusMsg());
            } else {
                ToastManager.showFailureToast(response.getStatusMsg());
            }
        }
        // When the session's isAms is 1, the strategy handlers are never run from here.
        boolean isAms = TradeLoginService.getInstance().getLoginSession().getIsAms() == 1;
        OrderTriggerStatus status = OrderTriggerStatus.fromCode(response.getOrderStatus());
        // A handler moves its pager to the next page (the one a load-more asks for) only on the
        // packet with isLast 1 that carries a condition type and a known status other than NOT_EXECUTE. Time conditions go to the time handler, and every other
        // type goes to the price handler.
        if (!isAms && response.getIsLast() == 1 && !ValueUtils.isMinInt(response.getConditionType()) &&
                status != null && status != OrderTriggerStatus.NOT_EXECUTE) {
            // The paging step runs before the instrument check below, so it happens even when the
            // order's instrument is later skipped.
            if (QuotePriceType.fromCode(response.getConditionType()) == QuotePriceType.Time) {
                ConditionStrategy.TimeCondition.getHandler().nextPage();
            } else {
                ConditionStrategy.PriceCondition.getHandler().nextPage();
            }
        }
        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(response.getInstrumentID());
        // Orders for an instrument that isOmit rejects are reported through an event and kept out
        // of the cache by the return below.
        if (InstrumentInfo.isOmit(instrument)) {
            Logger.warn("TransactionService",
                    String.format("条件单更新响应 过期合约id=[%s]", response.getInstrumentID()));
            EventDispatch.postIfRegistered(new EventDispatch.IndexedStringEvent310(
                    response.getInstrumentID(), response.getConditionType()));
            return;
        }
        // Only updates that pass the instrument check reach the cache.
        conditionOrderCache.onConditionOrderUpdate(response);
    }

    /**
     * 处理条件单撤单响应数据包，直接将相关信息传递给条件单管理器。
     *
     * @param response 条件单撤单响应数据包
     */
    private void onConditionOrderActionReply(ConditionOrderActionReplyPacket response) {
        Logger.infoSecond("TransactionService", String.format("条件单撤单响应jsonString= [%s]", response.toJsonString()));
        // Conditional-order cancel replies go directly to the cache, without a toast or an event
        // from this class.
        conditionOrderCache.onConditionActionReply(response);
    }

    /**
     * 处理止盈止损单查询响应数据包，检查合约并更新相关缓存。
     *
     * @param response 止盈止损单查询响应数据包
     */
    private void onQryTerminateOrderReply(QryTerminateOrderReplyPacket response) {
        Logger.infoSecond("TransactionService", String.format("止盈止损单查询响应 = [%s]", response.toJsonString()));
        // fromCode may return null for an unknown code, and the check below then blocks paging for
        // it.
        OrderTriggerStatus status = OrderTriggerStatus.fromCode(response.getOrderStatus());
        boolean isAms = TradeLoginService.getInstance().getLoginSession().getIsAms() == 1;
        // This follows the same rule as condition updates. Nothing runs when isAms is 1 or
        // before the last packet. Stop-loss types use the loss handler, and every other type uses
        // the profit handler.
        if (!isAms && response.getIsLast() == 1 && status != null &&
                status != OrderTriggerStatus.NOT_EXECUTE) {
            // Only the StopLoss code chooses the loss handler. Every other type, including float
            // profit, pages the profit handler.
            if (response.getTerminateType() == StopType.StopLoss.getCode()) {
                ConditionStrategy.LossTerminate.getHandler().nextPage();
            } else {
                ConditionStrategy.ProfitTerminate.getHandler().nextPage();
            }
        }
        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(response.getInstrumentID());
        // The same expired-instrument rule as condition updates. Here the event also carries the
        // stop type and the inner flag.
        if (InstrumentInfo.isOmit(instrument)) {
            Logger.warn("TransactionService",
                    String.format("止盈止损单查询响应 过期合约id=[%s]", response.getInstrumentID()));
            EventDispatch.postIfRegistered(new EventDispatch.IndexedPairEvent(response.getInstrumentID(),
                    response.getTerminateType(), response.getTerminateInner()));
            return;
        }
        // Only replies for known instruments reach the cache.
        conditionOrderCache.onTerminateQueryReply(response);
    }

    /**
     * 处理止盈止损单撤单响应数据包，记录并发送相关信息到界面。
     *
     * @param response 止盈止损单撤单响应数据包
     */
    private void onTerminateOrderActionReply(TerminateOrderActionReplyPacket response) {
        Logger.infoSecond("TransactionService", String.format("止盈止损单撤单响应 = [%s]", response.toJsonString()));
        // Unlike the insert reply, a blank message posts nothing here.
        if (!ValueUtils.isBlank(response.getMsg())) {
            EventDispatch.postIfRegistered(new EventDispatch.PairStringEvent(response.getErr(), response.getMsg()));
        }
    }

    /**
     * 处理止盈止损单报单响应数据包，返回报单结果至界面。
     *
     * @param reply 止盈止损单报单响应数据包
     */
    private void onTerminateOrderInsertReply(TerminateOrderInsertReplyPacket reply) {
        Logger.infoSecond("TransactionService", String.format("止盈止损单报单响应 = %s]", reply.toJsonString()));
        // Blank means success, as with condition-order insert replies, so a success text is filled
        // in before posting.
        if (ValueUtils.isBlank(reply.getMsg())) {
            reply.setMsg("止盈止损单报单成功");
        }
        EventDispatch.postIfRegistered(
                new EventDispatch.PairStringEvent(reply.getErr(), reply.getMsg()));
    }

    /**
     * 处理止盈止损单更新数据包，传递更新信息至条件单管理器。
     *
     * @param updatePacket 止盈止损单更新数据包
     */
    private void onTerminateOrderUpdate(TerminateOrderUpdatePacket updatePacket) {
        Logger.infoSecond("TransactionService", String.format("止盈止损单回报 = [%s]", updatePacket.toJsonString()));
        InstrumentInfo instrument = InformationMgr.getInstance()
                .findInstrument(updatePacket.getInstrumentID());
        // Updates for instruments that isOmit rejects are reported and dropped, and never reach
        // the cache.
        if (InstrumentInfo.isOmit(instrument)) {
            Logger.warn("TransactionService",
                    String.format("止盈止损单回报 过期合约id=[%s]", updatePacket.getInstrumentID()));
            EventDispatch.postIfRegistered(new EventDispatch.IndexedPairEvent(
                    updatePacket.getInstrumentID(), updatePacket.getTerminateType(),
                    updatePacket.getTerminateInner()));
            return;
        }
        conditionOrderCache.onTerminateUpdate(updatePacket);
    }

    /**
     * 处理持仓明细响应数据包，将数据存入持仓列表并对其排序。
     *
     * @param positionDetailRespPacket 持仓明细响应数据包
     */
    private void onPositionDetail(final OnPositionDetailRespPacket positionDetailRespPacket) {
        Logger.info("TransactionService", String.format("持仓明细响应： " + positionDetailRespPacket.toJsonString()));
        // Each packet is buffered until the final one arrives. The final packet is added before
        // the check, so the list is never empty when it is processed.
        positionDetails.add(positionDetailRespPacket);
        if (positionDetailRespPacket.islast == 1) {
            // Sorting by the position-by-side key groups the details of each position together
            // before they are handed to the handler.
            Collections.sort(positionDetails, new Comparator<OnPositionDetailRespPacket>() {
                @Override
                public int compare(OnPositionDetailRespPacket o1, OnPositionDetailRespPacket o2) {
                    return o1.generatePositionBySideKey().compareTo(o2.generatePositionBySideKey());
                }
            });
            for (int i = 0; i < positionDetails.size(); i++) {
                OnPositionDetailRespPacket respPacket = positionDetails.get(i);
                // Only the last sorted entry is marked complete. With keys B, A and C arriving,
                // the order becomes A, B, C, and only C gets true.
                boolean isComplete = i == positionDetails.size() - 1;
                positionDetailHandler.onPositionDetailResp(respPacket, isComplete);
            }
            // The first position load after login, or after any reset that cleared orderSynced,
            // starts the all-orders query.
            if (!orderSynced) {
                queryAllOrders();
            }
            // The buffer is emptied after processing, so the next position query starts a fresh
            // batch.
            positionDetails.clear();
        }
    }

    /**
     * 处理保证金比例响应数据包，将结果发送至界面显示。
     *
     * @param response 保证金比例响应数据包
     */
    private void onMarginRatioReply(InstrumentMarginRatioReplyPacket response) {
        Logger.infoSecond("TransactionService", "合约保证金率响应 = " + response.toJsonString());
        // Margin ratio replies are forwarded to the UI unchanged.
        EventDispatch.postIfRegistered(new EventDispatch.InstrumentMarginRatioEvent(response));
    }

    /**
     * 处理手续费比例响应数据包，将结果发送至界面显示。
     *
     * @param response 手续费比例响应数据包
     */
    private void onFeeRatioReply(InstrumentRatioReplyPacket response) {
        Logger.infoSecond("TransactionService", "合约手续费率响应 = " + response.toJsonString());
        // Fee ratio replies are forwarded to the UI unchanged.
        EventDispatch.postIfRegistered(new EventDispatch.InstrumentRatioEvent(response));
    }

    /**
     * 查询未触发的条件单，发送至交易服务器。
     */
    public void queryUntriggeredConditionOrders() {
        String orderStatus;
        // The isAms flag from the login session decides the status filter, as the comment below
        // explains.
        boolean isAms = TradeLoginService.getInstance().getLoginSession().getIsAms() == 1;
        // When isAms is 1, the status filter is left empty and no status is sent. Otherwise only
        // not-yet-executed orders are asked for.
        if (!isAms) {
            orderStatus = OrderTriggerStatus.notExecuteCodeText;
        } else {
            orderStatus = ValueUtils.EMPTY;
        }
        // An empty condition type and minimum-int page values mean those fields are left off the
        // request.
        sendConditionQuery(ValueUtils.EMPTY, orderStatus, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * 通过条件单查询发送请求至交易服务器。
     *
     * @param conditionType 条件单类型
     * @param orderStatus   订单状态
     * @param page          当前页码
     * @param pageSize      页面大小
     */
    private void sendConditionQuery(String conditionType, String orderStatus, int page, int pageSize) {
        // Blank strings and Integer.MIN_VALUE serve as "not given" markers. Each optional field is
        // set only when its argument carries a real value.
        AccountInfo loginSession = TradeLoginService.getInstance().getLoginSession();
        QryConditionOrderPacket queryPacket = new QryConditionOrderPacket();
        queryPacket.setIsAms(loginSession.getIsAms());
        queryPacket.setBrokerID(loginSession.getBrokerId());
        queryPacket.setInvestorID(loginSession.getAcc());
        // A blank status filter sends the query with no status restriction.
        if (!ValueUtils.isBlank(orderStatus)) {
            queryPacket.setOrderStatus(orderStatus);
        }
        if (!ValueUtils.isBlank(conditionType)) {
            queryPacket.setConditionType(conditionType);
        }
        // Page numbers go into the packet as ints, unlike the terminate query below, which sends
        // them as strings.
        if (!ValueUtils.isMinInt(page)) {
            queryPacket.setPager(page);
        }
        if (!ValueUtils.isMinInt(pageSize)) {
            queryPacket.setPageSize(pageSize);
        }
        Logger.infoSecond("TransactionService", String.format("查询所有未触发的条件单 = [%s]", queryPacket.toJsonString()));
        ConnectionManager.getInstance().getOrderServer().sendRequest(queryPacket);
    }

    /**
     * 查询指定类型和页码的条件单。
     *
     * @param conditionType 条件单类型
     * @param page          页号
     * @param pageSize      页面大小
     */
    public void queryConditionOrders(String conditionType, int page, int pageSize) {
        // Paged queries always ask for the triggered status codes, the counterpart of
        // queryUntriggeredConditionOrders.
        sendConditionQuery(conditionType, OrderTriggerStatus.triggeredCodes, page, pageSize);
    }

    /**
     * 插入条件单，构建条件单数据包并发送至交易服务器。
     *
     * @param orderSummary 条件单汇总信息
     */
    public void insertConditionOrder(InstrumentOrder orderSummary) {
        AccountInfo loginSession = TradeLoginService.getInstance().getLoginSession();
        ConditionOrderInsertPacket packet = new ConditionOrderInsertPacket();
        packet.setIsAms(loginSession.getIsAms());
        packet.setBrokerID(loginSession.getBrokerId());
        packet.setInvestorID(loginSession.getAcc());
        packet.setInstrumentID(orderSummary.instrumentId);
        // The reference comes from generateOrderRef, so it includes the time and differs from the
        // plain counter values that insertOrder and insertTerminateOrder use.
        packet.setOrderRef(String.valueOf(generateOrderRef()));
        // The connection token is sent as the user id.
        packet.setUserID(loginSession.getConnection().getToken());
        packet.setDirection(orderSummary.direction);
        packet.setCombOffsetFlag(orderSummary.combOffsetFlag);
        packet.setCombHedgeFlag(orderSummary.combHedgeFlag);
        packet.setVolumeTotalOriginal(orderSummary.volume);
        packet.setConditionType(orderSummary.triggerType);
        packet.setConditionActionType(orderSummary.conditionOperator);
        packet.setConditionPrice(orderSummary.triggerPrice);
        packet.setgTDDate(orderSummary.endDate);
        // The trigger time is set only when given. Price-only conditions therefore leave that
        // field unset.
        if (!ValueUtils.isBlank(orderSummary.triggerTime)) {
            packet.setConditionTime(orderSummary.triggerTime);
        }
        packet.setConditionOrderPriceType(orderSummary.entrustPriceType);
        packet.setConditionOrderPrice(orderSummary.limitPrice);
        packet.setConditionOrderAddTick(orderSummary.addTicks);
        packet.setTimeCondition(orderSummary.validityType);
        packet.setOrderPriceType(orderSummary.orderPriceType);
        packet.setVolumeCondition(orderSummary.volumeCondition);
        packet.setMinVolume(orderSummary.minVolume);
        packet.setForceCloseReason('0');
        packet.setBusinessUnit(orderSummary.businessUnit);
        // Uses the same request-id counter as ordinary orders.
        packet.setRequestID(nextRequestId());
        packet.setUserForceClose(0);
        packet.setIsSwapOrder(0);
        packet.setExchangeId(orderSummary.exchangeId);
        packet.setGlobalId(String.valueOf(orderSummary.globalId));
        Logger.infoSecond("TransactionService", String.format("条件单报单请求 = [%s]", packet.toJsonString()));
        ConnectionManager.getInstance().getOrderServer().sendRequest(packet);
    }

    /**
     * 执行条件单操作，生成操作请求数据包并发送至交易服务器。
     *
     * @param conditionOrder 条件单对象
     */
    public void actionConditionOrder(ConditionOrder conditionOrder) {
        AccountInfo loginSession = TradeLoginService.getInstance().getLoginSession();
        ConditionOrderActionPacket actionPacket = new ConditionOrderActionPacket();
        // The broker, investor, front and session come from the order being cancelled, not from
        // the current login, so the cancel can target an order from an earlier session.
        actionPacket.setBrokerID(conditionOrder.getBrokerId());
        actionPacket.setInvestorID(conditionOrder.getInvestorId());
        actionPacket.setIsAms(loginSession.getIsAms());
        // The action reference is taken from the order-reference counter, so each cancel also
        // moves the reference that the next order will get.
        actionPacket.setOrderActionRef(orderRefCounter.getAndIncrement());
        actionPacket.setFrontID(conditionOrder.getFrontId());
        actionPacket.setSessionID(conditionOrder.getSessionId());
        actionPacket.setInstrumentID(conditionOrder.getInstrumentId());
        actionPacket.setExchangeID(conditionOrder.getExchangeId());
        actionPacket.setOrderRef(conditionOrder.getOrderRef());
        actionPacket.setOrderSysID(conditionOrder.getOrderSysId());
        // Action flag '0', as in cancelOrder and cancelTerminateOrder.
        actionPacket.setActionFlag('0');
        actionPacket.setUserID(conditionOrder.getUserId());
        actionPacket.setOrderRef(conditionOrder.getOrderRef());
        Logger.infoSecond("TransactionService", String.format("条件单撤单请求 = [%s]", actionPacket.toJsonString()));
        ConnectionManager.getInstance().getOrderServer().sendRequest(actionPacket);
    }

    /**
     * 查询所有触发的止盈止损单。
     */
    public void queryTerminateOrders() {
        // The status filter follows the same isAms rule as queryUntriggeredConditionOrders, and
        // minimum-int values leave type, page and page size unset.
        sendTerminateQuery(Integer.MIN_VALUE,
                TradeLoginService.getInstance().getLoginSession().getIsAms() == 1
                        ? ValueUtils.EMPTY : OrderTriggerStatus.notExecuteCodeText,
                Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * 查询指定类型和页码的止盈止损单。
     *
     * @param terminateType 止盈止损类型
     * @param page          当前页码
     * @param pageSize      页面大小
     */
    public void queryTerminateOrdersPaged(int terminateType, int page, int pageSize) {
        // Like queryConditionOrders, paged stop-order queries always ask for the triggered status
        // codes.
        sendTerminateQuery(terminateType, OrderTriggerStatus.triggeredCodes, page, pageSize);
    }

    /**
     * 构建并发送止盈止损单查询请求至服务器。
     *
     * @param terminateType 止盈止损类型
     * @param orderStatus   订单状态
     * @param page          当前页码
     * @param pageSize      页面大小
     */
    private void sendTerminateQuery(int terminateType, String orderStatus, int page, int pageSize) {
        AccountInfo loginSession = TradeLoginService.getInstance().getLoginSession();
        QryTerminateOrderPacket queryPacket = new QryTerminateOrderPacket();
        queryPacket.setBrokerID(loginSession.getBrokerId());
        queryPacket.setInvestorID(loginSession.getAcc());
        queryPacket.setIsAms(loginSession.getIsAms());
        // Type, page and page size are changed to strings here. Each one is left unset when its
        // argument is Integer.MIN_VALUE.
        if (!ValueUtils.isMinInt(terminateType)) {
            queryPacket.setTerminateType(String.valueOf(terminateType));
        }
        if (!ValueUtils.isBlank(orderStatus)) {
            queryPacket.setOrderStatus(orderStatus);
        }
        if (!ValueUtils.isMinInt(page)) {
            queryPacket.setPage(String.valueOf(page));
        }
        if (!ValueUtils.isMinInt(pageSize)) {
            queryPacket.setPageSize(String.valueOf(pageSize));
        }
        Logger.infoSecond("TransactionService", String.format("查询触发止盈止损单实际请求 = [%s]", queryPacket.toJsonString()));
        ConnectionManager.getInstance().getOrderServer().sendRequest(queryPacket);
    }

    /**
     * 执行止盈止损单取消操作。
     *
     * @param terminateOrder 止盈止损单对象
     */
    public void cancelTerminateOrder(TerminateOrder terminateOrder) {
        AccountInfo loginSession = TradeLoginService.getInstance().getLoginSession();
        TerminateOrderActionPacket actionPacket = new TerminateOrderActionPacket();
        // Broker and investor come from the login session here, while front, session and
        // references come from the stop order itself.
        actionPacket.setBrokerID(loginSession.getBrokerId());
        actionPacket.setInvestorID(loginSession.getAcc());
        actionPacket.setIsAms(loginSession.getIsAms());
        // Also draws from the order-reference counter, as actionConditionOrder does.
        actionPacket.setOrderActionRef(orderRefCounter.getAndIncrement());
        actionPacket.setFrontID(terminateOrder.getFrontId());
        actionPacket.setSessionID(terminateOrder.getSessionId());
        actionPacket.setInstrumentID(terminateOrder.getInstrumentId());
        actionPacket.setExchangeID(terminateOrder.getExchangeId());
        actionPacket.setOrderRef(terminateOrder.getOrderRef());
        actionPacket.setOrderSysID(terminateOrder.getOrderSysId());
        actionPacket.setActionFlag('0');
        // The cancel sends the stop order's own request id, not a new one from nextRequestId.
        actionPacket.setRequestID(terminateOrder.getRequestId());
        Logger.infoSecond("TransactionService", String.format("止盈止损单撤单请求 = [%s]", actionPacket.toJsonString()));
        ConnectionManager.getInstance().getOrderServer().sendRequest(actionPacket);
    }

    /**
     * 插入止盈止损单，构建插入请求并发送至服务器。
     *
     * @param orderSummary 止盈止损单汇总信息
     */
    public void insertTerminateOrder(ConditionalOrder orderSummary) {
        AccountInfo loginSession = TradeLoginService.getInstance().getLoginSession();
        TerminateOrderInsertPacket insertPacket = new TerminateOrderInsertPacket();
        insertPacket.setBrokerID(loginSession.getBrokerId());
        insertPacket.setInvestorID(loginSession.getAcc());
        insertPacket.setInstrumentID(orderSummary.instrumentId);
        // A plain counter value is used as the reference, not the time-based one that
        // insertConditionOrder uses.
        insertPacket.setOrderRef(String.valueOf(orderRefCounter.getAndIncrement()));
        insertPacket.setUserID(loginSession.getConnection().getToken());
        insertPacket.setDirection(orderSummary.direction);
        insertPacket.setCombOffsetFlag(orderSummary.combOffsetFlag);
        insertPacket.setCombHedgeFlag(orderSummary.combHedgeFlag);
        insertPacket.setVolumeTotalOriginal(orderSummary.volume);
        // A float-profit order goes out as a StopLoss type, and all other profit types are sent
        // unchanged.
        insertPacket.setTerminateType(orderSummary.profitType == StopType.FloatProfit.getCode()
                ? StopType.StopLoss.getCode() : orderSummary.profitType);
        insertPacket.setContingentTerminatePriceType(orderSummary.conditionPriceType);
        insertPacket.setContingentTerminatePrice(orderSummary.conditionPrice);
        insertPacket.setTerminateActionType(orderSummary.conditionOperator);
        insertPacket.setTerminateOrderPriceType(orderSummary.priceType);
        insertPacket.setTerminateOrderPrice(orderSummary.orderPrice);
        // A minimum-int addTicks leaves the add-tick field unset.
        if (!ValueUtils.isMinInt(orderSummary.addTicks)) {
            insertPacket.setTerminateOrderAddTick(orderSummary.addTicks);
        }
        // The inner flag marks the float-profit case. Together with the type mapping above, a
        // float-profit order is sent as StopLoss with inner 1, and a plain stop loss as StopLoss
        // with inner 0.
        insertPacket.setTerminateInner(
                orderSummary.profitType == StopType.FloatProfit.getCode() ? 1 : 0);
        insertPacket.setTerminateBreakPrice(orderSummary.breakPrice);
        // retreatPoints is widened to double for the packet field.
        insertPacket.setTerminateInnerAddtick((double) orderSummary.retreatPoints);
        insertPacket.setEndDate(orderSummary.triggerTime);
        // The front and session come from the current login, so the new stop order belongs to this
        // session.
        insertPacket.setFrontID(loginSession.getFrontId());
        insertPacket.setSessionID(loginSession.getSessionId());
        insertPacket.setOrderPriceType(orderSummary.orderPriceType);
        insertPacket.setVolumeCondition(orderSummary.volumeCondition);
        insertPacket.setMinVolume(orderSummary.minVolume);
        // Consumes one request id from the shared counter, like insertOrder and
        // insertConditionOrder.
        insertPacket.setRequestID(nextRequestId());
        // retreatTicks is sent in the UserForceClose field.
        insertPacket.setUserForceClose(orderSummary.retreatTicks);
        insertPacket.setIsAms(loginSession.getIsAms());
        insertPacket.setExchangeId(orderSummary.exchangeId);
        insertPacket.setGlobalId(orderSummary.globalId);
        Logger.infoSecond("Terminate_Profit", String.format("止盈止损单报单请求 = %s, 请求内容 = %s",
                orderSummary.toString(), insertPacket.toJsonString()));
        ConnectionManager.getInstance().getOrderServer().sendRequest(insertPacket);
    }

    /**
     * 返回条件单缓存中的活动价格条件单。
     *
     * @return 条件单列表
     */
    public List<ConditionOrder> getActivePriceConditionOrders() {
        // The list getters below all read from the one conditional-order cache. Its contents
        // reflect the latest update and query replies that passed the instrument checks.
        return conditionOrderCache.getActivePriceOrders();
    }

    /**
     * 返回条件单缓存中的活动时间条件单。
     *
     * @return 条件单列表
     */
    public List<ConditionOrder> getActiveTimeConditionOrders() {
        return conditionOrderCache.getActiveTimeOrders();
    }

    /**
     * 返回条件单缓存中的价格条件单。
     *
     * @return 条件单列表
     */
    public List<ConditionOrder> getPriceConditionOrders() {
        return conditionOrderCache.getPriceOrders();
    }

    /**
     * 返回条件单缓存中的时间条件单。
     *
     * @return 条件单列表
     */
    public List<ConditionOrder> getTimeConditionOrders() {
        return conditionOrderCache.getTimeOrders();
    }

    /**
     * 返回条件单缓存中待处理的止盈单。
     *
     * @return 止盈止损单列表
     */
    public List<TerminateOrder> getTakeProfitPendingOrders() {
        return conditionOrderCache.getTakeProfitPending();
    }

    /**
     * 返回条件单缓存中待处理的外部止损单。
     *
     * @return 止盈止损单列表
     */
    public List<TerminateOrder> getOuterStopPendingOrders() {
        return conditionOrderCache.getOuterPending();
    }

    /**
     * 返回条件单缓存中已完成的止盈单。
     *
     * @return 止盈止损单列表
     */
    public List<TerminateOrder> getTakeProfitDoneOrders() {
        return conditionOrderCache.getTakeProfitDone();
    }

    /**
     * 返回条件单缓存中已完成的外部止损单。
     *
     * @return 止盈止损单列表
     */
    public List<TerminateOrder> getOuterStopDoneOrders() {
        return conditionOrderCache.getOuterDone();
    }

    /**
     * 返回条件单缓存中待处理的内部止损单。
     *
     * @return 止盈止损单列表
     */
    public List<TerminateOrder> getInnerStopPendingOrders() {
        return conditionOrderCache.getInnerStopPending();
    }

    /**
     * 返回条件单缓存中已完成的内部止损单。
     *
     * @return 止盈止损单列表
     */
    public List<TerminateOrder> getInnerStopDoneOrders() {
        return conditionOrderCache.getInnerStopDone();
    }

    /**
     * 判断指定合约是否存在活动条件单。
     *
     * @param sym 合约代码
     * @return 如果存在，返回true；否则返回false
     */
    public boolean hasActiveConditionOrder(String sym) {
        // The per-instrument checks below ask the same cache by symbol.
        return conditionOrderCache.hasActiveOrder(sym);
    }

    /**
     * 判断指定合约是否存在止盈单。
     *
     * @param sym 合约代码
     * @return 如果存在，返回true；否则返回false
     */
    public boolean hasTakeProfitOrder(String sym) {
        return conditionOrderCache.hasTakeProfit(sym);
    }

    /**
     * 判断指定合约是否存在外部止损单。
     *
     * @param sym 合约代码
     * @return 如果存在，返回true；否则返回false
     */
    public boolean hasOuterStopOrder(String sym) {
        return conditionOrderCache.hasOuterOrder(sym);
    }

    /**
     * 判断指定合约是否存在内部止损单。
     *
     * @param sym 合约代码
     * @return 如果存在，返回true；否则返回false
     */
    public boolean hasInnerStopOrder(String sym) {
        return conditionOrderCache.hasInnerOrder(sym);
    }

    /**
     * 获取当前激活的条件单数量。
     *
     * @return 当前激活的条件单数量
     */
    public int countActiveConditionOrders() {
        // Both counts come from the same cache as the lists above.
        return conditionOrderCache.countActive();
    }

    /**
     * 获取待处理的条件单数量。
     *
     * @return 待处理的条件单数量
     */
    public int countPendingConditionOrders() {
        return conditionOrderCache.countPending();
    }

    /**
     * 获取持仓列表的通知对象。
     *
     * @return 持仓列表的通知对象
     */
    public Observable<List<InstrumentPosition>> observePositions() {
        // Position changes are exposed as RxJava Observables owned by the position handler.
        // Subscribers stay attached across resets because the handler is never replaced.
        return positionDetailHandler.getPositionListNotifier();
    }

    /**
     * 获取持仓明细的通知对象。
     *
     * @return 持仓明细的通知对象
     */
    public Observable<EventDispatch.OrderEventBase> observePositionDetails() {
        return positionDetailHandler.getDetailNotifier();
    }

    /**
     * 重置交易会话，清空所有缓存并取消定时任务。
     */
    public void resetSession() {
        // Unlike reset, this method is not synchronized and keeps the currency. It also empties
        // the partial position-detail buffer, which reset leaves alone.
        cancelAllFutures();
        orderSynced = false;
        positionDetails.clear();
        clearAllCaches();
    }

    /**
     * 判断服务是否处于暂停状态。
     *
     * @return 如果服务暂停，返回true；否则返回false
     */
    public boolean isSuspended() {
        // Set to false by queryPositionDetail. Otherwise it changes only through setSuspended.
        return suspended;
    }

    /**
     * 设置服务为暂停状态。
     *
     * @param suspended 暂停状态标志
     */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
