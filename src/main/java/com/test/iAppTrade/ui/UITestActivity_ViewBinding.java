/*
 * Assigns UITestActivity's three RecyclerView fields from the inflated layout, throwing if any id
 * is missing, and clears them again on unbind.
 */
package com.test.iAppTrade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class UITestActivity_ViewBinding implements Unbinder {
  private UITestActivity target;

  @UiThread
  public UITestActivity_ViewBinding(UITestActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RecyclerView.class);
    target.centr = Utils.findRequiredViewAsType(source, R.id.centr, "field 'centr'", RecyclerView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UITestActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.centr = null;
    target.right = null;
  }
}
