/*
 * Binds OptionView's annotated fields to views in an inflated layout and wires its click handlers,
 * in the form ButterKnife bindings take. The constructor looks up each required view by id, casts
 * it to the field's type and stores it in the target. For the four clickable views it also
 * installs a debouncing listener that forwards to onClientEvent or onEmptyViewClick. unbind undoes
 * both the fields and the listeners, and it may run only once per binding.
 */
package com.test.iAppTrade.ui.market.option;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.MRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OptionView_ViewBinding implements Unbinder {
    private OptionView target;

    /**
     * The clickable views are kept so that unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View updownRatioView;
    private View volumeView;
    private View emptyLayoutView;
    private View actionBarImageView;

    @UiThread
    public OptionView_ViewBinding(final OptionView target, View source) {
        this.target = target;
        target.optionRecycler = Utils.findRequiredViewAsType(source, R.id.option_recycler, "field 'optionRecycler'", MRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_updown_ratio, "field 'tvUpdown' and method 'onClientEvent'");
        target.tvUpdown = Utils.castView(view, R.id.tv_updown_ratio, "field 'tvUpdown'", TextView.class);
        updownRatioView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks so that only one reaches the
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClientEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_volume, "field 'tvVolume' and method 'onClientEvent'");
        target.tvVolume = Utils.castView(view, R.id.tv_volume, "field 'tvVolume'", TextView.class);
        volumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClientEvent(v);
            }
        });
        target.emptyRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'emptyRoot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_empty, "field 'emptyView' and method 'onEmptyViewClick'");
        target.emptyView = Utils.castView(view, R.id.ll_empty, "field 'emptyView'", LinearLayout.class);
        emptyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmptyViewClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.optional_toolbar, "field 'toolbar'", Toolbar.class);
        target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.m_action_bar_title, "field 'actionBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_action_bar_image, "field 'actionBarImage' and method 'onClientEvent'");
        target.actionBarImage = Utils.castView(view, R.id.m_action_bar_image, "field 'actionBarImage'", ImageView.class);
        actionBarImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClientEvent(v);
            }
        });
        target.llListWarp = Utils.findRequiredViewAsType(source, R.id.ll_list_warp, "field 'llListWarp'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionView target = this.target;
        // A second unbind throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.optionRecycler = null;
        target.tvUpdown = null;
        target.tvVolume = null;
        target.emptyRoot = null;
        target.emptyView = null;
        target.toolbar = null;
        target.actionBarTitle = null;
        target.actionBarImage = null;
        target.llListWarp = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // unbound OptionView reachable.
        updownRatioView.setOnClickListener(null);
        updownRatioView = null;
        volumeView.setOnClickListener(null);
        volumeView = null;
        emptyLayoutView.setOnClickListener(null);
        emptyLayoutView = null;
        actionBarImageView.setOnClickListener(null);
        actionBarImageView = null;

    }
}
