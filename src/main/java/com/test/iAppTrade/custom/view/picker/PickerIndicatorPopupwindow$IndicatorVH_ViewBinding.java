/*
 * Binds the single text view of one indicator list row: the constructor stores the TextView with
 * id tv_indi in the holder's tvIndi field, and unbind clears it.
 */
package com.test.iAppTrade.custom.view.picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class PickerIndicatorPopupwindow$IndicatorVH_ViewBinding implements Unbinder {
  private PickerIndicatorPopupwindow.IndicatorVH target;

  @UiThread
  public PickerIndicatorPopupwindow$IndicatorVH_ViewBinding(PickerIndicatorPopupwindow.IndicatorVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both requires the id to exist and checks that it is a TextView,
    // throwing otherwise.
    target.tvIndi = Utils.findRequiredViewAsType(source, R.id.tv_indi, "field 'tvIndi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerIndicatorPopupwindow.IndicatorVH target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndi = null;
  }
}
