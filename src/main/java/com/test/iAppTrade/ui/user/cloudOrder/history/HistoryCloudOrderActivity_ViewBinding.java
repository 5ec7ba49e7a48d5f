/*
 * Binds HistoryCloudOrderActivity's four view fields from a root view and clears them on unbind.
 * Each id is looked up with Utils.findRequiredViewAsType, which fails when a view is missing or of
 * the wrong type. unbind nulls the fields and then drops the target.
 */
package com.test.iAppTrade.ui.user.cloudOrder.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.Utils;

public class HistoryCloudOrderActivity_ViewBinding implements Unbinder {
  private HistoryCloudOrderActivity target;

  @UiThread
  public HistoryCloudOrderActivity_ViewBinding(HistoryCloudOrderActivity target, View source) {
    this.target = target;

    target.actTvOrderType = Utils.findRequiredViewAsType(source, R.id.act_tv_cloud_order_type, "field 'actTvOrderType'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.backTitle = Utils.findRequiredViewAsType(source, R.id.back_title, "field 'backTitle'", WithBackTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCloudOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actTvOrderType = null;
    target.indicator = null;
    target.vpContainer = null;
    target.backTitle = null;
  }
}
