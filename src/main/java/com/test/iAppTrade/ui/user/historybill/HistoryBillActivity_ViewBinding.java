/*
 * Connects HistoryBillActivity's four view fields to views found under the given root view, and
 * sends clicks on the date-selection row to the activity's onClick through a debouncing listener.
 * unbind clears those fields and removes the listener. It clears target first, so a second call
 * throws IllegalStateException instead of running again.
 */
package com.test.iAppTrade.ui.user.historybill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.CommonNavTitle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryBillActivity_ViewBinding implements Unbinder {
  private HistoryBillActivity target;

  /**
   * Kept here so that unbind can still remove the click listener after the activity's fields have
   * been nulled.
   */
  private View llSelectDateView;

  @UiThread
  public HistoryBillActivity_ViewBinding(HistoryBillActivity target, View source) {
    this.target = target;

    target.datePicker = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'datePicker'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
    // One lookup serves both the field and the click method, so a missing view's error names both.
    View llSelectDateView = Utils.findRequiredView(source, R.id.ll_select_date, "field 'llSelectDate' and method 'onClick'");
    target.llSelectDate = Utils.castView(llSelectDateView, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
    this.llSelectDateView = llSelectDateView;
    llSelectDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commonNavTitle = Utils.findRequiredViewAsType(source, R.id.commonTitle, "field 'commonNavTitle'", CommonNavTitle.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HistoryBillActivity target = this.target;
    // Guards against a repeated unbind; the target reference is the only sign of whether the
    // bindings are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.tvBill = null;
    target.llSelectDate = null;
    target.commonNavTitle = null;

    llSelectDateView.setOnClickListener(null);
    llSelectDateView = null;
  }
}
