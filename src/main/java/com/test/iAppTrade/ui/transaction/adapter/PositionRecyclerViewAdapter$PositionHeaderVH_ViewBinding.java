/*
 * Copies ten header TextViews out of an inflated header view into the fields of a
 * PositionRecyclerViewAdapter.PositionHeaderVH, and later clears them again. The constructor does
 * every lookup at once and keeps the holder as its target. unbind may then run a single time: it
 * nulls each field the constructor set and drops the target.
 */
package com.test.iAppTrade.ui.transaction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class PositionRecyclerViewAdapter$PositionHeaderVH_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private PositionRecyclerViewAdapter.PositionHeaderVH target;

  @UiThread
  public PositionRecyclerViewAdapter$PositionHeaderVH_ViewBinding(
      PositionRecyclerViewAdapter.PositionHeaderVH target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an exception naming the quoted field when the id is
    // absent from source or the view is not a TextView, so a layout lacking any of the ten ids
    // cannot be bound.
    target.tvInstrumentName = Utils.findRequiredViewAsType(source, R.id.tv_instrument_name, "field 'tvInstrumentName'", TextView.class);
    target.tvPositionDir = Utils.findRequiredViewAsType(source, R.id.tv_position_dir, "field 'tvPositionDir'", TextView.class);
    target.tvPositionVolume = Utils.findRequiredViewAsType(source, R.id.tv_position_volume, "field 'tvPositionVolume'", TextView.class);
    target.tvPositionAvailable = Utils.findRequiredViewAsType(source, R.id.tv_position_available, "field 'tvPositionAvailable'", TextView.class);
    target.tvPositionOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_position_open_price, "field 'tvPositionOpenPrice'", TextView.class);
    target.tvPositionOpenProfit = Utils.findRequiredViewAsType(source, R.id.tv_position_open_profit, "field 'tvPositionOpenProfit'", TextView.class);
    target.tvPositionVolumeToday = Utils.findRequiredViewAsType(source, R.id.tv_position_volume_today, "field 'tvPositionVolumeToday'", TextView.class);
    target.tvPositionVolumeYesterday = Utils.findRequiredViewAsType(source, R.id.tv_position_volume_yesterday, "field 'tvPositionVolumeYesterday'", TextView.class);
    target.tvPositionPrice = Utils.findRequiredViewAsType(source, R.id.tv_position_price, "field 'tvPositionPrice'", TextView.class);
    target.tvPositionProfit = Utils.findRequiredViewAsType(source, R.id.tv_position_profit, "field 'tvPositionProfit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionRecyclerViewAdapter.PositionHeaderVH target = this.target;
    // A repeated call finds the target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field leaves the holder with no references to the released layout's views.
    target.tvInstrumentName = null;
    target.tvPositionDir = null;
    target.tvPositionVolume = null;
    target.tvPositionAvailable = null;
    target.tvPositionOpenPrice = null;
    target.tvPositionOpenProfit = null;
    target.tvPositionVolumeToday = null;
    target.tvPositionVolumeYesterday = null;
    target.tvPositionPrice = null;
    target.tvPositionProfit = null;
  }
}
