/*
 * Session to the login server that connects as soon as it is built. On first connect it reports
 * ConnectLoginServerSuccess; after a reconnect it sends the bundle and broker-info requests again.
 * The challenge packet carries the private key, which goes through ConnectionManager to
 * CryptoManager. A BundleUpdate packet supplies the market server URL for ConnectionManager and
 * the user image URL. The startup sequence then receives GetConfigInfoSuccess, and the stored
 * login is restored.
 */
package unnamed;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.PacketType;
import com.test.iAppTrade.module.packets.request.GetBrokerInfo;
import com.test.iAppTrade.module.packets.request.GetBundlePacket;
import com.test.iAppTrade.module.packets.response.BundleUpdatePacket;
import com.test.iAppTrade.module.packets.response.ConnectChallengePacket;
import com.test.iAppTrade.module.packets.response.ServerMappingUpdatePacket;

public class LoginServerConnection extends ServerSession {
    public LoginServerConnection(String serverUrl) {
        super(serverUrl, ServerType.LOGIN_SERVER, DispatcherType.LoginServer);
        // Connecting from the constructor means creating this object starts the connection.
        connect();
    }

    @Override
    protected void onConnectFailed() {
        AppBootstrap.dispatchRequest(new InitEvent(AppBootstrap.InitStep.ConnectLoginServerFail));
    }

    @Override
    protected void onConnectNotReady() {
        AppBootstrap.dispatchRequest(new InitEvent(AppBootstrap.InitStep.ConnectLoginServerSuccess));
    }

    @Override
    protected void onReconnected() {
        // After a reconnect the same two requests as in startHeartbeat are sent again.
        startHeartbeat();
    }

    public void startHeartbeat() {
        GetBundlePacket request = new GetBundlePacket();
        request.setV(4201);
        sendEncrypted(request);

        // Each call sends two encrypted requests, the bundle request first and then the
        // broker-info request.
        requestBrokerInfo();
    }

    @Override
    protected void onConnected(StatusMessage message) {

    }

    @Override
    protected void onPacket(BasePacket packet) {
        PacketType type = PacketType.getPacketType(packet.getPt());
        // Only ServerMapUpdate and BundleUpdate are handled; all other packet types are ignored
        // here.
        switch (type) {
            case ServerMapUpdate:
                handleServerMapUpdate((ServerMappingUpdatePacket) packet);
                break;
            case BundleUpdate:
                handleBundleUpdate((BundleUpdatePacket) packet);
                break;
        }
    }


    private void handleBundleUpdate(BundleUpdatePacket packet) {
        Logger.infoSecond("LoginServer", "handleBundleUpdate " + packet.toJsonString());

        // A non-null error stops processing: GetConfigInfoFail is reported, no URL is changed and
        // the login is not restored.
        if (null != packet.getErr()) {
            Logger.logError("LoginServer", "bundle data error:" + packet.getErr());
            AppBootstrap.dispatchRequest(new InitEvent(AppBootstrap.InitStep.GetConfigInfoFail));
            return;
        }

        JsonUtil array = JsonUtil.parse(packet.getD());

        for (int i = 0; i < array.size(); i++) {
            JsonObject object = array.get(i);
            String key = object.getString("key");
            // A "MarketServer" entry sets the URL that initAppServer later uses, and "userImage"
            // fills the static userImageUrl; other keys are ignored, and if a key repeats the last
            // entry wins.
            if ("MarketServer".equals(key)) {
                String setting = object.getString("setting");
                ConnectionManager.getInstance().setMarketServerUrl(setting);
            } else if ("userImage".equals(key)) {
                userImageUrl = object.getString("setting");
            }
        }

        // Success is reported only after every entry has been read, then restoreLogin runs.
        AppBootstrap.dispatchRequest(new InitEvent(AppBootstrap.InitStep.GetConfigInfoSuccess));

        UserAccountManager.getInstance().restoreLogin();
    }

    /**
     * Static, so it is shared by all instances; it stays null until a bundle containing a
     * "userImage" entry arrives.
     */
    public static String userImageUrl;

    public static String getUserImageUrl() {
        return userImageUrl;
    }

    public void requestBrokerInfo() {
        GetBrokerInfo packet = new GetBrokerInfo();
        // The request carries the app's version name, taken from AppUtils.
        packet.setAppVersion(AppUtils.getVersionName(AppUtils.getApplication()));
        Logger.infoSecond("LoginServer", "send get broker info request " + packet.toJsonString());
        sendEncrypted(packet);
    }

    @Override
    protected void handleChallenge(ConnectChallengePacket packet) {
        // Until this key arrives, CryptoManager.decryptPacket returns null for every encrypted
        // packet.
        ConnectionManager.getInstance().setPrivateKey(packet.getKey());
    }

    @Override
    protected void onErrorMessage(ErrorMessage message) {
    }

    private void handleServerMapUpdate(ServerMappingUpdatePacket packet) {
    }
}
