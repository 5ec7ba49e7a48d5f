/*
 * Tracks the WebSocket connections of one client in a concurrent map keyed by socket hashCode, and
 * keeps the most recently added one as current. Sending goes through current, and isConnected
 * reflects only current's flag. Adding the same socket twice replaces its entry and makes the new
 * wrapper current; this happens when a socket is created and again when it opens.
 */
package unnamed;

import okhttp3.WebSocket;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionManager2 {

    private Connection current;
    private final Map<Integer, Connection> connections;

    public ConnectionManager2() {
        connections = new ConcurrentHashMap<>();
    }

    public void addConnection(WebSocket webSocket, boolean isConnected) {
        Connection connection = new ConnectionImpl(webSocket);
        connection.setConnected(isConnected);
        current = connection;
        connections.put(connection.getHash(), connection);
    }

    /**
     * Removes the entry for this socket's hash and clears current only if current wraps the same
     * hash. A null socket is ignored.
     */
    public void removeConnection(WebSocket webSocket) {
        if (webSocket != null) {
            int hash = webSocket.hashCode();
            if (connections.containsKey(hash)) {
                connections.remove(hash);
            }
            // 移除的是当前连接时将当前连接置空
            Connection connection = current;
            if (connection != null && connection.getHash() == hash) {
                // Re-reads current under the connection's monitor, so that a current replaced by
                // addConnection in the meantime is not cleared.
                synchronized (connection) {
                    Connection latest = current;
                    if (latest != null && hash == latest.getHash()) {
                        current = null;
                    }
                }
            }
        }
    }

    public boolean isConnected() {
        Connection connection = current;
        if (connection == null || !connection.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Returns null once the map is empty, even if current is still set, so send then throws
     * NetworkException.
     */
    public Connection getCurrent() {
        if (connections.isEmpty()) {
            return null;
        }
        return current;
    }

    public void send(String msg) {
        getConnectionOrThrow().send(msg);
    }

    private Connection getConnectionOrThrow() {
        Connection connection = getCurrent();
        if (connection == null) {
            throw new NetworkException("网络连接已经断开，不能发送消息");
        }
        return connection;
    }

    /**
     * Closes every entry flagged connected with the manual code 4000 and empties the map. It then
     * closes current as well, which also reaches a socket that is still opening. With an empty map
     * it returns at once and leaves current unclosed. current stays set until the close callback
     * removes it.
     */
    public void closeAll() {
        if (connections.isEmpty()) {
            return;
        }
        synchronized (connections) {
            Iterator<Map.Entry<Integer, Connection>> iterator = connections.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Connection> next = iterator.next();
                if (next.getValue().isConnected()) {
                    next.getValue().getWebSocket()
                            .close(ConnectStatus.CONNECT_CLOSE_MANUAL.getCode(), ConnectStatus.CONNECT_CLOSE_MANUAL.getMessage());
                }
                iterator.remove();
            }
        }
        Connection connection = current;
        if (connection != null) {
            connection.getWebSocket()
                    .close(ConnectStatus.CONNECT_CLOSE_MANUAL.getCode(), ConnectStatus.CONNECT_CLOSE_MANUAL.getMessage());
        }
    }
}
