package unnamed;

/**
 * Link states; their declaration order fixes ordinal() values 0 to 2.
 */
public enum ConnectionState {
    DISCONNECTED,   //已断开
    RECONNECTTING,  //重连中
    CONNECTED;      //已连接
}
