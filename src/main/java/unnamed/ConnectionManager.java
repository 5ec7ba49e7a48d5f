/*
 * Lazily created singleton that owns the login, app and order server sessions. The login and app
 * sessions exist only after initLoginServer and initAppServer have run, and the app session reads
 * the URL stored by setMarketServerUrl at that moment. The order session is created up front with
 * an empty URL and is not connected here. connectAll and the login and app checks allow for
 * sessions that are still null.
 */
package unnamed;

public class ConnectionManager {
    private LoginServerConnection loginServer;
    private AppServerConnection appServer;
    /**
     * OrderServerConnection does not connect in its constructor; its real URL arrives later
     * through its request methods.
     */
    private OrderServerConnection orderServer = new OrderServerConnection(ValueUtils.EMPTY);
    private CryptoManager crypto = CryptoManager.getInstance();

    private ConnectionManager() {
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ConnectionManager instance;

    public void initLoginServer() {
        loginServer = new LoginServerConnection(ServerAddress.of("ws://203.0.113.10:49064"));
    }

    private String marketServerUrl;

    public void setMarketServerUrl(String serverUrl) {
        this.marketServerUrl = serverUrl;
    }

    public void initAppServer() {
        // The URL is read once here; a later setMarketServerUrl call does not change an existing
        // session.
        appServer = new AppServerConnection(marketServerUrl);
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static ConnectionManager getInstance() {
        if (null == instance) {
            synchronized (ConnectionManager.class) {
                if (null == instance) {
                    instance = new ConnectionManager();
                }
            }
        }
        return instance;
    }

    public void initOrderServer() {
        // Initialises QuoteManager; the orderServer field is not touched.
        QuoteManager.getInstance().init();
    }

    public LoginServerConnection getLoginServer() {
        return loginServer;
    }

    public AppServerConnection getAppServer() {
        return appServer;
    }

    public OrderServerConnection getOrderServer() {
        return orderServer;
    }

    /**
     * Only existing sessions that are not connected are reconnected; the order session also needs
     * hasDisconnected to be set.
     */
    public void connectAll() {
        if (null != loginServer && !loginServer.isConnected()) {
            loginServer.reconnect();
        }
        if (null != appServer && !appServer.isConnected()) {
            appServer.reconnect();
        }

        if (null != orderServer && !orderServer.isConnected() && orderServer.hasDisconnected) {
            orderServer.reconnect();
        }
    }

    public void setPrivateKey(String keyString) {
        crypto.setPrivateKeyFromString(keyString);
    }

    public boolean isLoginServerConnected() {
        return null != loginServer && loginServer.isConnected();
    }

    public boolean isAppServerConnected() {
        return null != appServer && appServer.isConnected();
    }

    public boolean isOrderServerConnected() {
        // While isAliveTimeout is false the order session is reported as connected without asking
        // the session.
        if (orderServer.isAliveTimeout()) {
            return (orderServer != null && orderServer.isConnected());
        } else {
            return true;
        }
    }

    /**
     * False until both initLoginServer and initAppServer have created their sessions.
     */
    public boolean isAllConnected() {
        return isLoginServerConnected() && isAppServerConnected() && isOrderServerConnected();
    }
}
