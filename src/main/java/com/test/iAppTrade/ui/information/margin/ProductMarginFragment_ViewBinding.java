/*
 * Sets ProductMarginFragment's listMargin from the list_margin view in the source when
 * constructed, and nulls it on unbind. The lookup is required, so the fragment layout must contain
 * a RecyclerView with that id.
 */
package com.test.iAppTrade.ui.information.margin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class ProductMarginFragment_ViewBinding implements Unbinder {
  private ProductMarginFragment target;

  @UiThread
  public ProductMarginFragment_ViewBinding(ProductMarginFragment target, View source) {
    this.target = target;

    target.listMargin = Utils.findRequiredViewAsType(source, R.id.list_margin, "field 'listMargin'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMarginFragment target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMargin = null;
  }
}
