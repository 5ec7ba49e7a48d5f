/*
 * Wraps one OkHttp WebSocket, sends text through it and keeps a volatile connected flag that other
 * threads can read. Its hash is the socket's hashCode, taken once at construction. That hash
 * serves as its identity for ordering and as its key in ConnectionManager2.
 */
package unnamed;

import okhttp3.WebSocket;

public class ConnectionImpl implements Connection {

    private volatile boolean connected;
    private WebSocket webSocket;
    private int hash;

    public ConnectionImpl(WebSocket webSocket) {
        this.webSocket = webSocket;
        this.hash = webSocket.hashCode();
    }

    @Override
    public void send(String msg) {
        webSocket.send(msg);
    }

    @Override
    public void setConnected(boolean value) {
        this.connected = value;
    }

    @Override
    public boolean isConnected() {
        return this.connected;
    }

    @Override
    public int getHash() {
        return hash;
    }

    @Override
    public WebSocket getWebSocket() {
        return webSocket;
    }

    /**
     * Orders by hash, with -1, 0 or 1 as the result; hashes 5 and 9 give -1. A null argument
     * returns 1. Two connections whose sockets share a hashCode compare as 0.
     */
    public int compareHash(Connection other) {
        if (other == null) {
            return 1;
        }
        int compare = 1;
        int hash = getHash();
        int otherHash = other.getHash();
        if (hash < otherHash) {
            compare = -1;
        } else if (hash == otherHash) {
            compare = 0;
        }
        return compare;
    }

    @Override
    public int compareTo(Connection o) {
        return compareHash(o);
    }
}
