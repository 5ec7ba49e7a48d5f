/*
 * Wires the price picker's three buttons to its fields and sends each button's clicks to
 * onPriceConditionClick; unbind undoes this.
 */
package com.test.iAppTrade.custom.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PickerPriceConditionBottomSheet_ViewBinding implements Unbinder {
  private PickerPriceConditionBottomSheet target;

  /**
   * These views are kept from binding so unbind can clear their click listeners after the target's
   * fields are nulled.
   */
  private View lastPriceView;

  private View askPriceView;

  private View bidPriceView;

  /**
   * Each button is found by id, checked to be a Button and stored on the target. A missing or
   * mistyped view fails here, so the layout must hold all three ids. The three listeners are
   * separate but call the same handler, which tells the buttons apart by id. Debouncing drops a
   * tap that arrives before an earlier one has been handled.
   */
  @UiThread
  public PickerPriceConditionBottomSheet_ViewBinding(final PickerPriceConditionBottomSheet target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_last_price, "field 'btnLastPrice' and method 'onPriceConditionClick'");
    target.btnLastPrice = Utils.findRequiredViewAsType(view, R.id.btn_last_price, "field 'btnLastPrice'", Button.class);
    lastPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceConditionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask_price, "field 'btnAskPrice' and method 'onPriceConditionClick'");
    target.btnAskPrice = Utils.findRequiredViewAsType(view, R.id.btn_ask_price, "field 'btnAskPrice'", Button.class);
    askPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceConditionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bid_price, "field 'btnBidPrice' and method 'onPriceConditionClick'");
    target.btnBidPrice = Utils.findRequiredViewAsType(view, R.id.btn_bid_price, "field 'btnBidPrice'", Button.class);
    bidPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceConditionClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerPriceConditionBottomSheet target = this.target;
    // A second call throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLastPrice = null;
    target.btnAskPrice = null;
    target.btnBidPrice = null;

    // Removing the listeners stops late taps from calling into the released dialog.
    lastPriceView.setOnClickListener(null);
    lastPriceView = null;
    askPriceView.setOnClickListener(null);
    askPriceView = null;
    bidPriceView.setOnClickListener(null);
    bidPriceView = null;
  }
}
