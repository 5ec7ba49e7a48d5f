/*
 * Connects CloudOrderActivity's four view fields to views in a layout, in ButterKnife's
 * generated-binder form. The constructor looks each id up in source and stores the typed view on
 * the activity; findRequiredViewAsType throws if a view is missing or of the wrong type. unbind
 * nulls the same fields and can run only once.
 */
package com.test.iAppTrade.ui.user.cloudOrder;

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

public class CloudOrderActivity_ViewBinding implements Unbinder {
  private CloudOrderActivity target;

  @UiThread
  public CloudOrderActivity_ViewBinding(CloudOrderActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when this id is not found in source.
    target.actTvCloudOrderType = Utils.findRequiredViewAsType(source, R.id.act_tv_cloud_order_type, "field 'actTvCloudOrderType'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.backTitle = Utils.findRequiredViewAsType(source, R.id.back_title, "field 'backTitle'", WithBackTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudOrderActivity target = this.target;
    // A second unbind call fails here because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actTvCloudOrderType = null;
    target.indicator = null;
    target.vpContainer = null;
    target.backTitle = null;
  }
}
