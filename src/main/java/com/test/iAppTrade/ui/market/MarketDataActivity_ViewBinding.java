/*
 * Connects a MarketDataActivity to its layout by storing fourteen views in the activity's fields
 * and giving seven views click listeners. Three of those listeners call onButtonEvent and four
 * call onIconFlagViewClick. The constructor runs once, against an inflated source view. unbind
 * reverses the work by setting those fields to null and removing the listeners, and after that
 * this object cannot be used again.
 */
package com.test.iAppTrade.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.fsh.indicator.NavigationIndicator;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.RHScrollView;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.custom.view.tradebar.TradeLoginBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketDataActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private MarketDataActivity target;

  /**
   * Each clicked view is kept here so unbind can detach its listener, including the two buttons
   * the activity has no field for.
   */
  private View tvChartMoreView;
  private View iconConditionView;
  private View iconTerminateLossView;
  private View iconTerminateProfitView;
  private View iconTerminateFloatView;
  private View btnOptionView;
  private View btnOneKeyTradeView;

  @UiThread
  public MarketDataActivity_ViewBinding(final MarketDataActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception that quotes this description if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_chart_more, "field 'tvChartMore' and method 'onButtonEvent'");
    // Searching from the found view returns that same view, because a view matches its own id. The
    // call then checks that it is a TradeLoginBar and throws if it is another type.
    target.tvChartMore = Utils.findRequiredViewAsType(view, R.id.tv_chart_more, "field 'tvChartMore'", TradeLoginBar.class);
    tvChartMoreView = view;
    // Clicks on the chart-more view and on the option and one-key-trade buttons all go to
    // onButtonEvent, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonEvent(view);
      }
    });
    // Only a plain View is needed here, so no type check is made.
    target.chartFreqDivider = Utils.findRequiredView(source, R.id.divider_freq, "field 'chartFreqDivider'");
    target.chartIndicator = Utils.findRequiredViewAsType(source, R.id.navigation_indicator, "field 'chartIndicator'", NavigationIndicator.class);
    target.llFreqArrow = Utils.findRequiredViewAsType(source, R.id.ll_k_freq_arrow, "field 'llFreqArrow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_condition, "field 'iconCondition' and method 'onIconFlagViewClick'");
    target.iconCondition = Utils.findRequiredViewAsType(view, R.id.icon_condition, "field 'iconCondition'", ImageView.class);
    iconConditionView = view;
    // The four flag icons share onIconFlagViewClick; the debouncing listener drops rapid repeat
    // taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onIconFlagViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_terminate_loss, "field 'iconTerminateLoss' and method 'onIconFlagViewClick'");
    target.iconTerminateLoss = Utils.findRequiredViewAsType(view, R.id.icon_terminate_loss, "field 'iconTerminateLoss'", ImageView.class);
    iconTerminateLossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onIconFlagViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_terminate_profit, "field 'iconTerminateProfit' and method 'onIconFlagViewClick'");
    target.iconTerminateProfit = Utils.findRequiredViewAsType(view, R.id.icon_terminate_profit, "field 'iconTerminateProfit'", ImageView.class);
    iconTerminateProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onIconFlagViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_terminate_float, "field 'iconTerminateFloat' and method 'onIconFlagViewClick'");
    target.iconTerminateFloat = Utils.findRequiredViewAsType(view, R.id.icon_terminate_float, "field 'iconTerminateFloat'", ImageView.class);
    iconTerminateFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onIconFlagViewClick(view);
      }
    });
    // These views are plain field bindings with no listener, so unbind only sets them to null.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", WithBackTitle.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", FrameLayout.class);
    target.svMarket = Utils.findRequiredViewAsType(source, R.id.sv_market, "field 'svMarket'", RHScrollView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llMarket = Utils.findRequiredViewAsType(source, R.id.ll_market, "field 'llMarket'", LinearLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    // These two buttons are bound only for clicks, so the activity has no field for them and only
    // this object keeps them.
    view = Utils.findRequiredView(source, R.id.btn_option, "method 'onButtonEvent'");
    btnOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one_key_trade, "method 'onButtonEvent'");
    btnOneKeyTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonEvent(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method set this.target to null first, so a second unbind fails at
    // the check. The copy is still used to clear the activity's fields.
    MarketDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views of a layout that is being torn
    // down.
    target.tvChartMore = null;
    target.chartFreqDivider = null;
    target.chartIndicator = null;
    target.llFreqArrow = null;
    target.iconCondition = null;
    target.iconTerminateLoss = null;
    target.iconTerminateProfit = null;
    target.iconTerminateFloat = null;
    target.titleView = null;
    target.layoutContainer = null;
    target.svMarket = null;
    target.llName = null;
    target.llMarket = null;
    target.llButton = null;

    // Removing each listener drops the reference to the activity that the view's anonymous
    // listener holds.
    tvChartMoreView.setOnClickListener(null);
    tvChartMoreView = null;
    iconConditionView.setOnClickListener(null);
    iconConditionView = null;
    iconTerminateLossView.setOnClickListener(null);
    iconTerminateLossView = null;
    iconTerminateProfitView.setOnClickListener(null);
    iconTerminateProfitView = null;
    iconTerminateFloatView.setOnClickListener(null);
    iconTerminateFloatView = null;
    btnOptionView.setOnClickListener(null);
    btnOptionView = null;
    btnOneKeyTradeView.setOnClickListener(null);
    btnOneKeyTradeView = null;
  }
}
