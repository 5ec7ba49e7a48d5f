package unnamed;

/**
 * State of one trading login: credentials, session ids, connection and flags. It starts not
 * logged, enabled, with platform type -1 and isAms at Integer.MIN_VALUE.
 */
public class AccountInfo {

    private int sessionId;
    private String token;
    private int frontId;
    private String acc;
    private String password;

    private String brokerId;
    private String userId;
    private boolean logged = false;
    private boolean enabled = true;
    private TradeSession connection;
    private String accountName;

    /**
     * Stays -1 until set. OrderManager reads this value to choose order keys: 26 selects the
     * exchange-system-id key, and every other value, -1 included, selects the front/session/ref
     * key.
     */
    private int platformType = -1;

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Starts at Integer.MIN_VALUE rather than 0, so a recorded sequence of 0 can be told apart
     * from "never set".
     */
    private int isAms = Integer.MIN_VALUE;
    private TradeLoginService.AccountType status;

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public TradeSession getConnection() {
        return connection;
    }

    public void setConnection(final TradeSession connection) {
        this.connection = connection;
    }

    public boolean isLogged() {
        return logged;
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getFrontId() {
        return frontId;
    }

    public void setFrontId(int frontId) {
        this.frontId = frontId;
    }

    public int getIsAms() {
        return isAms;
    }

    public void setIsAms(int isAms) {
        this.isAms = isAms;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setStatus(TradeLoginService.AccountType status) {
        this.status = status;
    }

    /**
     * The app user this trade login belongs to (its user id is the one the user server gave).
     */
    public UserAccountManager getUser() {
        return UserAccountManager.getInstance();
    }

    /**
     * The broker's display name, kept in the userId field by the login replies.
     */
    public String getBrokerName() {
        return userId;
    }

    /**
     * Marks the login of the session's connection; the trade login itself (logged) stays, so the
     * order server's reconnect can log the same account in again.
     */
    public void setLoggedIn(boolean loggedIn) {
        if (connection != null) {
            connection.setLoggedIn(loggedIn);
        }
    }

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }
}
