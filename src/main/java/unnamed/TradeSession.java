/*
 * Mutable holder for one trading login: the login type and credentials, the server-assigned
 * session id and token, account and broker ids, connection and readiness flags, and the last user
 * profile update. Every field is set and read on its own through accessors, with no validation,
 * locking or required order. Callers must set what they need before reading it; unset reference
 * fields read as null and unset flags read as false.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.UserProfileUpdate;

public class    TradeSession {
    private UserAccountManager.LoginType loginType;
    private String userName;
    private String password;
    private String token;
    private boolean loggedIn;
    /**
     * Set explicitly to false, which matches the boolean default, so isConnected reports false
     * until setConnected(true) is called.
     */
    private boolean connected = false;
    private String sessionId;
    /**
     * Kept apart from connected and loggedIn; nothing in this class ties the three flags together,
     * so each must be updated by its own caller.
     */
    private boolean ready;
    private String accountId;
    private String brokerId;
    private UserProfileUpdate userProfile;

    public UserAccountManager.LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(UserAccountManager.LoginType loginType) {
        this.loginType = loginType;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public UserProfileUpdate getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfileUpdate userProfile) {
        this.userProfile = userProfile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
