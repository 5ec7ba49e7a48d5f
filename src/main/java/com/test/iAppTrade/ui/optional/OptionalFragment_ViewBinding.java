/*
 * Looks up each annotated view of OptionalFragment in the inflated layout, stores it in the
 * fragment's fields, and routes clicks to its handlers through debouncing listeners. The
 * constructor binds everything at once and fails through Utils when a required view is missing or
 * has the wrong type; unbind reverses it once, clearing fields and listeners.
 */
package com.test.iAppTrade.ui.optional;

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

public class OptionalFragment_ViewBinding implements Unbinder {
  private OptionalFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the fragment's fields
   * are nulled.
   */
  private View updownRatioView;
  private View volumeView;
  private View emptyClickView;
  private View actionImageView;

  @UiThread
  public OptionalFragment_ViewBinding(final OptionalFragment target, View source) {
    this.target = target;

    target.optionRecycler = Utils.findRequiredViewAsType(source, R.id.option_recycler, "field 'optionRecycler'", MRecyclerView.class);
    View view;
    // The same view fills the tvUpdown field and acts as a click target for onClientEvent, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_updown_ratio, "field 'tvUpdown' and method 'onClientEvent'");
    target.tvUpdown = Utils.castView(view, R.id.tv_updown_ratio, "field 'tvUpdown'", TextView.class);
    updownRatioView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable has run on the
    // main thread, so a fast double tap triggers one toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClientEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_volume, "field 'tvVolume' and method 'onClientEvent'");
    target.tvVolume = Utils.castView(view, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    volumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClientEvent(p0);
      }
    });
    target.emptyRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'emptyRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'emptyView' and method 'onEmptyViewClick'");
    target.emptyView = Utils.castView(view, R.id.ll_empty, "field 'emptyView'", LinearLayout.class);
    emptyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The empty view calls the no-argument handler, unlike the other three click targets.
        target.onEmptyViewClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.optional_toolbar, "field 'toolbar'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.m_action_bar_title, "field 'actionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_action_bar_image, "field 'actionBarImage' and method 'onClientEvent'");
    target.actionBarImage = Utils.castView(view, R.id.m_action_bar_image, "field 'actionBarImage'", ImageView.class);
    actionImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClientEvent(p0);
      }
    });
    target.llListWarp = Utils.findRequiredViewAsType(source, R.id.ll_list_warp, "field 'llListWarp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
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

    // Listeners are removed so the views stop referencing the fragment through these anonymous
    // classes.
    updownRatioView.setOnClickListener(null);
    updownRatioView = null;
    volumeView.setOnClickListener(null);
    volumeView = null;
    emptyClickView.setOnClickListener(null);
    emptyClickView = null;
    actionImageView.setOnClickListener(null);
    actionImageView = null;
  }
}
