/*
 * Connects the trading fragment's layout to TransactionFragment. The constructor stores fifteen
 * views in the fragment's fields and sends clicks and check changes from twenty-two views to five
 * fragment handlers. tradePanelThreeClick serves the close, long and short order buttons and the
 * price and volume boxes of one panel. tradePanelTraditionalClick serves the order, price and
 * volume views of the other panel. tradePanelTraditionalCheckedChanged serves the seven radio
 * buttons, titleClick serves the three title views, and onIconFlagViewClick serves the four icons.
 * Each listener captures the fragment, so unbind() has to clear the fields and detach every
 * listener, and it can run only once.
 */
package com.test.iAppTrade.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.OrderButton;
import com.test.iAppTrade.custom.view.RHRadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransactionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks this to reject a second call, so it
   * must be cleared before anything else is released.
   */
  private TransactionFragment target;

  /**
   * These View fields exist so that unbind() can reach every view that got a listener, including
   * views that have no field in the fragment, and detach those listeners.
   */
  private View llCloseOrderView;

  private View tvOrderView;

  private View rbBuyView;

  private View rbSellView;

  private View rbOpenView;

  private View rbCloseView;

  private View rbCloseTodayView;

  private View rbSpeView;

  private View rbHedgeView;

  private View tvPriceView;

  private View tvVolumeView;

  private View etPriceView;

  private View etVolumeView;

  private View llAccountView;

  private View ivSettingsView;

  private View llMarketDataView;

  private View llLongOrderView;

  private View llShortOrderView;

  private View iconConditionView;

  private View iconTerminateProfitView;

  private View iconTerminateLossView;

  private View iconTerminateFloatView;

  /**
   * target is final because every anonymous listener below captures it and calls one of its
   * handler methods.
   */
  @UiThread
  public TransactionFragment_ViewBinding(final TransactionFragment target, View source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field and a listener, or a listener only.
    View view;
    // The description string names both the field and the handler method, so a missing id reports
    // both in the resulting exception.
    view = Utils.findRequiredView(source, R.id.ll_close_order, "field 'llCloseOrder' and method 'tradePanelThreeClick'");
    // castView checks that the found view is an OrderButton, so a layout that uses another class
    // fails here at bind time rather than later at first use.
    target.llCloseOrder = Utils.castView(view, R.id.ll_close_order, "field 'llCloseOrder'", OrderButton.class);
    llCloseOrderView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on an order
    // control reaches tradePanelThreeClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tradePanelThreeClick(v);
      }
    });
    // The two panel containers only get fields and no listener, so unbind() clears their fields
    // but has no listener to detach.
    target.llTradePanelTraditional = Utils.findRequiredViewAsType(source, R.id.ll_trade_panel_traditional, "field 'llTradePanelTraditional'", LinearLayout.class);
    target.llTradePanelThree = Utils.findRequiredViewAsType(source, R.id.ll_trade_panel_three, "field 'llTradePanelThree'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'tradePanelTraditionalClick'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tradePanelTraditionalClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_buy, "field 'rbBuy' and method 'tradePanelTraditionalCheckedChanged'");
    target.rbBuy = Utils.castView(view, R.id.rb_buy, "field 'rbBuy'", RadioButton.class);
    // onCheckedChanged fires on both check and uncheck, so when the selection moves from rbBuy to
    // rbSell the shared handler runs for each button, once with isChecked false and once with
    // true.
    rbBuyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.tradePanelTraditionalCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sell, "field 'rbSell' and method 'tradePanelTraditionalCheckedChanged'");
    target.rbSell = Utils.castView(view, R.id.rb_sell, "field 'rbSell'", RadioButton.class);
    rbSellView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.tradePanelTraditionalCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_open, "field 'rbOpen' and method 'tradePanelTraditionalCheckedChanged'");
    target.rbOpen = Utils.castView(view, R.id.rb_open, "field 'rbOpen'", RadioButton.class);
    rbOpenView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.tradePanelTraditionalCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_close, "field 'rbClose' and method 'tradePanelTraditionalCheckedChanged'");
    target.rbClose = Utils.castView(view, R.id.rb_close, "field 'rbClose'", RadioButton.class);
    rbCloseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.tradePanelTraditionalCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_close_today, "field 'rbCloseToday' and method 'tradePanelTraditionalCheckedChanged'");
    // This field is typed RHRadioButton, yet its listener is set through a CompoundButton cast, so
    // that class must extend CompoundButton or the cast throws.
    target.rbCloseToday = Utils.castView(view, R.id.rb_close_today, "field 'rbCloseToday'", RHRadioButton.class);
    rbCloseTodayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.tradePanelTraditionalCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_Spe, "field 'rbSpe' and method 'tradePanelTraditionalCheckedChanged'");
    target.rbSpe = Utils.castView(view, R.id.rb_Spe, "field 'rbSpe'", RadioButton.class);
    rbSpeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.tradePanelTraditionalCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_hedge, "field 'rbHedge' and method 'tradePanelTraditionalCheckedChanged'");
    target.rbHedge = Utils.castView(view, R.id.rb_hedge, "field 'rbHedge'", RadioButton.class);
    rbHedgeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.tradePanelTraditionalCheckedChanged(button, isChecked);
      }
    });
    // Price and volume in this panel use tradePanelTraditionalClick, while etPrice and etVolume
    // below use tradePanelThreeClick; the handler receives the clicked view, which tells these
    // sources apart.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'tradePanelTraditionalClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tradePanelTraditionalClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_volume, "field 'tvVolume' and method 'tradePanelTraditionalClick'");
    target.tvVolume = Utils.castView(view, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    tvVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tradePanelTraditionalClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_price, "field 'etPrice' and method 'tradePanelThreeClick'");
    target.etPrice = Utils.castView(view, R.id.et_price, "field 'etPrice'", TextView.class);
    etPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tradePanelThreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_volume, "field 'etVolume' and method 'tradePanelThreeClick'");
    target.etVolume = Utils.castView(view, R.id.et_volume, "field 'etVolume'", TextView.class);
    etVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tradePanelThreeClick(v);
      }
    });
    // From here on the views have no field in the fragment; only the local View fields keep them,
    // for detaching in unbind().
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'titleClick'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.titleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'titleClick'");
    ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.titleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market_data, "method 'titleClick'");
    llMarketDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.titleClick(v);
      }
    });
    // The long and short order views share tradePanelThreeClick with llCloseOrder, etPrice and
    // etVolume, so that handler serves five views.
    view = Utils.findRequiredView(source, R.id.ll_long_order, "method 'tradePanelThreeClick'");
    llLongOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tradePanelThreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_short_order, "method 'tradePanelThreeClick'");
    llShortOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tradePanelThreeClick(v);
      }
    });
    // All four icons go to onIconFlagViewClick, which must work out from the passed view which
    // icon was tapped.
    view = Utils.findRequiredView(source, R.id.icon_condition, "method 'onIconFlagViewClick'");
    iconConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconFlagViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_terminate_profit, "method 'onIconFlagViewClick'");
    iconTerminateProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconFlagViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_terminate_loss, "method 'onIconFlagViewClick'");
    iconTerminateLossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconFlagViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_terminate_float, "method 'onIconFlagViewClick'");
    iconTerminateFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconFlagViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be nulled first, so a call that fails partway
    // still counts as unbound.
    TransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fifteen views that were given fields are cleared here; the title, long and short
    // order and icon views were never stored on the fragment.
    target.llCloseOrder = null;
    target.llTradePanelTraditional = null;
    target.llTradePanelThree = null;
    target.tvOrder = null;
    target.rbBuy = null;
    target.rbSell = null;
    target.rbOpen = null;
    target.rbClose = null;
    target.rbCloseToday = null;
    target.rbSpe = null;
    target.rbHedge = null;
    target.tvPrice = null;
    target.tvVolume = null;
    target.etPrice = null;
    target.etVolume = null;

    // Detaching listeners removes the views' references to the anonymous listeners, which hold the
    // fragment, so keeping views alive does not keep the fragment alive.
    llCloseOrderView.setOnClickListener(null);
    llCloseOrderView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    ((CompoundButton) rbBuyView).setOnCheckedChangeListener(null);
    rbBuyView = null;
    ((CompoundButton) rbSellView).setOnCheckedChangeListener(null);
    rbSellView = null;
    ((CompoundButton) rbOpenView).setOnCheckedChangeListener(null);
    rbOpenView = null;
    ((CompoundButton) rbCloseView).setOnCheckedChangeListener(null);
    rbCloseView = null;
    ((CompoundButton) rbCloseTodayView).setOnCheckedChangeListener(null);
    rbCloseTodayView = null;
    ((CompoundButton) rbSpeView).setOnCheckedChangeListener(null);
    rbSpeView = null;
    ((CompoundButton) rbHedgeView).setOnCheckedChangeListener(null);
    rbHedgeView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvVolumeView.setOnClickListener(null);
    tvVolumeView = null;
    etPriceView.setOnClickListener(null);
    etPriceView = null;
    etVolumeView.setOnClickListener(null);
    etVolumeView = null;
    // Views that only had listeners are released the same way, because these fields are their only
    // reference in this binding.
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
    llMarketDataView.setOnClickListener(null);
    llMarketDataView = null;
    llLongOrderView.setOnClickListener(null);
    llLongOrderView = null;
    llShortOrderView.setOnClickListener(null);
    llShortOrderView = null;
    iconConditionView.setOnClickListener(null);
    iconConditionView = null;
    iconTerminateProfitView.setOnClickListener(null);
    iconTerminateProfitView = null;
    iconTerminateLossView.setOnClickListener(null);
    iconTerminateLossView = null;
    // After the last view is released, this binding holds no fragment or view references, and any
    // later unbind() call throws.
    iconTerminateFloatView.setOnClickListener(null);
    iconTerminateFloatView = null;
  }
}
