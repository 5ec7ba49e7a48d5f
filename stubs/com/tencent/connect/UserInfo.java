/* Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served here; no QQ on this machine): keeps only the members the project calls. The SDK's listener and error are the project's unnamed.LoadCallback and unnamed.StatusInfo. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

import unnamed.LoadCallback;
import unnamed.StatusInfo;

/** Asks QQ for the user's profile; without QQ's servers it reports an error. */
public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(LoadCallback listener) {
        if (listener != null) listener.onStatus(new StatusInfo(-1, "network unavailable", "QQ user info service is not reachable"));
    }
}
