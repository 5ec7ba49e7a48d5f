/*
 * Sets FastNewsPager's tvDay and listView fields from views in the layout root. It also routes
 * clicks on the ll_section and ll_product containers to fastNewsPagerClick through debouncing
 * listeners. unbind nulls those fields and removes both click listeners, and throws if it is
 * called a second time.
 */
package com.test.iAppTrade.ui.information.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FastNewsPager_ViewBinding implements Unbinder {
    private FastNewsPager target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View sectionView;
    private View productView;

    @UiThread
    public FastNewsPager_ViewBinding(final FastNewsPager target, View source) {
        this.target = target;

        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_news, "field 'listView'", XRecyclerView.class);

        View.OnClickListener listener;
        sectionView = Utils.findRequiredView(source, R.id.ll_section, "method 'fastNewsPagerClick'");
        // ButterKnife's DebouncingOnClickListener ignores a click that follows another before the
        // main thread has moved on, so a double tap cannot open a filter window twice.
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fastNewsPagerClick(v);
            }
        };
        sectionView.setOnClickListener(listener);

        productView = Utils.findRequiredView(source, R.id.ll_product, "method 'fastNewsPagerClick'");
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fastNewsPagerClick(v);
            }
        };
        productView.setOnClickListener(listener);
    }

    @CallSuper
    @Override
    public void unbind() {
        FastNewsPager target = this.target;
        // A null target means unbind already ran, so a repeat call fails at once instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.listView = null;

        sectionView.setOnClickListener(null);
        sectionView = null;
        productView.setOnClickListener(null);
        productView = null;
    }
}
