/*
 * Binds MinutesMarkerView's TextView fields to views found by id inside a source view, and clears
 * them on unbind. The constructor is marked for the UI thread. unbind may run once; a second call
 * throws IllegalStateException.
 */
package com.test.iAppTrade.custom.view.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class MinutesMarkerView_ViewBinding implements Unbinder {
  private MinutesMarkerView target;

  @UiThread
  public MinutesMarkerView_ViewBinding(MinutesMarkerView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDataPrice = Utils.findRequiredViewAsType(source, R.id.tv_data_price, "field 'tvDataPrice'", TextView.class);
    target.tvAvPrice = Utils.findRequiredViewAsType(source, R.id.tv_av_price, "field 'tvAvPrice'", TextView.class);
    target.tvDataUpdown = Utils.findRequiredViewAsType(source, R.id.tv_data_updown, "field 'tvDataUpdown'", TextView.class);
    target.tvDataUpdownRatio = Utils.findRequiredViewAsType(source, R.id.tv_data_updown_ratio, "field 'tvDataUpdownRatio'", TextView.class);
    target.tvDataVolume = Utils.findRequiredViewAsType(source, R.id.tv_data_volume, "field 'tvDataVolume'", TextView.class);
    target.tvDataPosVolume = Utils.findRequiredViewAsType(source, R.id.tv_data_pos_volume, "field 'tvDataPosVolume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinutesMarkerView target = this.target;
    // Clearing target before the fields makes any later unbind fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvDataPrice = null;
    target.tvAvPrice = null;
    target.tvDataUpdown = null;
    target.tvDataUpdownRatio = null;
    target.tvDataVolume = null;
    target.tvDataPosVolume = null;
  }
}
