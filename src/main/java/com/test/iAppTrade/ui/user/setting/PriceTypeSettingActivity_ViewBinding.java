/*
 * Connects a PriceTypeSettingActivity to its layout. The constructor stores the title, the four
 * price marks, the two row groups and the two panel marks in the activity's fields. It then
 * attaches a debouncing click listener to each of six rows, all calling priceTypeSettingClick with
 * the clicked view. That method tells the rows apart by view id, so one handler serves both
 * groups. unbind may run once; it nulls the fields and removes all six listeners.
 */
package com.test.iAppTrade.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PriceTypeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PriceTypeSettingActivity target;

  /**
   * Each of these six fields keeps one clickable row only so unbind can remove its listener; the
   * activity itself has no fields for the rows.
   */
  private View priceLastView;

  private View pricePriorView;

  private View priceQueueView;

  private View priceMarketView;

  private View tradePanelTraditionalView;

  private View tradePanelThreeView;

  @UiThread
  public PriceTypeSettingActivity_ViewBinding(final PriceTypeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.ivPriceLast = Utils.findRequiredViewAsType(source, R.id.iv_price_last, "field 'ivPriceLast'", ImageView.class);
    target.ivPricePrior = Utils.findRequiredViewAsType(source, R.id.iv_price_prior, "field 'ivPricePrior'", ImageView.class);
    target.ivPriceQueue = Utils.findRequiredViewAsType(source, R.id.iv_price_queue, "field 'ivPriceQueue'", ImageView.class);
    target.ivPriceMarket = Utils.findRequiredViewAsType(source, R.id.iv_price_market, "field 'ivPriceMarket'", ImageView.class);
    target.llPriceSelect = Utils.findRequiredViewAsType(source, R.id.ll_price_select, "field 'llPriceSelect'", LinearLayout.class);
    target.llTradePanel = Utils.findRequiredViewAsType(source, R.id.ll_trade_panel, "field 'llTradePanel'", LinearLayout.class);
    target.ivTradePanelTraditional = Utils.findRequiredViewAsType(source, R.id.iv_trade_panel_traditional, "field 'ivTradePanelTraditional'", ImageView.class);
    target.ivTradePanelThree = Utils.findRequiredViewAsType(source, R.id.iv_trade_panel_three, "field 'ivTradePanelThree'", ImageView.class);
    // Rows are found only for click handling; the description passed names the handler so an error
    // points at it.
    view = Utils.findRequiredView(source, R.id.rl_price_last, "method 'priceTypeSettingClick'");
    priceLastView = view;
    // Rapid repeat taps are dropped by the debouncing listener, which matters here because the
    // handler writes a preference and finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.priceTypeSettingClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price_prior, "method 'priceTypeSettingClick'");
    pricePriorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.priceTypeSettingClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price_queue, "method 'priceTypeSettingClick'");
    priceQueueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.priceTypeSettingClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price_market, "method 'priceTypeSettingClick'");
    priceMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.priceTypeSettingClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_panel_traditional, "method 'priceTypeSettingClick'");
    tradePanelTraditionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.priceTypeSettingClick(clickedView);
      }
    });
    // The last listener; like the others it passes the row itself, whose id priceTypeSettingClick
    // maps to panel code TRADE_PANEL_TYPE_THREE.
    view = Utils.findRequiredView(source, R.id.rl_trade_panel_three, "method 'priceTypeSettingClick'");
    tradePanelThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.priceTypeSettingClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceTypeSettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMiddleTitle = null;
    target.ivPriceLast = null;
    target.ivPricePrior = null;
    target.ivPriceQueue = null;
    target.ivPriceMarket = null;
    target.llPriceSelect = null;
    target.llTradePanel = null;
    target.ivTradePanelTraditional = null;
    target.ivTradePanelThree = null;

    // Each listener captured the activity, so removing it drops that reference even though
    // this.target was already cleared.
    priceLastView.setOnClickListener(null);
    priceLastView = null;
    pricePriorView.setOnClickListener(null);
    pricePriorView = null;
    priceQueueView.setOnClickListener(null);
    priceQueueView = null;
    priceMarketView.setOnClickListener(null);
    priceMarketView = null;
    tradePanelTraditionalView.setOnClickListener(null);
    tradePanelTraditionalView = null;
    tradePanelThreeView.setOnClickListener(null);
    tradePanelThreeView = null;
  }
}
