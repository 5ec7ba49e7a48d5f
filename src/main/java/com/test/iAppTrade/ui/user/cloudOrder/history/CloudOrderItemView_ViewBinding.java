/*
 * Binds the list, the placeholder text and the placeholder icon of a CloudOrderItemView from
 * source by id, throwing if any view is missing or has another type; unbind nulls those three
 * fields and throws if it is called again.
 */
package com.test.iAppTrade.ui.user.cloudOrder.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class CloudOrderItemView_ViewBinding implements Unbinder {
  private CloudOrderItemView target;

  @UiThread
  public CloudOrderItemView_ViewBinding(CloudOrderItemView target, View source) {
    this.target = target;

    // initView and updateEmptyState use these three fields directly, so they must be bound first.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'tvPlaceholder'", TextView.class);
    target.ivPlaceCloudOrder = Utils.findRequiredViewAsType(source, R.id.icon_place_cloud_order, "field 'ivPlaceCloudOrder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudOrderItemView target = this.target;
    // this.target is cleared before the fields, so a second call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPlaceholder = null;
    target.ivPlaceCloudOrder = null;
  }
}
