/*
 * Adds the session handshake, heartbeat and reconnect logic on top of NetworkClient. When the
 * socket reports CONNECTED it sends a ConnectPacket. A ConnectChallengePacket is answered with its
 * R value, and a ConnectStatusPacket supplies the AES key, starts the heartbeat and calls
 * onConnectReady. Encrypted packets are decrypted and handled again, alive replies reset the
 * heartbeat counter, and other packets go to the PacketDispatcher registered for their dispatcher
 * type. A timer counts unanswered alive packets per server type and forces a disconnect at three,
 * and onDisconnected then either reconnects, reports no network, or reports a failed first
 * connect.
 */
package unnamed;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.EncryptPacket;
import com.test.iAppTrade.module.packets.request.AlivePacket;
import com.test.iAppTrade.module.packets.request.ConnectPacket;
import com.test.iAppTrade.module.packets.request.ConnectResponsePacket;
import com.test.iAppTrade.module.packets.response.AliveStatusPacket;
import com.test.iAppTrade.module.packets.response.ConnectChallengePacket;
import com.test.iAppTrade.module.packets.response.ConnectStatusPacket;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ServerSession extends NetworkClient {
    private long aliveDelay = 1000 * 10;
    /**
     * Null until a ConnectStatusPacket arrives; sendEncrypted drops packets while it is null.
     */
    private byte[] aesKey;
    private long alivePeriod = 3000;
    /**
     * Set on the first CONNECTED status and never reset in this class. From then on,
     * onDisconnected treats every drop as a lost connection rather than a failed connect.
     */
    protected boolean connected = false;
    /**
     * Set on the first status other than CONNECTED and never reset; together with connected, it
     * makes onConnectReady treat later handshakes as reconnections.
     */
    protected boolean hasDisconnected = false;
    /**
     * Stops reconnectUrl from starting overlapping reconnects; cleared by the next status message
     * of any kind.
     */
    private volatile boolean reconnecting = false;
    /**
     * Only the counter matching serverType changes. CTP_SERVER matches none, so its heartbeat
     * never forces a disconnect.
     */
    private int aliveMarketCount = 0;
    private int aliveTradeCount = 0;
    private int aliveUserCount = 0;  //Alive
    /**
     * Set when three heartbeats went unanswered; cleared by the next handshake or alive reply.
     */
    private volatile boolean aliveTimeout = false;

    /**
     * Starts as the local construction time in yyyyMMdd-HHmmss form and is replaced by the time in
     * each alive reply.
     */
    protected String sessionId =  new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
    private Timer heartbeatTimer;

    public ServerSession(String serverUrl, ServerType serverType, DispatcherType dispatcherType) {
        super(serverUrl, serverType, dispatcherType);
        // startHeartbeat cancels this Timer and makes a fresh one before scheduling, because a
        // cancelled Timer cannot schedule again.
        heartbeatTimer = new Timer();

    }

    @Override
    public void onConnectStatus(StatusMessage statusMessage) {
        Logger.verbose(tag, String.format("onConnectStatusMessage %s",statusMessage.getStatus().name()));
        // Any status ends a pending reconnect, so reconnectUrl may start another one.
        reconnecting = false;
        if (statusMessage.getStatus() == ConnectStatus.CONNECTED) {
            // Starts the handshake, which handlePacket continues when the challenge and status
            // replies arrive.
            sendRequest(new ConnectPacket());
            onConnected(statusMessage);
            connected = true;
        } else {
            // Stops heartbeats while the socket is down; the next ConnectStatusPacket restarts
            // them.
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer = null;
            }
            if (statusMessage.getStatus() == ConnectStatus.CONNECT_CLOSE_MANUAL) {
                Logger.verbose(tag,String.format("%s closed by manual", serverType.name()));
                onManualClose();
            } else {
                Logger.verbose(tag,String.format("%s network disconnect", serverType.name()));
                onDisconnected(statusMessage);
            }
            hasDisconnected = true;
        }
    }



    protected void handleConnectionReady(ConnectStatusPacket connectStatusPacket) {
        Logger.info(tag, "handleConnectionReady aesKey=[***]");
        aliveTimeout = false;
        startHeartbeat();
        // ByteArrayUtils.decode is given length 16, and its result becomes the key used by
        // sendEncrypted.
        aesKey = ByteArrayUtils.decode(connectStatusPacket.getKey(), 16);
    }

    private void startHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        heartbeatTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Counter updates share the instance lock with the resets in handlePacket, so a
                // tick and a reply never interleave on the same counter.
                synchronized (ServerSession.this) {
                if (serverType == ServerType.MARKETSERVER){
                    aliveMarketCount++;
                    Logger.infoSecond(tag,"发送心跳pkt sendAliveMarketCount=" +aliveMarketCount);
                }else if (serverType == ServerType.LOGIN_SERVER){
                    aliveUserCount++;
                    Logger.infoSecond(tag,"发送心跳pkt sendAliveUserCount=" +aliveUserCount);
                }else if (serverType == ServerType.ORDER_SERVER){
                    aliveTradeCount++;
                    Logger.infoSecond(tag,"发送心跳pkt sendAliveTradeCount=" + aliveTradeCount);
                }
                }
                // 连续三次心跳未回报则断开连接
                if (!ActivityStack.getInstance().isStackEmpty()){
                // These checks run only while ActivityStack is not empty. With no replies, ticks
                // at 10 s, 13 s and 16 s take the counter to 1, 2 and 3. At the third tick the
                // socket is disconnected, the counter is reset and onDisconnected gets
                // CONNECTION_CLOSE.
                if (aliveMarketCount >= 3 || aliveTradeCount >= 3 || aliveUserCount >= 3) {
                    aliveTimeout = true;
                }
                if (aliveMarketCount >= 3 ){
                    aliveMarketCount = 0;
                    client.disconnect();
                    onDisconnected(new StatusMessage(ConnectStatus.CONNECTION_CLOSE));
                } else if (aliveTradeCount >= 3){
                    aliveTradeCount = 0;
                    client.disconnect();
                    onDisconnected(new StatusMessage(ConnectStatus.CONNECTION_CLOSE));
                } else if (aliveUserCount >= 3){
                    aliveUserCount = 0;
                    client.disconnect();
                    onDisconnected(new StatusMessage(ConnectStatus.CONNECTION_CLOSE));
                }
                }
                // An alive packet is sent on every tick, including one that has just forced a
                // disconnect.
                sendRequest(new AlivePacket());
            }
        };
        // Fixed-delay scheduling in milliseconds: the first tick comes 10000 ms after start, and
        // each later tick 3000 ms after the previous one began.
        heartbeatTimer.schedule(task, aliveDelay, alivePeriod);
    }


    @Override
    protected void handlePacket(BasePacket packet) {
        if (packet instanceof ConnectChallengePacket) {
            ConnectResponsePacket responsePacket = new ConnectResponsePacket();
            ConnectChallengePacket challengePacket = (ConnectChallengePacket) packet;
            // The challenge's R value is echoed back unchanged; handleChallenge runs before the
            // reply is sent, so subclasses can act first.
            responsePacket.setR(challengePacket.getR());
            handleChallenge(challengePacket);
            sendRequest(responsePacket);
        } else if (packet instanceof ConnectStatusPacket) {
            // The key is stored and the heartbeat started before onConnectReady runs.
            handleConnectionReady((ConnectStatusPacket) packet);
            onConnectReady();
        } else if (packet instanceof EncryptPacket) {
            BasePacket decryptPacket = CryptoManager.getInstance().decryptPacket((EncryptPacket) packet);
            if (decryptPacket == null) {
                Logger.logError(tag,"decrypt encrypt fail:" + packet.toJsonString());
                return;
            }
            // The decrypted packet goes through handlePacket again, so it can be any of these
            // kinds, including another EncryptPacket.
            handlePacket(decryptPacket);
        } else if ( packet instanceof AliveStatusPacket) {
            // Any alive reply clears the timeout flag and resets this server type's counter to 0,
            // restarting the count toward three.
            sessionId = ((AliveStatusPacket) packet).getTime();
            aliveTimeout = false;
            synchronized (this) {
            if (serverType == ServerType.MARKETSERVER){
                aliveMarketCount = 0;
            }else if (serverType == ServerType.LOGIN_SERVER){
                aliveUserCount = 0;
            }else if (serverType == ServerType.ORDER_SERVER){
                aliveTradeCount = 0;
            }
            }
            Logger.infoSecond(tag,"心跳回报");
        } else {
            // Everything else goes to whichever dispatcher registered for the packet's type, which
            // may be another client; packets of unregistered types are only logged.
            PacketDispatcher packetDispatcher = dispatcherRegistry.get(packet.getDispatcherType());
            if (packetDispatcher != null) {
                packetDispatcher.dispatch(packet);
            } else {
                Logger.warn(tag,serverType.name() + " Connection received not register dispatcher message " + packet.toJsonString());
            }
        }

    }

    public void sendEncrypted(BasePacket basePacket) {
        // Without a key from the handshake, the packet is dropped with a warning.
        if (aesKey == null){
            Logger.warn(serverType.name(),"current connect not exits aesKey");
            return;
        }
        // The inner packet takes a sequence number here and sendRequest gives the EncryptPacket
        // wrapper the next one. Each encrypted send therefore uses two numbers, for example 5
        // inside and 6 outside.
        basePacket.setSeq(seqGenerator.getAndIncrement());
        String content = CryptoManager.getInstance().encryptAes(basePacket.toJsonString(), aesKey);
        // Blank ciphertext is not sent.
        if (!ValueUtils.isBlank(content)){
            sendRequest(new EncryptPacket(content));
        }
    }

    protected void onConnected(StatusMessage statusMessage){
        Logger.infoSecond(tag, String.format("%s connected", getClientName()));
    }


    public boolean isAliveTimeout() {
        return aliveTimeout;
    }

    public synchronized boolean isConnected() {
        // Reads the status that NetworkClient.dispatchMessage stores; null counts as not
        // connected.
        return  connectStatus == null?false: connectStatus.isConnected();
    }



    /**
     * Reconnect.
     */
    public void reconnect() {
        // A blank URL means reconnecting to the current serverUrl.
        reconnectUrl(ValueUtils.EMPTY);
    }

    public void reconnectUrl(String url) {
        if (reconnecting) {
            return;
        }

        // If the target is the current URL and the socket is already CONNECTED, no reconnect
        // happens and only onReconnected runs.
        if ((ValueUtils.isBlank(url) || serverUrl.equals(url)) && client.getStatus() == ConnectStatus.CONNECTED) {
            Logger.infoSecond(tag, String.format("%s is connected no to execute onReconnected function"
                    , ValueUtils.isBlank(url) ? serverUrl : url));
            onReconnected();
        } else {
            Logger.verbose(tag, String.format("%s call reconnect method,url=[%s]", serverType.name(), url));
            // Set before client.reconnect, so a disconnect reported in the meantime does not start
            // a second reconnect.
            reconnecting = true;
            client.reconnect(url);
            // The event is posted for every reconnect except an order server switching to a
            // non-blank URL.
            if (serverType != ServerType.ORDER_SERVER || ValueUtils.isBlank(url)) {
                EventDispatch.postIfRegistered(new EventDispatch.DataEvent36(serverType));
            }
        }

    }







    protected abstract void onReconnected();

    protected void onConnectNotReady() {
    }

    protected void handleChallenge(ConnectChallengePacket packet) {

    }

    protected void onManualClose() {
    }

    protected void onConnectFailed() {
    }

    protected synchronized void onDisconnected(StatusMessage statusMessage) {
        // connected separates a session that dropped from a connection that never succeeded.
        if (connected) {
            // With no network available no reconnect is attempted; DataEvent34 is posted instead.
            if (!NetworkUtil.isNetworkAvailable()) {
                Logger.logError(tag, client.getServerUrl() + " 断开连接 , 网络异常");
                EventDispatch.postIfRegistered(new EventDispatch.DataEvent34(serverType));
            }else {
                Logger.info(tag, client.getServerUrl() + " 断开连接 , 现在开始重连");
                // connected is true in this branch, so the server-type test always passes and only
                // reconnecting decides whether reconnect runs.
                if (((serverType != ServerType.ORDER_SERVER) ||
                        (serverType == ServerType.ORDER_SERVER) && connected )&& !reconnecting) {
                    reconnect();
                }
            }
        } else {
            Logger.info(tag, client.getServerUrl() + " 连接失败");
            onConnectFailed();
        }
    }

    protected void onConnectReady() {
        // The first handshake goes to onConnectNotReady; after at least one drop, each handshake
        // posts DataEvent35 and calls onReconnected.
        if (connected && hasDisconnected) {
            Logger.infoSecond(tag, "onConnectSuccess: " + serverType);
            EventDispatch.postIfRegistered(new EventDispatch.DataEvent35(serverType));
            onReconnected();
        } else {
            onConnectNotReady();
        }
    }
}
