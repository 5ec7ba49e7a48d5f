/*
 * Binds MarketFuturesView's annotated views and click handler through ButterKnife. The constructor
 * looks up each required view in source, assigns the four fields on target, and attaches
 * debouncing click listeners to four views that all forward to onViewClicked. unbind clears those
 * fields and listeners. A second unbind call throws IllegalStateException.
 */
package com.test.iAppTrade.ui.market.futures;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.ControllableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketFuturesView_ViewBinding implements Unbinder {
  private MarketFuturesView target;

  /**
   * Clicked views are kept here so unbind can remove their listeners.
   */
  private View viewTvUpdownRatio;

  private View viewTvVolume;

  private View viewIvUpdownRatio;

  private View viewIvVolume;

  @UiThread
  public MarketFuturesView_ViewBinding(final MarketFuturesView target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.market_indicator, "field 'indicator'", MagicIndicator.class);
    target.vpMarket = Utils.findRequiredViewAsType(source, R.id.vp_market, "field 'vpMarket'", ControllableViewPager.class);
    // Each text view is looked up once and used both as the target's field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_updown_ratio, "field 'tvUpdown' and method 'onViewClicked'");
    target.tvUpdown = Utils.castView(view, R.id.tv_updown_ratio, "field 'tvUpdown'", TextView.class);
    viewTvUpdownRatio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_volume, "field 'tvVolume' and method 'onViewClicked'");
    target.tvVolume = Utils.castView(view, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    viewTvVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image views are used only for clicks and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_updown_ratio, "method 'onViewClicked'");
    viewIvUpdownRatio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume, "method 'onViewClicked'");
    viewIvVolume = view;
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
    MarketFuturesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind call hits the null check and throws.
    this.target = null;

    target.indicator = null;
    target.vpMarket = null;
    target.tvUpdown = null;
    target.tvVolume = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // target.
    viewTvUpdownRatio.setOnClickListener(null);
    viewTvUpdownRatio = null;
    viewTvVolume.setOnClickListener(null);
    viewTvVolume = null;
    viewIvUpdownRatio.setOnClickListener(null);
    viewIvUpdownRatio = null;
    viewIvVolume.setOnClickListener(null);
    viewIvVolume = null;
  }
}
