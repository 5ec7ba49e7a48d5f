/*
 * Base WebSocket client that turns incoming frames into packets and sends outgoing requests. The
 * constructor builds a WebSocketConnect with auto-reconnect and sets this instance as its
 * observer, so every status change, error, text frame or binary frame arrives in onNext and is
 * routed by dispatchMessage. Text and binary frames are parsed as a JSON envelope whose l list
 * holds one packet per entry. Each packet becomes a QuoteUpdatePacket or the class PacketType maps
 * to its pt value, and goes to the subclass through handlePacket. connect must be called after
 * construction; close marks the client closed and disconnects.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

import android.support.annotation.NonNull;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.PacketType;
import com.test.iAppTrade.module.packets.request.RequestPacket;
import com.test.iAppTrade.module.packets.response.BaseResponse;
import com.test.iAppTrade.module.packets.response.BaseResponseContent;
import com.test.iAppTrade.module.packets.response.QuoteUpdatePacket;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NetworkClient extends PacketDispatcher implements Observer {

    /**
     * Uses the runtime subclass's simple name, so logs name the concrete client rather than
     * NetworkClient.
     */
    protected String tag = this.getClass().getSimpleName();
    protected ServerType serverType;

    protected String serverUrl;
    protected DispatcherRegistry dispatcherRegistry = DispatcherRegistry.getInstance();
    protected WebSocketConnect client;
    /**
     * Shared by sendRequest and subclasses; getAndIncrement gives 0 to the first request and 1 to
     * the next, with no repeats across threads.
     */
    protected AtomicInteger seqGenerator = new AtomicInteger(0);
    /**
     * Starts as CONNECTION_CLOSE and changes only when dispatchMessage receives a CONNECTSTATUS
     * message.
     */
    protected ConnectStatus connectStatus = ConnectStatus.CONNECTION_CLOSE;
    /**
     * volatile because close may run on a different thread from the io threads that read isClosed.
     */
    protected volatile boolean closed = false;

    @Override
    public void onSubscribe(@NonNull Disposable s) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        // Every object from the connection is treated as a Message2; any other type would throw
        // ClassCastException here.
        dispatchMessage((Message2) o);
    }

    @Override
    public void onError(@NonNull Throwable t) {
        // Stream errors are only logged; nothing here triggers a reconnect.
        Logger.logError(tag, "RxJava出现异常:" + t.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public NetworkClient(String url, ServerType serverType, DispatcherType dispatcherType) {
        super(dispatcherType);
        this.serverType = serverType;
        this.serverUrl = url;

        // retryOnConnectionFailure and a 10 second connect timeout bound each attempt.
        // Reconnecting after a drop is left to WebSocketConnect's auto-reconnect with delay 3000.
        OkHttpClient httpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true).connectTimeout(10, TimeUnit.SECONDS).build();
        // Both the observe and io schedulers are Schedulers.io, so the observer callbacks above
        // and everything they call run off the main thread.
        client = new WebSocketConnect.Builder().
                setUrl(url).setAutoReconnect(true).setReconnectDelay(3000).
                setObserveScheduler(Schedulers.io()).setIoScheduler(Schedulers.io()).
                setObserver(this).setFactory(httpClient).
                build();
    }

    public void connect() {
        client.connect();
    }

    public void close() {
        // Set before disconnecting, so isClosed already reports true when the disconnect's status
        // message arrives.
        closed = true;
        client.disconnect();
    }

    public void dispatchMessage(@NonNull Message2 message2) {
        switch (message2.getType()) {
            case CONNECTSTATUS:
                StatusMessage statusMessage = (StatusMessage) message2;
                // Stored before the callback, so subclass code that calls getConnectStatus inside
                // onConnectStatus sees the new value.
                this.connectStatus = statusMessage.getStatus();
                onConnectStatus(statusMessage);
                break;
            case ERROR_MESSAGE:
                onErrorMessage((ErrorMessage) message2);
                break;
            case MESSAGE_TEXT:
                handleTextMessage((TextMessage) message2);
                break;
            case MESSAGE_BINARY:
                handleBinaryMessage((BinaryMessage) message2);
                break;
            // Any other message type is ignored.
            default:
                break;
        }
    }

    protected void handleTextMessage(TextMessage message) {
        try {
            // Any parse failure is caught below and logged with the raw text, so one bad frame
            // does not stop the stream. Exceptions thrown while handling an entry are caught too,
            // and they end processing of the remaining entries in that frame.
            BaseResponse responsePacket = JsonUtils.fromJson(message.getText(), BaseResponse.class);

            // A null or empty l list produces no packets.
            if (responsePacket.getL() != null && !responsePacket.getL().isEmpty()) {
                for (BaseResponseContent content : responsePacket.getL()) {
                    handleJsonMessage(content.getP());
                }
            }

        } catch (Exception ex) {
            Logger.error(tag, Thread.currentThread().getName() + "解析服务端返回的JSON数据出错:" + message.getText(), ex);
        }
    }

    protected void handleJsonMessage(String jsonData) {
        JsonObject jsonObject = JsonUtils.parseObject(jsonData);
        // Objects without pt are dropped without logging.
        if (jsonObject.containsKey("pt")) {
            int pt = jsonObject.getNumber("pt").intValue();
            if (pt == PacketType.QuoteUpdate.getPacketType()) {
                Logger.verbose("行情", "新行情数据返回: " + jsonData);
                // oi is optional and defaults to 0, so {"pt":…,"seq":7,"data":{…}} gives seq 7 and
                // oi 0. seq and data are read without a check, so a missing seq throws and is
                // caught in handleTextMessage.
                if (jsonObject.containsKey("oi")) {
                    QuoteUpdatePacket quoteUpdatePacket = new QuoteUpdatePacket(jsonObject.getJsonObject("data"), pt
                            , jsonObject.getNumber("seq").intValue(), jsonObject.getNumber("oi").intValue());

                    handlePacket(quoteUpdatePacket);
                } else {

                    QuoteUpdatePacket quoteUpdatePacket = new QuoteUpdatePacket(jsonObject.getJsonObject("data"), pt
                            , jsonObject.getNumber("seq").intValue(), 0);

                    handlePacket(quoteUpdatePacket);
                }

            } else {
                // Any other pt is looked up in PacketType. Unknown types are logged and skipped,
                // and a null result from fromJson is skipped as well.
                Class clazz = PacketType.getClazz(pt);
                if (clazz != null) {
                    BasePacket packet = (BasePacket) JsonUtils.fromJson(jsonObject, clazz);
                    if (packet != null) {
                        handlePacket(packet);
                    }
                } else {
                    Logger.warn("parseJsonObject", serverType.name() + " there is a no defined packet in PacketType," + jsonData);
                }
            }

        }
    }

    protected void handleBinaryMessage(BinaryMessage message) {
        // Binary frames are decoded as UTF-8 and then handled exactly like text frames.
        String json = message.getData().utf8();
        handleTextMessage(new TextMessage(json));
    }

    /**
     * Receives every decoded packet on the io thread that delivered its frame.
     */
    protected abstract void handlePacket(BasePacket packet);

    public void sendRequest(BasePacket basePacket) {
        // The sequence number is set before wrapping, so the RequestPacket carries it.
        basePacket.setSeq(seqGenerator.getAndIncrement());
        RequestPacket requestPacket = new RequestPacket(basePacket);
        Logger.verbose(tag, String.format("send message json=[%s]", requestPacket.toJsonString()));
        client.send(requestPacket);
    }


    public abstract void onConnectStatus(StatusMessage statusMessage);

    protected abstract void onErrorMessage(ErrorMessage errorMessage);


    public ConnectStatus getConnectStatus() {
        return connectStatus;
    }


    /**
     * Used as a display name in logs; falls back to ValueUtils.EMPTY when no client has been
     * built.
     */
    protected String getClientName() {
        if (client == null) {
            return ValueUtils.EMPTY;
        }
        return client.getUrl();
    }


    public boolean isClosed() {
        return closed;
    }
}
