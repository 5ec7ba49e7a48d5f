/*
 * Drives app startup through static steps. Each step method first posts an InitEvent naming its
 * InitStep via EventDispatch.postIfRegistered, then starts the matching work on the
 * ConnectionManager or InformationMgr singleton. The class does not chain the steps itself, so
 * callers decide their order. initModules touches the service singletons, initLogger sets up
 * logging, and initApplication hands the Application to AppUtils. InitStep pairs each step with a
 * code and a Chinese description: 4097 marks a step starting, 4098 its success and 4099 its
 * failure.
 */
package unnamed;

import android.app.Application;

public class AppBootstrap {
    private static final String LOG_FILE_NAME = "";

    public static void initApplication(Application application) {
        AppUtils.setApplication(application);
    }

    /**
     * Single route for announcing steps. Every step method below calls it before doing its work,
     * so listeners hear of a step before that work begins.
     */
    public static void dispatchRequest(InitEvent event) {
        EventDispatch.postIfRegistered(event);
    }

    /**
     * 连接登录服务器
     */
    public static void connectLoginServer() {
        dispatchRequest(new InitEvent(InitStep.ConnectLoginServer));
        ConnectionManager.getInstance().initLoginServer();
    }

    /**
     * 获取服务器配置参数
     */
    public static void getConfigInfo() {
        dispatchRequest(new InitEvent(InitStep.GetConfigInfo));
        // Here, getting the config consists only of starting the heartbeat on the login server
        // connection; this method sends no other request.
        ConnectionManager.getInstance().getLoginServer().startHeartbeat();
    }

    /**
     * 加载合约信息
     */
    public static void loadInstrumentInfo() {
        dispatchRequest(new InitEvent(InitStep.LoadingInstrumentInfo));
        InformationMgr.getInstance().loadInstruments();
    }


    /**
     * 加载交易所信息
     */
    public static void loadExchangeInfo() {
        dispatchRequest(new InitEvent(InitStep.LoadingExchangeInfo));
        // The exchange step is carried out by loading trading-day records.
        InformationMgr.getInstance().loadTradingDayRecords();
    }

    /**
     * 加载品种信息
     */
    public static void loadProductInfo() {
        dispatchRequest(new InitEvent(InitStep.LoadingProductInfo));
        // The product step is carried out by loading session records.
        InformationMgr.getInstance().loadSessionRecords();
    }

    /**
     * 连接行情服务器
     */
    public static void connectAppServer() {
        dispatchRequest(new InitEvent(InitStep.ConnectAppServer));
        ConnectionManager.getInstance().initAppServer();
    }

    /**
     * 连接jni行情服务器
     */
    public static void connectJniServer() {
        dispatchRequest(new InitEvent(InitStep.ConnectJniServer));
        ConnectionManager.getInstance().initOrderServer();
    }

    /**
     * 初始化各个模块
     */
    public static void initModules() {
        // Each getInstance result is discarded. The calls exist only to touch every listed
        // singleton at startup, in this order.
        UserAccountManager.getInstance();
        QuoteService.getInstance();
        TradeLoginService.getInstance();
        TransactionManager.getInstance();
        InstrumentPacketHandler.getInstance();
        ChartService.getInstance();
        PerformanceAuthManager.getInstance();
        TransferService.getInstance();
        InformationService.getInstance();
    }


    /**
     * 初始化日志记录
     */
    public static void initLogger() {
        Logger.configure(DateFormatter.getDateString(), LOG_FILE_NAME, LogRecord.LogLevel.DEBUG);
    }

    /**
     * Codes are shared across steps (every starting step uses 4097), so a listener needs the
     * constant itself, not its code, to know which step an event reports.
     */
    public enum InitStep {
        /**
         * 连接登录服务器
         */
        ConnectLoginServer(4097, "连接服务器"),
        /**
         * 连接登录服务器成功
         */
        ConnectLoginServerSuccess(4098, "连接服务器成功"),
        /**
         * 连接登录服务器失败
         */
        ConnectLoginServerFail(4099, "连接服务器失败"),

        /**
         * 获取服务器配置参数
         */
        GetConfigInfo(4097, "获取服务器配置"),
        /**
         * 获取服务器配置参数成功
         */
        GetConfigInfoSuccess(4098, "获取服务器配置成功"),
        /**
         * 获取服务器配置参数失败
         */
        GetConfigInfoFail(4099, "获取服务器配置失败"),

        /**
         * 加载合约信息
         */
        LoadingInstrumentInfo(4097, "加载合约"),
        /**
         * 加载交易所信息
         */
        LoadingExchangeInfo(4097, "加载交易所信息"),
        /**
         * 加载交易所信息失败
         */
        LoadingExchangeInfoFail(4099, "加载交易所信息失败"),
        /**
         * 加载交易所信息成功
         */
        LoadingExchangeInfoSuccess(4098, "加载交易所信息完成"),

        /**
         * 加载品种信息
         */
        LoadingProductInfo(4097, "加载品种信息"),
        /**
         * 加载品种信息失败
         */
        LoadingProductInfoFail(4099, "加载品种信息失败"),
        /**
         * 加载品种信息成功
         */
        LoadingProductInfoSuccess(4098, "加载品种信息完成"),
        /**
         * 加载合约信息成功
         */
        LoadingInstrumentInfoSuccess(4098, "加载合约成功"),
        /**
         * 加载合约信息失败
         */
        LoadingInstrumentInfoFail(4099, "加载合约失败"),

        /**
         * 连接行情服务器
         */
        ConnectAppServer(4097, "连接行情服务器"),
        /**
         * 连接行情服务器成功
         */
        ConnectAppServerSuccess(4098, "连接行情服务器成功"),
        /**
         * 连接行情服务器失败
         */
        ConnectAppServerFail(4099, "连接行情服务器失败"),

        /**
         * 连接jni行情服务器
         */
        ConnectJniServer(4097, "连接jni行情服务器"),
        /**
         * 连接jni行情服务器成功
         */
        ConnectJniServerSuccess(4098, "连接jni行情服务器成功"),
        /**
         * 连接行情服务器失败
         */
        ConnectJniServerFail(4099, "连接行情服务器失败");


        int code;
        String description;

        InitStep(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }
}
