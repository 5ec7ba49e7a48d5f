/*
 * Binds the six view fields of a ProductMarginAdapter.ProductGroupVH and wires two click targets
 * to groupClick: the group-status image and the ll_product view. unbind nulls the fields and
 * removes both listeners. After that, taps on the item views no longer reach a holder whose fields
 * are gone.
 */
package com.test.iAppTrade.ui.information.margin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductMarginAdapter$ProductGroupVH_ViewBinding implements Unbinder {
  private ProductMarginAdapter.ProductGroupVH target;

  /**
   * productView and groupStatusView are kept only so that unbind can detach the listeners set on
   * them.
   */
  private View productView;

  private View groupStatusView;

  @UiThread
  public ProductMarginAdapter$ProductGroupVH_ViewBinding(final ProductMarginAdapter.ProductGroupVH target,
      View source) {
    this.target = target;

    View view;
    target.tvPN = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvPN'", TextView.class);
    target.tvRealIns = Utils.findRequiredViewAsType(source, R.id.tv_real_ins, "field 'tvRealIns'", TextView.class);
    target.tvExeR = Utils.findRequiredViewAsType(source, R.id.tv_exchange_ratio, "field 'tvExeR'", TextView.class);
    target.rvBroR = Utils.findRequiredViewAsType(source, R.id.tv_broker_ratio, "field 'rvBroR'", TextView.class);
    target.tvTotalR = Utils.findRequiredViewAsType(source, R.id.tv_total_ratio, "field 'tvTotalR'", TextView.class);
    // Looked up once as a plain View, so the same instance serves both as the ivGroupStatus field
    // and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_group_status, "field 'ivGroupStatus' and method 'groupClick'");
    target.ivGroupStatus = Utils.castView(view, R.id.iv_group_status, "field 'ivGroupStatus'", ImageView.class);
    groupStatusView = view;
    // ButterKnife's DebouncingOnClickListener suppresses a repeated click until the previous one
    // has been processed. This keeps rapid taps from toggling the group twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.groupClick();
      }
    });
    // The whole ll_product view also toggles the group, so the status image is not the only tap
    // target.
    view = Utils.findRequiredView(source, R.id.ll_product, "method 'groupClick'");
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.groupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMarginAdapter.ProductGroupVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPN = null;
    target.tvRealIns = null;
    target.tvExeR = null;
    target.rvBroR = null;
    target.tvTotalR = null;
    target.ivGroupStatus = null;

    groupStatusView.setOnClickListener(null);
    groupStatusView = null;
    productView.setOnClickListener(null);
    productView = null;
  }
}
