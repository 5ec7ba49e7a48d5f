/*
 * Runs the trading-account login lifecycle for both simulated and real accounts. Public methods
 * build login, logout and sim-account-create requests from a broker front, device data and
 * collected system info, and send them through the order server. onPacket sends each server reply
 * to a handler that updates the shared static AccountInfo session and posts a TradingEvent with
 * the outcome. A cancel flag and a per-account map let replies to a cancelled login be swallowed,
 * and a logout is sent back when such a login succeeded anyway. applyLoginInfo must set the
 * connection first, because session readiness and several requests read it.
 */
package unnamed;

import android.util.Log;

import com.cydedor.db.bean.RTradeAccount;
import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.PacketTypeManage;
import com.test.iAppTrade.module.packets.TradingServiceEvent;
import com.test.iAppTrade.module.packets.request.CreateSimAccountPacket;
import com.test.iAppTrade.module.packets.request.GetPerformanceAuthPacket;
import com.test.iAppTrade.module.packets.request.ReportSystemInfoPacket;
import com.test.iAppTrade.module.packets.request.SimTradingLogin;
import com.test.iAppTrade.module.packets.request.SimTradingLogout;
import com.test.iAppTrade.module.packets.request.TradingLogin;
import com.test.iAppTrade.module.packets.request.TradingLogout;
import com.test.iAppTrade.module.packets.response.AccountProcessUpdate;
import com.test.iAppTrade.module.packets.response.BrokerInfo;
import com.test.iAppTrade.module.packets.response.SimTradingAccountCreateUpdate;
import com.test.iAppTrade.module.packets.response.SimTradingLoginUpdate;
import com.test.iAppTrade.module.packets.response.SimTradingLogoutUpdate;
import com.test.iAppTrade.module.packets.response.TradeAccountStatusRtnPacket;
import com.test.iAppTrade.module.packets.response.TradingLoginUpdate;
import com.test.iAppTrade.module.packets.response.TradingLogoutUpdate;
import com.test.iAppTrade.module.packets.response.UserAccountStatusPacket;
import com.test.iAppTrade.ui.user.tradelogin.TradeLoginActivity;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class TradeLoginService extends PacketDispatcher {
    /**
     * Lazily created singleton, built with double-checked locking in getInstance. The field is
     * volatile so another thread never sees a half-constructed instance.
     */
    private static volatile TradeLoginService instance;
    /**
     * Static, so every TradeLoginService instance shares one session. The constructor creates it
     * only when it is still null.
     */
    private static AccountInfo loginSession;
    /**
     * Set just before the create request is sent and cleared by the create reply handler. A create
     * reply that arrives while this is false is logged and dropped.
     */
    private boolean simAccountCreating = false;
    /**
     * While true, AccountProcessRtn packets are ignored and login replies go to the filter methods
     * instead of the normal handlers. It is reset only by clearCancelledLogins, which every login
     * entry point calls before sending.
     */
    private volatile boolean loginCancelled = false; // 是否取消当前登陆
    /**
     * Keyed by real account number or sim account id. A true entry marks an account whose login
     * was cancelled. A later successful login reply for it triggers a logout, and the matching
     * logout reply is consumed silently and the entry removed.
     */
    private ConcurrentHashMap<String, Boolean> filteredLogouts = new ConcurrentHashMap<>(4);
    /**
     * True after a user-started login or simLogin, false after reLogin or simReLogin. While true,
     * a login reply that arrives when the login screen is not on top is answered with a toast and
     * a logout instead of being applied.
     */
    private boolean autoRelogin = false;
    /**
     * Written by saveLoginParams and set to null by forceLogout. logout and the
     * isSim/isRealAccountLoggedIn checks branch on it.
     */
    public TradeLoginService.AccountType accountType;
    /**
     * Written by login and reLogin before sending, then copied into the session when the real
     * login reply succeeds. The sim login paths never set it.
     */
    private int tradePlatformType = -9999; // 最近一次登录所用的交易接口类型
    private int tradeDate;
    public enum AccountType {
        SIM_ACCOUNT(0),
        REAL_ACCOUNT(1);

        AccountType(int value) {
        }
    }

    /**
     * Registers under the TradeLoginService dispatcher type so inbound packets of that type reach
     * onPacket.
     */
    public TradeLoginService() {
        super(DispatcherType.TradeLoginService);
        if (loginSession == null) {
            loginSession = new AccountInfo();
        }
    }

    public static TradeLoginService getInstance() {
        if (instance == null) {
            synchronized (TradeLoginService.class) {
                if (instance == null) {
                    instance = new TradeLoginService();
                }
            }
        }
        return instance;
    }

    /**
     * Dispatches on packet type. Types not listed in the switch are ignored.
     */
    @Override
    protected void onPacket(BasePacket pkt) {
        switch (pkt.getPt()) {
            case PacketTypeManage.UserAccountStatus:
                handleUserAccountStatus((UserAccountStatusPacket) pkt);
                break;
            case PacketTypeManage.TradeAccountStatus:// 交易账户是否在线状态返回
                handleTradeAccountStatus((TradeAccountStatusRtnPacket) pkt);
                break;
            case PacketTypeManage.AccountProcessRtn: // 交易账户连接状态返回
                // After a cancel, connection-progress replies are dropped so a late ready status
                // cannot mark the session logged in.
                if (!loginCancelled) {
                    handleAccountProcess((AccountProcessUpdate) pkt);
                }
                break;
            case PacketTypeManage.TradingLoginResp:// 交易账号登录状态返回
                Logger.info("TradeLoginService", "实盘登录响应 " + pkt.toJsonString());
                // The auto-relogin check is tested before the cancel check. An unexpected reply
                // away from the login screen is therefore logged out even when the login was also
                // cancelled.
                if (!ActivityStack.getInstance().isTopInstance(TradeLoginActivity.class) && autoRelogin) {
                    ToastManager.showFailureToast("请重新登录交易账号");
                    logout();
                } else if (loginCancelled) {
                    filterRealTradingLogin((TradingLoginUpdate) pkt);
                } else {
                    handleTradingLogin((TradingLoginUpdate) pkt);
                }
                break;
            case PacketTypeManage.TradingLogoutResp:// 交易账号登出状态返回
                handleTradingLogout((TradingLogoutUpdate) pkt);
                break;
            case PacketTypeManage.SimTradingAccountCreateResp:// 模拟交易账户新建返回
                // Only a reply to a create that this service started is handled; unsolicited
                // replies are logged.
                if (simAccountCreating) {
                    handleSimAccountCreate((SimTradingAccountCreateUpdate) pkt);
                } else {
                    Logger.infoSecond("TradeLoginService", "received create simAccount response ,but client not request");
                }
                break;
            case PacketTypeManage.SimTradingLoginResp:// 模拟交易账户登录状态返回
                Log.e("TradeLoginService", "need filter SimTradingLoginResp " + loginCancelled);
                Logger.info("TradeLoginService", "模拟登录响应 " + pkt.toJsonString());
                // Same order of checks as the real-account branch, but the sim logout request is
                // used.
                if (!ActivityStack.getInstance().isTopInstance(TradeLoginActivity.class) && autoRelogin) {
                    ToastManager.showFailureToast("请重新登录交易账号");
                    logoutSimAccount();
                } else if (loginCancelled) {
                    filterSimTradingLogin((SimTradingLoginUpdate) pkt);
                } else {
                    handleSimTradingLogin((SimTradingLoginUpdate) pkt);
                }
                break;
            case PacketTypeManage.SimTradingLogoutResp:// 模拟交易账户登出状态返回
                handleSimTradingLogout((SimTradingLogoutUpdate) pkt);
                break;
        }
    }

    /**
     * The sid is compared with BinaryOptionStatus codes. Ready marks the session logged in, and
     * the three disconnect/fail codes force a logout. Any other sid is only logged.
     */
    private void handleAccountProcess(AccountProcessUpdate update) {
        Logger.infoSecond("TradeLoginService", "handleAccountProcessRtn " + update.toJsonString());
        if (update.getSid() == TradeTextUtils.BinaryOptionStatus.BO_Ready.getCode()) {
            // The logged flag must be set before requestPerformanceAuth, because that method
            // returns early unless isLoggedIn is true.
            if (!loginSession.isLogged()) {
                loginSession.setLogged(true);
                loginSession.setEnabled(true);
            }
            requestPerformanceAuth();
            // A blank message is replaced with a default success text so the posted event always
            // carries one.
            if (ValueUtils.isBlank(update.getSmsg())) {
                update.setSmsg("登录成功");
            }
            EventDispatch.postIfRegistered(new EventDispatch.TradingEvent(
                    new TradingServiceEvent(AccountEvent.AccountProcess, true, update.getSmsg())));
        } else if (update.getSid() == TradeTextUtils.BinaryOptionStatus.BO_DisConnect1.getCode() ||
                update.getSid() == TradeTextUtils.BinaryOptionStatus.BO_DisConnect3.getCode() ||
                update.getSid() == TradeTextUtils.BinaryOptionStatus.BO_Fail.getCode()) {
            // The session is wiped before the events are posted, so listeners already see the
            // logged-out state.
            tryForceLogout();
            EventDispatch.postIfRegistered(new EventDispatch.TradingEvent(
                    new TradingServiceEvent(AccountEvent.AccountProcess, false, update.getSmsg())));
            // The raw update is also posted as an AccountProcessEvent for listeners that need its
            // fields.
            EventDispatch.postIfRegistered(new EventDispatch.AccountProcessEvent(update));
        }
    }

    private void handleTradingLogin(TradingLoginUpdate update) {
        Logger.infoSecond("TradeLoginService", "handleTradingLoginResp " + update.toJsonString());
        // Failure is detected by a non-null err; the sim handler instead tests err with isBlank.
        // Only a failure event is posted, and the session is left untouched.
        if (null != update.getErr()) {
            EventDispatch.postIfRegistered(new EventDispatch.TradingEvent(
                    new TradingServiceEvent(AccountEvent.TradingLogin, false, update.getMsg())));
        } else {
            // Captured before the session is changed, because setLogged(true) below would make
            // isLoggedIn true. For a re-login the message is not given the default success text,
            // and a log line is written instead.
            boolean isReLogin = isLoggedIn();

            loginSession.setAcc(update.getAccn());
            loginSession.setBrokerId(update.getBrkid());
            loginSession.setLogged(true);
            loginSession.setEnabled(true);
            loginSession.setSessionId(update.getSesid());
            // userId takes the broker display name looked up by broker front uuid. The token holds
            // that uuid, and accountName holds the trading date that getTradingDay returns.
            loginSession.setUserId(InformationMgr.getInstance().getBrokerShowName(update.getBrokerfrontuuid()));
            loginSession.setToken(update.getBrokerfrontuuid());
            loginSession.setFrontId(update.getFrontid());
            loginSession.setAccountName(update.getTrddate());

            //此处  交易类型
            loginSession.setPlatformType(tradePlatformType);
            Logger.infoSecond("TradeLoginService", "handleTradingLoginResp tradePlatformType= " + tradePlatformType);

            // Sends the Femas system report, then requests performance authorisation, which passes
            // its isLoggedIn guard now that the session is marked logged.
            reportFemasSystemInfo();
            requestPerformanceAuth();

            if (ValueUtils.isBlank(update.getMsg()) && !isReLogin) {
                update.setMsg("交易账户登录成功");
            }
            if (isReLogin) {
                Logger.info("TradeLoginService", String.format("real account(%s) re login success", update.getAccn()));
            }
            EventDispatch.postIfRegistered(new EventDispatch.TradingEvent(
                    new TradingServiceEvent(AccountEvent.TradingLogin, true, update.getMsg())));
            // TransactionManager is told about the login only after the success event has been
            // posted.
            TransactionManager.getInstance().onTradingLogin(update);
        }
    }

    /**
     * When the Femas info is missing or blank, shows an error toast and sends nothing. The login
     * it is called from still completes.
     */
    private void reportFemasSystemInfo() {
        FemasSysInfo femasInfo = CollectionInfoUtils.getFemasSysInfo();
        if (null == femasInfo || ValueUtils.isBlank(femasInfo.getSysInfo())) {
            ToastManager.showErrorToast("飞马穿透式监管信息收集失败");
            Logger.warn("TradeLoginService", "not report femas system info,because of femas system info is empty");
        } else {
            ReportSystemInfoPacket packet = new ReportSystemInfoPacket();
            packet.setSysteminfo1(femasInfo.getSysInfo());
            packet.setType(Broker.Femsa.getValue());
            Logger.infoSecond("TradeLoginService", "report femas system info " + femasInfo.getSysInfo());
            ConnectionManager.getInstance().getOrderServer().sendEncrypted(packet);
        }
    }

    private void handleTradingLogout(TradingLogoutUpdate update) {
        Logger.infoSecond("TradeLoginService", "handleTradingLogoutResp " + update.toJsonString());
        // A true entry means this logout was sent by filterRealTradingLogin after a cancel. The
        // reply is swallowed and the entry removed, so only the first such reply per account is
        // consumed.
        if (filteredLogouts.containsKey(update.getAccn()) &&
                filteredLogouts.get(update.getAccn())) {
            Logger.infoSecond("TradeLoginService", String.format("filter [%s,%s] trade logout resp", update.getBrkid(), update.getAccn()));
            filteredLogouts.remove(update.getAccn());
        } else {
            if (null != update.getErr()) {
                EventDispatch.postIfRegistered(new EventDispatch.TradingEvent(
                        new TradingServiceEvent(AccountEvent.TradingLogout, false, update.getMsg())));
                // On error, listeners get the failure first and the local session is then wiped
                // through tryForceLogout.
                tryForceLogout();
            } else {
                // On success the session fields are cleared and the session id set to
                // Integer.MIN_VALUE. Trading and performance-auth state are then reset.
                loginSession.setAcc(null);
                loginSession.setToken(ValueUtils.EMPTY);
                loginSession.setBrokerId(null);
                loginSession.setUserId(null);
                loginSession.setLogged(false);
                loginSession.setEnabled(false);
                loginSession.setSessionId(Integer.MIN_VALUE);
                loginSession.setToken(null);
                EventDispatch.postIfRegistered(new EventDispatch.TradingEvent(
                        new TradingServiceEvent(AccountEvent.TradingLogout, true, update.getMsg())));
                TransactionManager.getInstance().onDisconnect();
                PerformanceAuthManager.getInstance().reset();
            }
        }
    }

    /**
     * Only a successful reply for an account marked in filteredLogouts gets a logout request.
     * Failed or unmarked replies are dropped. The entry stays true, so the resulting logout reply
     * is consumed by handleSimTradingLogout.
     */
    private void filterSimTradingLogin(SimTradingLoginUpdate update) {
        Logger.infoSecond("TradeLoginService", "filter sim tradingLoginResp " + update.getId());
        if (ValueUtils.isBlank(update.getErr())) { // 成功
            if (filteredLogouts.containsKey(update.getId()) && filteredLogouts.get(update.getId())) {
                SimTradingLogout logout = new SimTradingLogout();
                logout.setId(update.getId());
                ConnectionManager.getInstance().getOrderServer().sendRequest(logout);
                Logger.infoSecond("TradeLoginService", "sim trade logout by filter " + update.getId());
                filteredLogouts.put(update.getId(), true);
            }
        }
    }

    /**
     * Real-account counterpart of filterSimTradingLogin. The marked entry is kept so
     * handleTradingLogout later swallows the logout reply.
     */
    private void filterRealTradingLogin(TradingLoginUpdate update) {
        Logger.infoSecond("TradeLoginService", "过滤实盘登录响应= " + update.toJsonString());
        if (ValueUtils.isBlank(update.getErr())) { // 成功
            if (filteredLogouts.containsKey(update.getAccn()) && filteredLogouts.get(update.getAccn())) {
                TradingLogout logout = new TradingLogout();
                logout.setBrkid(update.getBrkid());
                logout.setAccn(update.getAccn());
                ConnectionManager.getInstance().getOrderServer().sendRequest(logout);
                Logger.infoSecond("TradeLoginService", "real trade logout by filter " + update.getAccn());
            }
        }
    }

    /**
     * The flag is cleared first, so a second create reply is dropped. Success means isreceive
     * equals 1, and the err value is attached as the event's error id.
     */
    private void handleSimAccountCreate(SimTradingAccountCreateUpdate update) {
        Logger.infoSecond("TradeLoginService", "handleSimTradingAccountCreateResp " + update.toJsonString());
        simAccountCreating = false;
        TradingServiceEvent evt = new TradingServiceEvent(AccountEvent.SimAccountCreate,
                update.getIsreceive() == 1, update.getMsg());
        evt.setErrorID(update.getErr());
        EventDispatch.postIfRegistered(new EventDispatch.TradingEvent(evt));
    }

    private void handleSimTradingLogin(SimTradingLoginUpdate update) {
        Logger.infoSecond("TradeLoginService", "handleSimTradingLoginResp " + update.toJsonString());
        // For sim logins a blank err counts as success, so an empty-string err is still treated as
        // a successful login.
        if (!ValueUtils.isBlank(update.getErr())) {
            EventDispatch.postIfRegistered(new EventDispatch.TradingEvent(
                    new TradingServiceEvent(AccountEvent.TradingLogin, false, update.getMsg())));
        } else {
            // Read before the session is changed, for the same reason as in handleTradingLogin.
            boolean isReLogin = isSimAccountLoggedIn();

            loginSession.setAcc(update.getId());
            loginSession.setBrokerId(update.getBrkid());
            loginSession.setSessionId(update.getSesid());
            loginSession.setPassword("123456");
            loginSession.setLogged(true);
            loginSession.setEnabled(true);
            loginSession.setUserId("星河模拟");
            loginSession.setToken(update.getBrokerfrontuuid());
            loginSession.setFrontId(update.getFrontid());
            // The AMS flag is forced to 1 for a sim session, overriding the front value stored by
            // simLogin.
            loginSession.setIsAms(1);
            loginSession.setAccountName(update.getTrddate());

            requestPerformanceAuth();

            if (ValueUtils.isBlank(update.getMsg()) && !isReLogin) {
                update.setMsg("登录成功");
            }
            if (isReLogin) {
                Logger.info("TradeLoginService", String.format("sim account(%s) re login success", update.getId()));
            }
            EventDispatch.postIfRegistered(new EventDispatch.TradingEvent(
                    new TradingServiceEvent(AccountEvent.TradingLogin, true, update.getMsg())));
            TransactionManager.getInstance().onTradingLogin(update);
        }
    }

    /**
     * Unlike the real-account handler, TransactionManager.onLogout runs on both the error and
     * success branches. It is skipped only when the reply is filtered.
     */
    private void handleSimTradingLogout(SimTradingLogoutUpdate update) {
        Logger.infoSecond("TradeLoginService", "handleSimTradingLogoutResp " + update.toJsonString());
        if (filteredLogouts.containsKey(update.getId()) && filteredLogouts.get(update.getId())) {
            Logger.infoSecond("TradeLoginService", String.format("filter %s sim trade logout resp", update.getId()));
            filteredLogouts.remove(update.getId());
        } else {
            if (null != update.getErr()) {
                EventDispatch.postIfRegistered(new EventDispatch.TradingEvent(
                        new TradingServiceEvent(AccountEvent.TradingLogout, false, update.getMsg())));
                tryForceLogout();
            } else {
                loginSession.setAcc(null);
                loginSession.setToken(ValueUtils.EMPTY);
                loginSession.setBrokerId(null);
                loginSession.setUserId(null);
                loginSession.setLogged(false);
                loginSession.setEnabled(false);
                loginSession.setSessionId(Integer.MIN_VALUE);
                loginSession.setToken(null);
                EventDispatch.postIfRegistered(new EventDispatch.TradingEvent(
                        new TradingServiceEvent(AccountEvent.TradingLogout, true, update.getMsg())));
                PerformanceAuthManager.getInstance().reset();
            }
            TransactionManager.getInstance().onLogout();
        }
    }

    private void handleUserAccountStatus(UserAccountStatusPacket packet) {
        Logger.infoSecond("TradeLoginService", String.format("handleUserAccountStatusResp pkt[%s]", packet.toJsonString()));
        // Only this exact message text forces a logout; any other status message is just logged.
        if ("交易账号未登录".equals(packet.getMsg())) {
            tryForceLogout();
        }
    }

    private void handleTradeAccountStatus(TradeAccountStatusRtnPacket packet) {
        Logger.infoSecond("TradeLoginService", String.format("handleUserAccountStatusResp pkt[%s]", packet.toJsonString()));
        // The O008 error code forces a logout only when the session is both logged in and ready.
        if ("O008".equals(packet.getErr()) && isSessionLoggedIn()) {
            tryForceLogout();
        }
    }

    /**
     * Returns early unless isLoggedIn is true. The request carries the session account and the
     * broker front uuid stored as the token.
     */
    private void requestPerformanceAuth() {
        if (!isLoggedIn()) return;

        GetPerformanceAuthPacket packet = new GetPerformanceAuthPacket();
        packet.setAccn(getLoginSession().getAcc());
        packet.setBrokerfrontuuid(getLoginSession().getToken());

        OrderTradePacketHandler.getInstance().send(packet);
    }

    /**
     * Logs out, then drops the connection, which makes isSessionReady false. applyLoginInfo must
     * run again before any login, since the login paths read the connection's token.
     */
    public void resetSession() {
        logout();
        loginSession.setConnection(null);
    }

    /**
     * Returns early unless isLoggedIn is true. Any accountType other than SIM_ACCOUNT goes to the
     * real-account logout. The session is then wiped locally right away instead of waiting for the
     * server reply.
     */
    public void logout() {
        if (!isLoggedIn()) return;
        if (accountType == AccountType.SIM_ACCOUNT) {
            logoutSimAccount();
        } else {
            logoutRealAccount();
        }
        tryForceLogout();
    }

    /**
     * Stores the connection that isSessionReady and the login paths depend on, and keeps the union
     * token's creation value in tradeDate.
     */
    public void applyLoginInfo(SessionState state) {
        loginSession.setConnection(state.getSession());
        tradeDate = state.getUnionTokenUpdate().getUcreated();
        state.getUnionTokenUpdate().getUcreated();
    }

    /**
     * Returns early when the order server is null. The connection token fills the id, userid and
     * thirdid fields, and the connection is marked not ready before the request goes out.
     */
    public void createSimAccount() {
        if (ConnectionManager.getInstance().getOrderServer() == null) {
            Logger.warn("TradeLoginService", "create sim trade account fail,appServer not init");
            return;
        }
        BrokerInfo information = InformationMgr.getInstance().getDefaultBroker();
        CreateSimAccountPacket packet = new CreateSimAccountPacket();
        packet.setId(loginSession.getConnection().getToken());
        packet.setMac(DeviceInfo.getMacAddress());
        packet.setUuid(DeviceInfo.getUuid());
        packet.setSerial(DeviceInfo.getSerialNumber());
        packet.setUserid(loginSession.getConnection().getToken());
        packet.setThirdid(loginSession.getConnection().getToken());
        packet.setLocalip(NetworkUtil.getLocalIp(true));

        TradeLoginService.getInstance().getLoginSession().getConnection().setReady(false);

        String serverAddress;
        BrokerInfo.BrokerFront front = information.getBrokerfronts().get(0);
        serverAddress = front.getTradeServerProto() + "://" + front.getTradeServerIp() + ":" + front.getTradeServerPort();
        Logger.infoSecond("模拟开户", packet.toJsonString());
        // Set before sending so the reply, which may arrive on another thread, is accepted by
        // onPacket.
        simAccountCreating = true;
        ConnectionManager.getInstance().getOrderServer().requestCreateSimAccount(packet, serverAddress);
    }

    /**
     * User-started sim login. The connection token is stored as the account with an empty
     * password, and sent with the address through requestSimLogin.
     */
    public void simLogin() {
        autoRelogin = true;
        BrokerInfo information = InformationMgr.getInstance().getDefaultBroker();
        BrokerInfo.BrokerFront front = information.getBrokerfronts().get(0);

        saveLoginParams(loginSession.getConnection().getToken(), ValueUtils.EMPTY, front, AccountType.SIM_ACCOUNT);

        SimTradingLogin login = new SimTradingLogin();
        login.setId(loginSession.getConnection().getToken());
        // Colons in the MAC become hyphens, so aa:bb becomes aa-bb.
        login.setMac(DeviceInfo.getMacAddress().replaceAll(":", "-"));
        login.setUuid(DeviceInfo.getUuid());
        login.setSerial(DeviceInfo.getUuid());
        login.setLocalip(NetworkUtil.getLocalIp(true));

        login.setBrokerFrontUUId(front.getBrokerfrontUUID());
        login.setBrkfntIp(front.getFrontIp());
        login.setTradePlatformType(front.getTradePlatformType());
        login.setUproduct(front.getUserProductInfo());
        login.setAuthCode(front.getAuthCode());
        login.setSystemType("2");

        CtpSysInfo ctpInfo = CollectionInfoUtils.getCtpSysInfo();
        boolean isCInfoEmpty = null == ctpInfo;
        // When no CTP info is collected, the placeholder is sent with length 4. Unlike login, this
        // path does not refuse to send.
        String cInfo = isCInfoEmpty ? ValueUtils.PLACEHOLDER : ctpInfo.getCollectInfo();
        int infoLen = isCInfoEmpty ? 4 : ctpInfo.getDataLength();
        login.setcInfo(cInfo);
        login.setLen(infoLen);

        loginSession.setIsAms(front.getIsAms());

        String serverAddress;
        serverAddress = front.getTradeServerProto() + "://" + front.getTradeServerIp() + ":" + front.getTradeServerPort();

        // Clears cancel state just before sending, so this login's reply is not filtered by an
        // earlier cancel.
        clearCancelledLogins();
        Logger.infoSecond("TradeLoginService", String.format("sim trade login tradeServerIp=[%s],serverIp=[%s],serverType=[%d]",
                serverAddress, front.getTradeServerIp(), front.getTradePlatformType()));
        Logger.infoSecond("TradeLoginService", "send sim trade login request " + login.toJsonString());
        ConnectionManager.getInstance().getOrderServer().requestSimLogin(login, serverAddress);
    }

    /**
     * Relogin variant of simLogin. autoRelogin is false, no auth code is set, and the packet goes
     * encrypted over the existing order-server connection without a server address.
     */
    public void simReLogin() {
        autoRelogin = false;
        BrokerInfo information = InformationMgr.getInstance().getDefaultBroker();
        BrokerInfo.BrokerFront front = information.getBrokerfronts().get(0);

        saveLoginParams(loginSession.getConnection().getToken(), ValueUtils.EMPTY, front, AccountType.SIM_ACCOUNT);

        SimTradingLogin login = new SimTradingLogin();
        login.setId(loginSession.getConnection().getToken());
        login.setMac(DeviceInfo.getMacAddress().replaceAll(":", "-"));
        login.setUuid(DeviceInfo.getUuid());
        login.setSerial(DeviceInfo.getUuid());
        login.setLocalip(NetworkUtil.getLocalIp(true));

        login.setBrokerFrontUUId(front.getBrokerfrontUUID());
        login.setBrkfntIp(front.getFrontIp());
        login.setTradePlatformType(front.getTradePlatformType());
        login.setUproduct(front.getUserProductInfo());
        login.setSystemType("2");

        CtpSysInfo ctpInfo = CollectionInfoUtils.getCtpSysInfo();
        boolean isCInfoEmpty = null == ctpInfo;
        String cInfo = isCInfoEmpty ? ValueUtils.PLACEHOLDER : ctpInfo.getCollectInfo();
        int infoLen = isCInfoEmpty ? 4 : ctpInfo.getDataLength();
        login.setcInfo(cInfo);
        login.setLen(infoLen);

        clearCancelledLogins();
        loginSession.setIsAms(front.getIsAms());
        Logger.infoSecond("TradeLoginService", "sim trade login when net work reconnected " + login.toJsonString());
        ConnectionManager.getInstance().getOrderServer().sendEncrypted(login);
    }

    /**
     * Sends only the sim id taken from the connection token. The session stays logged in until the
     * reply is handled or the caller forces a local logout.
     */
    public void logoutSimAccount() {
        SimTradingLogout logout = new SimTradingLogout();
        logout.setId(loginSession.getConnection().getToken());
        Logger.infoSecond("TradeLoginService", String.format("request sim trade account logout investorId=[%s]", logout.getId()));
        OrderTradePacketHandler.getInstance().send(logout);
    }

    /**
     * User-started real login. Account and password are saved, cancel state is cleared, the
     * request is built and regulatory info is checked before anything is sent.
     */
    public void login(String account, String password, BrokerInfo.BrokerFront front) {
        autoRelogin = true;
        saveLoginParams(account, password, front, AccountType.REAL_ACCOUNT);

        clearCancelledLogins();
        TradingLogin login = new TradingLogin();
        login.setBrkid(front.getBrokerId());
        login.setAccn(account);
        login.setPasswd(password);
        login.setUproduct(front.getUserProductInfo());
        login.setMac(DeviceInfo.getMacAddress().replaceAll(":", "-"));
        login.setUuid(DeviceInfo.getUuid());
        login.setSerial(DeviceInfo.getUuid());
        login.setUserid(loginSession.getConnection().getToken());
        login.setLocalip(NetworkUtil.getLocalIp(true));
        login.setBrkfntuuid(front.getBrokerfrontUUID());
        login.setTradePlatformType(front.getTradePlatformType());
        login.setBrkfntIp(front.getFrontIp());
        login.setIsAms(front.getIsAms());
        login.setAuthCode(front.getAuthCode());
        login.setSystemType("2");
        login.setBrkSelectIP(front.getBrkselectIP());
        // Stored here so the success handler can copy the platform type into the session.
        tradePlatformType = front.getTradePlatformType();

        String cInfo;
        int infoLen;
        // KingStar collection is used for non-AMS fronts with platform type 4; every other front
        // uses CTP collection. KingStar length is the string length, while CTP reports its own
        // length.
        if (front.getIsAms() != 1 && front.getTradePlatformType() == 4) {
            Logger.info("TradeLoginService", "金仕达收集上报");

            KingStarSysInfo kingStarInfo = CollectionInfoUtils.getKingStarSysInfo();
            boolean isCInfoEmpty = null == kingStarInfo;
            cInfo = isCInfoEmpty ? ValueUtils.PLACEHOLDER : kingStarInfo.getSysInfo();
            infoLen = isCInfoEmpty ? 4 : kingStarInfo.getSysInfo().length();
        } else {
            Logger.info("TradeLoginService", "CTP收集上报");

            CtpSysInfo ctpInfo = CollectionInfoUtils.getCtpSysInfo();
            boolean isCInfoEmpty = null == ctpInfo;
            cInfo = isCInfoEmpty ? ValueUtils.PLACEHOLDER : ctpInfo.getCollectInfo();
            infoLen = isCInfoEmpty ? 4 : ctpInfo.getDataLength();
        }

        // Missing info, the placeholder, or a length of 4 or less stops the login with a toast and
        // sends nothing. For example, a 4-character KingStar string is rejected and a 5-character
        // one passes. saveLoginParams has already run, so the session keeps the new account and
        // password.
        if (cInfo.equals(ValueUtils.PLACEHOLDER) || infoLen <= 4) {
            ToastManager.showFailureToast("穿透式监管信息收集失败，无法登陆，请检查权限设置!");
        } else {
            login.setcInfo(cInfo);
            login.setLen(infoLen);

            String serverAddress;
            serverAddress = front.getTradeServerProto() + "://" + front.getTradeServerIp() + ":"
                    + front.getTradeServerPort();
            Logger.infoSecond("TradeLoginService", "send trade login request to " + serverAddress);
            // 请求中含密码，日志只记录账号与前置
            Logger.infoSecond("TradeLoginService", String.format("request trade login Accn = [%s] Brkfntuuid = [%s]",
                    login.getAccn(), login.getBrkfntuuid()));
            ConnectionManager.getInstance().getOrderServer().requestTradingLogin(login, serverAddress);
        }
    }

    /**
     * Same as login except that autoRelogin is false and the packet goes encrypted over the
     * existing connection. The log line prints the collected info but not the password.
     */
    public void reLogin(String account, String password, BrokerInfo.BrokerFront front) {
        autoRelogin = false;
        saveLoginParams(account, password, front, AccountType.REAL_ACCOUNT);

        clearCancelledLogins();
        TradingLogin login = new TradingLogin();
        login.setBrkid(front.getBrokerId());
        login.setAccn(account);
        login.setPasswd(password);
        login.setUproduct(front.getUserProductInfo());
        login.setMac(DeviceInfo.getMacAddress().replaceAll(":", "-"));
        login.setUuid(DeviceInfo.getUuid());
        login.setSerial(DeviceInfo.getUuid());
        login.setUserid(loginSession.getConnection().getToken());
        login.setLocalip(NetworkUtil.getLocalIp(true));
        login.setBrkfntuuid(front.getBrokerfrontUUID());
        login.setTradePlatformType(front.getTradePlatformType());
        login.setBrkfntIp(front.getFrontIp());
        login.setIsAms(front.getIsAms());
        login.setAuthCode(front.getAuthCode());
        login.setSystemType("2");
        login.setBrkSelectIP(front.getBrkselectIP());
        tradePlatformType = front.getTradePlatformType();

        String cInfo;
        int infoLen;
        if (front.getIsAms() != 1 && front.getTradePlatformType() == 4) {
            Logger.info("TradeLoginService", "金仕达收集上报");

            KingStarSysInfo kingStarInfo = CollectionInfoUtils.getKingStarSysInfo();
            boolean isCInfoEmpty = null == kingStarInfo;
            cInfo = isCInfoEmpty ? ValueUtils.PLACEHOLDER : kingStarInfo.getSysInfo();
            infoLen = isCInfoEmpty ? 4 : kingStarInfo.getSysInfo().length();
        } else {
            Logger.info("TradeLoginService", "CTP收集上报");

            CtpSysInfo ctpInfo = CollectionInfoUtils.getCtpSysInfo();
            boolean isCInfoEmpty = null == ctpInfo;
            cInfo = isCInfoEmpty ? ValueUtils.PLACEHOLDER : ctpInfo.getCollectInfo();
            infoLen = isCInfoEmpty ? 4 : ctpInfo.getDataLength();
        }

        if (cInfo.equals(ValueUtils.PLACEHOLDER) || infoLen <= 4) {
            ToastManager.showFailureToast("穿透式监管信息收集失败，无法登陆，请检查权限设置!");
        } else {
            login.setcInfo(cInfo);
            login.setLen(infoLen);

            Logger.infoSecond("TradeLoginService", String.format(Locale.getDefault(),
                    "trade login when net work reconnected Accn = [%s] Mac = [%s] Uuid = [%s] Userid = [%s] " +
                            "Brkfntuuid = [%s] IsAms = [%d] Ip = [%s] Info = [%s] InfoLen = [%d] ", login.getAccn(),
                    login.getMac(), login.getUuid(), login.getUserid(), login.getBrkfntuuid(), login.getIsAms(),
                    login.getLocalip(), login.getcInfo(), login.getLen()));
            ConnectionManager.getInstance().getOrderServer().sendEncrypted(login);
        }
    }

    /**
     * Writes account, broker and front values into the session before any request. This lets
     * cancelLoginRequest key on the account and logoutRealAccount read the broker id and account.
     */
    private void saveLoginParams(String account, String password, BrokerInfo.BrokerFront front,
                                 AccountType type) {
        loginSession.setBrokerId(front.getBrokerId());
        loginSession.setToken(front.getBrokerfrontUUID());
        loginSession.setAcc(account);
        loginSession.setPassword(password);
        loginSession.setIsAms(front.getIsAms());
        loginSession.setStatus(type);
        accountType = type;
    }

    /**
     * Built from the session's broker id and account. Once forceLogout has run, both are empty
     * strings.
     */
    public void logoutRealAccount() {
        TradingLogout logout = new TradingLogout();
        logout.setBrkid(loginSession.getBrokerId());
        logout.setAccn(loginSession.getAcc());
        Logger.infoSecond("TradeLoginService", "trade account logout " + logout.toJsonString());
        OrderTradePacketHandler.getInstance().send(logout);
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * False when the session, its connection or the bound phone is missing; otherwise the result
     * is the connection's isConnected value.
     */
    public boolean isSessionReady() {
        return null == loginSession || null == loginSession.getConnection() || null == UserAccountManager.getInstance().getBindPhone() ?
                false : loginSession.getConnection().isConnected();
    }

    /**
     * Requires a ready session as well as the logged flag, so a lost connection makes this false
     * even while the logged flag stays set.
     */
    public boolean isLoggedIn() {
        if (!isSessionReady()) {
            return false;
        }
        return null != loginSession ? loginSession.isLogged() : false;
    }

    /**
     * Same condition as isLoggedIn but synchronized, and it checks the logged flag before
     * readiness.
     */
    public synchronized boolean isSessionLoggedIn() {
        return null != loginSession ? loginSession.isLogged() && isSessionReady() : false;
    }

    /**
     * True from createSimAccount until the sim-account create reply arrives.
     */
    public boolean isSimAccountCreating() {
        return simAccountCreating;
    }

    /**
     * Both account-type checks need accountType to be set, so after forceLogout sets it to null
     * each returns false.
     */
    public boolean isSimAccountLoggedIn() {
        return isLoggedIn() && accountType == AccountType.SIM_ACCOUNT;
    }

    public boolean isRealAccountLoggedIn() {
        return isLoggedIn() && accountType == AccountType.REAL_ACCOUNT;
    }

    public AccountInfo getLoginSession() {
        return loginSession;
    }

    /**
     * Returns true only when a wipe was done. A second call finds accountType null and does
     * nothing.
     */
    public boolean tryForceLogout() {
        boolean result = false;
        if (isSimAccountLoggedIn() || isRealAccountLoggedIn()) {
            result = true;
            forceLogout();
        }
        return result;
    }

    /**
     * Sets the cancel flag and marks the current account for filtering. When the account is blank,
     * only the flag is set.
     */
    public void cancelLoginRequest() {
        loginCancelled = true;
        if (!ValueUtils.isBlank(loginSession.getAcc())) {
            filteredLogouts.put(loginSession.getAcc(), true);
        }
        Logger.info("TradeLoginService", "candleLoginRequest cancelLoginRequest=" + loginCancelled);
    }

    /**
     * Called by every login entry point before sending, so a stale cancel cannot swallow the new
     * login's replies.
     */
    public void clearCancelledLogins() {
        loginCancelled = false;
        filteredLogouts.clear();
    }

    /**
     * Local wipe only: nothing is sent to the server and the connection is kept. Fields become
     * empty strings rather than null, trading state is reset, and an EmptyEvent is posted.
     */
    private void forceLogout() {
        Logger.warn("TradeLoginService", String.format("force logout trade account brokerId=[%s],investorId=[%s]",
                loginSession.getBrokerId(), loginSession.getAcc()));

        loginSession.setLogged(false);
        loginSession.setEnabled(false);
        loginSession.setBrokerId(ValueUtils.EMPTY);
        loginSession.setPassword(ValueUtils.EMPTY);
        loginSession.setAcc(ValueUtils.EMPTY);
        loginSession.setToken(ValueUtils.EMPTY);
        loginSession.setUserId(ValueUtils.EMPTY);
        accountType = null;
        TransactionManager.getInstance().reset();
        EventDispatch.postIfRegistered(new EventDispatch.EmptyEvent());
    }

    /**
     * Returns the accountName field, which the login success handlers fill with the trading date
     * from the reply.
     */
    public String getTradingDay() {
        return loginSession.getAccountName();
    }

    /**
     * The stored account is decrypted and compared with the session account, and its front uuid
     * with the session token, which holds the broker front uuid. The session must also be logged
     * in.
     */
    public boolean isSameAccount(RTradeAccount account) {
        String brokerFrontUUID = account.getBrokerFrontUUID();
        String decryptedAccount =
                CryptoManager.getInstance().decryptAes(account.getAccount(), "YOUR_AES_KEY_16B".getBytes());
        return brokerFrontUUID.equals(loginSession.getToken()) &&
                decryptedAccount.equals(loginSession.getAcc()) && isLoggedIn();
    }
}
