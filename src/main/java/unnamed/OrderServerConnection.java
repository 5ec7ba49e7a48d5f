/*
 * Session to the order server, which does not connect when built. Each request method stores its
 * packet as pending and reconnects to the URL it is given. When the connection is ready or
 * re-established, startHeartbeat sends one pending packet and clears it. A sim login goes before a
 * trading login, and a trading login before sim account creation. Connection failures are posted
 * as a MarketDataEvent carrying the server type.
 */
package unnamed;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.request.CreateSimAccountPacket;
import com.test.iAppTrade.module.packets.request.SimTradingLogin;
import com.test.iAppTrade.module.packets.request.TradingLogin;

public class OrderServerConnection extends ServerSession {

    /**
     * Each field holds at most one packet; a new request replaces one that has not been sent yet.
     */
    private TradingLogin pendingTradingLogin;
    private SimTradingLogin pendingSimLogin;
    private CreateSimAccountPacket pendingSimAccount;

    public OrderServerConnection(String serverUrl) {
        super(serverUrl, ServerType.ORDER_SERVER, DispatcherType.OrderServer);
    }

    @Override
    protected void onConnectNotReady() {
        startHeartbeat();
    }

    @Override
    protected void onReconnected() {
        startHeartbeat();
    }

    private void startHeartbeat() {
        Logger.infoSecond("TradeServer", "onConnected ");
        // Only the first non-null packet is sent per connect; for example, if a sim login and a
        // trading login are both pending, the sim login is sent now and the trading login waits
        // for the next connect.
        if (null != pendingSimLogin) {
            sendEncrypted(pendingSimLogin);
            Logger.infoSecond("TradeServer", "start to simTradingLogin ");
            // Clearing after sending keeps a later reconnect from sending the same packet again.
            pendingSimLogin = null;
        } else if (null != pendingTradingLogin) {
            sendEncrypted(pendingTradingLogin);
            Logger.infoSecond("TradeServer", "request trade login ");
            pendingTradingLogin = null;
        } else if (null != pendingSimAccount) {
            sendEncrypted(pendingSimAccount);
            pendingSimAccount = null;
        } else {
            Logger.infoSecond("TradeServer", "onConnected do nothing");
        }
    }

    @Override
    protected void onConnected(StatusMessage message) {

    }

    @Override
    protected void onConnectFailed() {
        // The event carries serverType, so listeners can tell which server failed.
        EventDispatch.postIfRegistered(new EventDispatch.MarketDataEvent(serverType));
    }

    @Override
    protected void onErrorMessage(ErrorMessage message) {
        Logger.warn("TradeServer", "onErrorMessage " + message.getMessage());
    }

    @Override
    protected void onPacket(BasePacket packet) {
    }

    public void requestSimLogin(SimTradingLogin tradingLogin, String serverUrl) {
        pendingSimLogin = tradingLogin;
        // The packet is stored before reconnecting, so it is already in place when the connection
        // callback runs.
        reconnectUrl(serverUrl);
    }

    public void requestTradingLogin(TradingLogin tradingData, String serverUrl) {
        pendingTradingLogin = tradingData;
        reconnectUrl(serverUrl);
    }

    public void requestCreateSimAccount(CreateSimAccountPacket packet, String serverUrl) {
        pendingSimAccount = packet;
        reconnectUrl(serverUrl);
    }

}
