/*
 * Binds TradeBillWindow's bill text and sends debounced taps on the confirm button to its
 * onViewClicked; unbind clears both and throws if called twice.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TradeBillWindow_ViewBinding implements Unbinder {
  private TradeBillWindow target;

  /**
   * Kept only so unbind can detach its listener; the confirm button has no field on the window.
   */
  private View confirmBillView;

  @UiThread
  public TradeBillWindow_ViewBinding(final TradeBillWindow target, View source) {
    this.target = target;

    View view;
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
    // Required view; a layout without this id fails binding here.
    view = Utils.findRequiredView(source, R.id.btn_confirm_bill, "method 'onViewClicked'");
    confirmBillView = view;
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
    TradeBillWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBill = null;

    // Clearing the listener drops the handler's reference to the window.
    confirmBillView.setOnClickListener(null);
    confirmBillView = null;
  }
}
