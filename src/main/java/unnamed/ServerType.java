/*
 * Names the server a session talks to; ServerSession chooses its heartbeat counter from it.
 */
package unnamed;

public enum ServerType {
    /**
     * 用于登录
     */
    LOGIN_SERVER,
    /**
     * 用于行情
     */
    MARKETSERVER,
    /**
     * 用于下单
     */
    ORDER_SERVER,
    /**
     * 用户直连
     */
    CTP_SERVER
}
