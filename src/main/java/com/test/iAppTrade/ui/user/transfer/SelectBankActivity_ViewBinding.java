/*
 * Binds SelectBankActivity's back icon, list and empty view from the root view, and releases them
 * again. The back icon is both a field and a click target: it is looked up once, cast to
 * ImageView, kept in backView, and given a debouncing listener that calls onViewClicked. unbind
 * nulls the fields and removes that listener, and it throws IllegalStateException if called twice.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.chart.ChartLoadingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectBankActivity_ViewBinding implements Unbinder {
    private SelectBankActivity target;

    private View backView;

    @UiThread
    public SelectBankActivity_ViewBinding(final SelectBankActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, the description string goes into the exception message, naming
        // both the field and the method that need the view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ChartLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectBankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.recyclerView = null;
        target.emptyView = null;

        // The listener reaches the activity through target, so removing it lets the activity be
        // released along with the view.
        backView.setOnClickListener(null);
        backView = null;
    }
}
