/*
 * Abstraction over one WebSocket with a connected flag and a hash used to compare connections.
 */
package unnamed;

import okhttp3.WebSocket;

public interface Connection extends Comparable<Connection> {

    void send(String msg);

    void setConnected(boolean value);

    boolean isConnected();

    int getHash();

    WebSocket getWebSocket();
}
