package unnamed;

/**
 * Connection states pushed to observers. The code of CONNECT_CLOSE_MANUAL is also the close code
 * sent when closing all sockets, so it lies in the range WebSocket leaves to applications.
 */
public enum ConnectStatus {

    /**
     * websocket连接成功
     */
    CONNECTED(0, "连接成功"),
    /**
     * 服务端关闭或网络原因引起的连接关闭
     */
    CONNECTION_CLOSE(1, "连接断开"),
    /**
     * 连接程序主动关闭连接时触发
     */
    CONNECT_CLOSE_MANUAL(4000, "手动断开连接");

    private int code;
    private String message;

    ConnectStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isConnected() {
        return this == CONNECTED;
    }
}
