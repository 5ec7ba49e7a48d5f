/*
 * Fills the six view fields of a ProductMarginAdapter.ProductChildViewHolder from its item view,
 * and nulls them again on unbind. Every lookup is required. The row layout must therefore contain
 * all six ids, including the status image and the real-instrument text that the child holder hides
 * when it binds.
 */
package com.test.iAppTrade.ui.information.margin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class ProductMarginAdapter$ProductChildViewHolder_ViewBinding implements Unbinder {
  private ProductMarginAdapter.ProductChildViewHolder target;

  @UiThread
  public ProductMarginAdapter$ProductChildViewHolder_ViewBinding(
      ProductMarginAdapter.ProductChildViewHolder target, View source) {
    this.target = target;

    target.tvPN = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvPN'", TextView.class);
    target.tvRealIns = Utils.findRequiredViewAsType(source, R.id.tv_real_ins, "field 'tvRealIns'", TextView.class);
    target.tvExeR = Utils.findRequiredViewAsType(source, R.id.tv_exchange_ratio, "field 'tvExeR'", TextView.class);
    target.rvBroR = Utils.findRequiredViewAsType(source, R.id.tv_broker_ratio, "field 'rvBroR'", TextView.class);
    target.tvTotalR = Utils.findRequiredViewAsType(source, R.id.tv_total_ratio, "field 'tvTotalR'", TextView.class);
    target.ivGroupStatus = Utils.findRequiredViewAsType(source, R.id.iv_group_status, "field 'ivGroupStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMarginAdapter.ProductChildViewHolder target = this.target;
    // The first unbind nulls target, so a second one throws. Once unbound, the holder's fields are
    // null and its bind would fail if called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPN = null;
    target.tvRealIns = null;
    target.tvExeR = null;
    target.rvBroR = null;
    target.tvTotalR = null;
    target.ivGroupStatus = null;
  }
}
