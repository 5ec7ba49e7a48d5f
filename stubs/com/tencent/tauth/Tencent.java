/* Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served here; no QQ on this machine): keeps only the members the project calls. The SDK's listener and error are the project's unnamed.LoadCallback and unnamed.StatusInfo. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import unnamed.LoadCallback;
import unnamed.StatusInfo;

/**
 * The QQ entry point. Login and share need the QQ app, which this machine lacks: they report an
 * error to the listener and return -1. The session (open id, token) is kept as set.
 */
public class Tencent {
    /** Error code the stand-in reports when QQ is not there. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() { return mToken.isSessionValid(); }

    public int login(Activity activity, String scope, LoadCallback listener) {
        reportNoQq(listener);
        return -1;
    }

    public void logout(Context context) {
        mToken.setAccessToken(null, "0");
        mToken.setOpenId(null);
    }

    public void shareToQQ(Activity activity, Bundle params, LoadCallback listener) {
        reportNoQq(listener);
    }

    public void setOpenId(String openId) { mToken.setOpenId(openId); }

    public String getOpenId() { return mToken.getOpenId(); }

    public void setAccessToken(String accessToken, String expiresIn) { mToken.setAccessToken(accessToken, expiresIn); }

    public String getAccessToken() { return mToken.getAccessToken(); }

    public QQToken getQQToken() { return mToken; }

    /** Hands a QQ activity result to the listener; without QQ there is never one, so false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, LoadCallback listener) {
        return false;
    }

    static void reportNoQq(LoadCallback listener) {
        if (listener != null) listener.onStatus(new StatusInfo(ERROR_QQ_NOT_INSTALLED, "QQ not installed", "QQ is not available on this device"));
    }
}
