/*
 * Binds the fragment's web view, placeholder and toolbar fields by id from the inflated root view,
 * and sets them back to null on unbind. findRequiredViewAsType reports a missing view or a view of
 * the wrong type by name.
 */
package com.test.iAppTrade.ui.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class PerformanceFragment_ViewBinding implements Unbinder {
    private PerformanceFragment target;

    @UiThread
    public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.placeHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field \'placeHolder\'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.performance_toolbar, "field \'toolbar\'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PerformanceFragment target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.placeHolder = null;
        target.toolbar = null;
    }
}
