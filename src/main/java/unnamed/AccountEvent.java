/*
 * Enumerates account events: trading login, trading logout, simulated account creation and account
 * processing.
 */
package unnamed;

public enum AccountEvent {
    /**
     * 交易登录
     */
    TradingLogin,
    /**
     * 交易登出
     */
    TradingLogout,
    /**
     * 模拟账户创建
     */
    SimAccountCreate,
    /**
     * 账户处理
     */
    AccountProcess
}
