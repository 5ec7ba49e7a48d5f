/*
 * Binds MarginMonitoringCenterActivity's WebView field from the root view and clears it again. The
 * lookup throws if mmc_web_view is missing or is not a WebView. unbind throws
 * IllegalStateException on a second call because target is nulled on the first.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class MarginMonitoringCenterActivity_ViewBinding implements Unbinder {
    private MarginMonitoringCenterActivity target;

    @UiThread
    public MarginMonitoringCenterActivity_ViewBinding(MarginMonitoringCenterActivity target, View source) {
        this.target = target;

        target.MMCWebView = Utils.findRequiredViewAsType(source, R.id.mmc_web_view, "field 'MMCWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarginMonitoringCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.MMCWebView = null;
    }
}
