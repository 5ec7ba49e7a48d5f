/*
 * Runs one OkHttp WebSocket client for a URL and turns its callbacks into Message2 events on an
 * RxJava Observable, to which the builder's observer is subscribed at construction. connect
 * submits doConnect to a cached thread pool. doConnect opens a socket with this object as its
 * listener and registers it in ConnectionManager2 as not yet connected. onOpen registers it again
 * as connected and emits CONNECTED, while onClosed and onFailure remove it and emit a close
 * status. Outgoing text goes through the current connection on the same pool, while disconnect and
 * delayed reconnects run on a single-thread scheduler.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class WebSocketConnect extends WebSocketListener {

    private static final String TAG = "nm";

    private String url;
    private Observable<Message2> observable;
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * A single thread runs disconnect and delayed reconnect tasks one at a time, in the order they
     * become due.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private volatile ConnectionManager2 connectionPool;
    private ConnectStatus status;
    /**
     * 是否主动断开
     */
    private boolean disconnectRequested;
    private volatile int retryCount;
    /**
     * 重连时间
     */
    private long reconnectDelay;
    /**
     * 是否自动重连
     */
    private boolean autoReconnect;
    private ReentrantLock lock;
    /**
     * Assigned when the constructor's subscription reaches the subscribe callback on ioScheduler,
     * so it may still be null just after build. updateStatus checks for that.
     */
    private ObservableEmitter<Message2> messageObserver;
    private OkHttpClient factory;
    private Request request;
    private AtomicBoolean destroyed = new AtomicBoolean(false);

    private WebSocketConnect(Builder builder) {
        this.url = builder.url;
        autoReconnect = builder.autoReconnect;
        this.lock = new ReentrantLock();
        reconnectDelay = builder.reconnectDelay;
        this.factory = builder.factory;

        connectionPool = new ConnectionManager2();

        this.observable = Observable.create(new ObservableOnSubscribe<Message2>() {

            @Override
            public void subscribe(ObservableEmitter<Message2> emitter) {
                messageObserver = emitter;
            }
        });
        // Subscribing here starts the pipeline at once, and anything pushed into the emitter
        // reaches the observer on observeScheduler.
        this.observable.subscribeOn(builder.ioScheduler)
                .observeOn(builder.observeScheduler)
                .subscribe(builder.observer);
    }

    public String getUrl() {
        return this.url;
    }

    public void connect() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                doConnect();
            }
        });
    }

    private void doConnect() {
        // Built on the first connect after the URL is set and reused until the URL changes.
        if (this.request == null) {
            this.request = new Request.Builder()
                    .url(this.url)
                    .build();
        }
        try {
            // Any failure, including an interrupt while waiting for the lock, reports
            // CONNECTION_CLOSE. The catch can call updateStatus while this thread holds the lock
            // because ReentrantLock lets the same thread lock again.
            lock.lockInterruptibly();
            WebSocket webSocket = this.factory.newWebSocket(this.request, this);
            // Registered as current before it opens, so closeAll can close it while the handshake
            // is still running.
            connectionPool.addConnection(webSocket, false);
            Log.d(TAG, Thread.currentThread().getName() + " start to connect " + this.url);
        } catch (Exception e) {
            Log.d(TAG, Thread.currentThread().getName() + " connect fail", e);
            updateStatus(ConnectStatus.CONNECTION_CLOSE);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.e("WebSocketConnectHandler", "onOpen[" + this.url + "] ----> webSocket hashCode = " + webSocket.hashCode());
        // The socket has the same hash as in doConnect, so this replaces the unconnected entry
        // with one flagged connected and makes it current.
        connectionPool.addConnection(webSocket, true);
        // A successful open ends the retry sequence that reconnect started.
        retryCount = 0;
        updateStatus(ConnectStatus.CONNECTED);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Runs on OkHttp's reader thread; the observer receives the message on observeScheduler.
        messageObserver.onNext(new TextMessage(text));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Log.e("WebSocketConnectHandler", "onClosing[" + this.url + "] ----> webSocket hashCode = " + webSocket.hashCode() );
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        messageObserver.onNext(new BinaryMessage(bytes));
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Log.e("WebSocketConnectHandler", "onClose[" + this.url + "] ----> webSocket hashCode = " + webSocket.hashCode() );
        // Removing the socket first means the isConnected check below sees current cleared when
        // this socket was current.
        connectionPool.removeConnection(webSocket);
        // Status changes only if no current open connection remains. The manual code (4000)
        // reports a manual close, and any other code reports a lost connection.
        if (!connectionPool.isConnected()) {
            if (code == ConnectStatus.CONNECT_CLOSE_MANUAL.getCode()) {
                updateStatus(ConnectStatus.CONNECT_CLOSE_MANUAL);
            } else {
                updateStatus(ConnectStatus.CONNECTION_CLOSE);
            }
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        connectionPool.removeConnection(webSocket);
        // After a manual close no status is emitted, so a late failure does not replace
        // CONNECT_CLOSE_MANUAL.
        if (!connectionPool.isConnected() && status != ConnectStatus.CONNECT_CLOSE_MANUAL) {
            try {
                // response is null when the failure came without an HTTP response. Its body is
                // read only for the log, and a read error is ignored.
                String responseContent = response != null ? response.body().string() : "";
                Log.e("WebSocketConnectHandler", "onFailure[" + this.url + "] ----> webSocket hashCode = " + webSocket.hashCode() + t.getMessage() + "\n" + responseContent );
            } catch (IOException e) {
            }
            updateStatus(ConnectStatus.CONNECTION_CLOSE);
        }
    }

    /**
     * The lock makes setting and emitting the status one step, so observers see statuses in the
     * order they were set.
     */
    private void updateStatus(ConnectStatus status) {
        try {
            lock.lock();
            this.status = status;
            if (messageObserver != null) {
                messageObserver.onNext(new StatusMessage(this.status));
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Closes every socket with the manual code. shutdownNow then interrupts running tasks and
     * drops queued ones, including any pending reconnect.
     */
    public void destroy() {
        this.destroyed.set(true);
        connectionPool.closeAll();
        executor.shutdownNow();
        scheduler.shutdownNow();
    }

    public ConnectStatus getStatus() {
        return status;
    }

    /**
     * Throws NetworkException unless the status is CONNECTED, so it returns true whenever it
     * returns. For the text hello the message is send message[hello] fail.
     */
    private boolean checkConnected(String text) {
        if (status != ConnectStatus.CONNECTED) {
            throw new NetworkException(String.format("send message[%s] fail", text));
        }
        return status == ConnectStatus.CONNECTED;
    }

    public void send(JsonSerializable jsonObject) {
        send(jsonObject.toJsonString());
    }

    /**
     * A status other than CONNECTED reaches the observer as an ErrorMessage rather than as an
     * exception to the caller. The actual write runs later on the executor.
     */
    public void send(String text) {
        try {
            if (checkConnected(text)) {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        connectionPool.send(text);
                    }
                });
            }
        } catch (RuntimeException e) {
            messageObserver.onNext(new ErrorMessage(e.getMessage(), e));
        }
    }

    /**
     * Runs on the scheduler thread. Closing with code 4000 lets onClosed report
     * CONNECT_CLOSE_MANUAL when that code comes back.
     */
    public synchronized void disconnect() {
        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                disconnectRequested = true;
                retryCount = 0;
                connectionPool.closeAll();
            }
        });
    }

    /**
     * When already connected with an empty or unchanged url, it only emits CONNECTED again and
     * returns. Otherwise it queues a disconnect if connected, and switches to a non-empty url
     * while dropping the cached request so that doConnect rebuilds it. It then schedules connect
     * after reconnectDelay. A null or empty url while not connected reconnects to the current url,
     * and with the default 8000 ms the attempt starts 8 s later.
     */
    public synchronized void reconnect(String url) {
        if (TextUtils.isEmpty(url) && status == ConnectStatus.CONNECTED) {
            updateStatus(ConnectStatus.CONNECTED);
            return;
        }
        if (url != null && url.equals(this.url) && status == ConnectStatus.CONNECTED) {
            updateStatus(ConnectStatus.CONNECTED);
            return;
        }
        if (status == ConnectStatus.CONNECTED) {
            disconnect();
        }
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            this.request = null;
        }
        retryCount++;
        // The scheduler has one thread, so a disconnect queued just before this runs ahead of the
        // delayed connect.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                Log.e("WebSocketConnect", WebSocketConnect.this.url + "开始重连:");
                connect();
            }
        }, reconnectDelay, TimeUnit.MILLISECONDS);
    }

    public String getServerUrl() {
        return url;
    }

    /**
     * Collects the settings for one client. Both schedulers default to Schedulers.io and the
     * reconnect delay to 8000 ms. build subscribes the observer at once, so the observer must be
     * set before build, since RxJava rejects a null observer. factory must be set before connect,
     * or doConnect reports CONNECTION_CLOSE.
     */
    public static class Builder {

        private OkHttpClient factory;
        private boolean autoReconnect;
        private String url;
        private Observer<Message2> observer;
        private Scheduler ioScheduler = Schedulers.io();
        private Scheduler observeScheduler = Schedulers.io();
        private long reconnectDelay = 8 * 1000;

        public Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setAutoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder setObserver(Observer<Message2> observer) {
            this.observer = observer;
            return this;
        }

        public Builder setIoScheduler(Scheduler ioScheduler) {
            this.ioScheduler = ioScheduler;
            return this;
        }

        public Builder setObserveScheduler(Scheduler observeScheduler) {
            this.observeScheduler = observeScheduler;
            return this;
        }

        public Builder setReconnectDelay(long reconnectDelay) {
            this.reconnectDelay = reconnectDelay;
            return this;
        }

        public Builder setFactory(OkHttpClient factory) {
            this.factory = factory;
            return this;
        }

        public WebSocketConnect build() {
            return new WebSocketConnect(this);
        }
    }
}
