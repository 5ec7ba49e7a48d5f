/*
 * Fills ProductMarginActivity's indicator and vp fields from views with those ids in the source
 * view, and nulls them on unbind. Both lookups are required, so a missing view or one of the wrong
 * type makes the constructor throw.
 */
package com.test.iAppTrade.ui.information.margin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.ControllableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.Utils;

public class ProductMarginActivity_ViewBinding implements Unbinder {
  private ProductMarginActivity target;

  @UiThread
  public ProductMarginActivity_ViewBinding(ProductMarginActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ControllableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMarginActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.vp = null;
  }
}
