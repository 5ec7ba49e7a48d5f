/*
 * Binds MainActivity's bottom TabLayout field to the view with id nav_bottom_tab_layout, failing
 * at binding if that view is missing or not a TabLayout, and clears the field again on unbind.
 */
package com.test.iAppTrade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mNavTabLayout = Utils.findRequiredViewAsType(source, R.id.nav_bottom_tab_layout, "field 'mNavTabLayout'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavTabLayout = null;
    }
}
