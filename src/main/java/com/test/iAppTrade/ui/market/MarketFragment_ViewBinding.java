/*
 * Binds the fragment's views by id into its fields and routes clicks from five views to
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each required view,
 * failing if the layout lacks one, and casts it to the field's type. It installs a debouncing
 * listener on every clickable view. Each clickable view is also kept in a field here, including
 * the two icon views that the fragment has no field for, so unbind can remove their listeners.
 * unbind clears the fragment's fields and these listeners, and it may run only once.
 */
package com.test.iAppTrade.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.ControllableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  private View tvUpdownRatioView;

  private View tvVolumeView;

  private View actionBarImageView;

  private View ivUpdownRatioView;

  private View ivVolumeView;

  @UiThread
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when source has no view with this id or the view has another
    // type, and its message names the field.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.market_indicator, "field 'indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_updown_ratio, "field 'tvUpdown' and method 'onViewClicked'");
    target.tvUpdown = Utils.castView(view, R.id.tv_updown_ratio, "field 'tvUpdown'", TextView.class);
    tvUpdownRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_volume, "field 'tvVolume' and method 'onViewClicked'");
    target.tvVolume = Utils.castView(view, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    tvVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.m_action_bar_title, "field 'actionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_action_bar_image, "field 'actionBarImage' and method 'onViewClicked'");
    target.actionBarImage = Utils.castView(view, R.id.m_action_bar_image, "field 'actionBarImage'", ImageView.class);
    actionBarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpMarket = Utils.findRequiredViewAsType(source, R.id.vp_market, "field 'vpMarket'", ControllableViewPager.class);
    // The icon views are looked up only to receive a click listener; no fragment field gets them.
    view = Utils.findRequiredView(source, R.id.iv_updown_ratio, "method 'onViewClicked'");
    ivUpdownRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume, "method 'onViewClicked'");
    ivVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketFragment target = this.target;
    // A second call finds target already null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.tvUpdown = null;
    target.tvVolume = null;
    target.actionBarTitle = null;
    target.actionBarImage = null;
    target.vpMarket = null;

    // The listeners hold the fragment through the captured target, so they are removed to stop
    // clicks from reaching it after unbinding.
    tvUpdownRatioView.setOnClickListener(null);
    tvUpdownRatioView = null;
    tvVolumeView.setOnClickListener(null);
    tvVolumeView = null;
    actionBarImageView.setOnClickListener(null);
    actionBarImageView = null;
    ivUpdownRatioView.setOnClickListener(null);
    ivUpdownRatioView = null;
    ivVolumeView.setOnClickListener(null);
    ivVolumeView = null;
  }
}
