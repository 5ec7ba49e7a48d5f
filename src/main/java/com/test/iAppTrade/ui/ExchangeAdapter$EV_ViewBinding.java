/*
 * Generated binding for the ExchangeAdapter.EV holder: the constructor finds tv_simple in the item
 * view and stores it in the holder's tv field; unbind clears that field and this object's target.
 */
package com.test.iAppTrade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class ExchangeAdapter$EV_ViewBinding implements Unbinder {
  private ExchangeAdapter.EV target;

  @UiThread
  public ExchangeAdapter$EV_ViewBinding(ExchangeAdapter.EV target, View source) {
    this.target = target;

    // Throws if the view is missing or not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_simple, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeAdapter.EV target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
