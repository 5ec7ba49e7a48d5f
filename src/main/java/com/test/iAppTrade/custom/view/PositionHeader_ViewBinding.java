/*
 * Connects the PositionHeader view's ten TextView fields to the views inside a given root, and
 * later clears them. The constructor must run on the UI thread after the layout holding all ten
 * ids has been put under source. unbind then drops every reference, so the header no longer holds
 * those views.
 */
package com.test.iAppTrade.custom.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class PositionHeader_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Afterwards it is null, which is how a second unbind is detected.
   */
  private PositionHeader target;

  @UiThread
  public PositionHeader_ViewBinding(PositionHeader target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to TextView. ButterKnife throws if the id is
    // absent or the view is of another type, and names the field in the message.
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
    PositionHeader target = this.target;
    // The field is read and nulled before the views are cleared, so a repeated unbind fails fast
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
