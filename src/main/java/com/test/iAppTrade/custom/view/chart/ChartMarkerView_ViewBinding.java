/*
 * ButterKnife binding for ChartMarkerView: the constructor looks up each of the eight text views
 * by id in the inflated source view and stores it in the matching field. unbind nulls those fields
 * and forgets the target, and a second call throws IllegalStateException.
 */
package com.test.iAppTrade.custom.view.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class ChartMarkerView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null marks the bindings as already cleared.
   */
  private ChartMarkerView target;

  @UiThread
  public ChartMarkerView_ViewBinding(ChartMarkerView target, View source) {
    this.target = target;

    // The quoted field description appears in the error message when a required view is missing or
    // has the wrong type.
    target.tData = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tData'", TextView.class);
    target.tTradeDate = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tTradeDate'", TextView.class);
    target.tTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tTime'", TextView.class);
    target.tOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tOpen'", TextView.class);
    target.tClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tClose'", TextView.class);
    target.tHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tHigh'", TextView.class);
    target.tLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tLow'", TextView.class);
    target.tVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'tVol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartMarkerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the guard above.
    this.target = null;

    target.tData = null;
    target.tTradeDate = null;
    target.tTime = null;
    target.tOpen = null;
    target.tClose = null;
    target.tHigh = null;
    target.tLow = null;
    target.tVol = null;
  }
}
