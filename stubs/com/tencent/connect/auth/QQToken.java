/* Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served here; no QQ on this machine): keeps only the members the project calls. The SDK's listener and error are the project's unnamed.LoadCallback and unnamed.StatusInfo. */
package com.tencent.connect.auth;

/** The app id, open id and access token of a QQ session. */
public class QQToken {
    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;
    private long mExpireTimeMillis;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public String getAppId() { return mAppId; }

    public String getOpenId() { return mOpenId; }

    public void setOpenId(String openId) { mOpenId = openId; }

    public String getAccessToken() { return mAccessToken; }

    /** expiresIn is in seconds from now. */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException ignore) {
        }
        mExpireTimeMillis = System.currentTimeMillis() + seconds * 1000;
    }

    public boolean isSessionValid() {
        return mAccessToken != null && System.currentTimeMillis() < mExpireTimeMillis;
    }
}
