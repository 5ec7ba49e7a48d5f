/*
 * Binds the list page's RecyclerView and SmartRefreshLayout from the layout into its fields;
 * unbind sets them back to null and throws if called twice.
 */
package com.test.iAppTrade.ui.information.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class InformationListView_ViewBinding implements Unbinder {
  private InformationListView target;

  @UiThread
  public InformationListView_ViewBinding(InformationListView target, View source) {
    this.target = target;

    target.rvMainItem = Utils.findRequiredViewAsType(source, R.id.rv_main_item, "field 'rvMainItem'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InformationListView target = this.target;
    // target is cleared on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMainItem = null;
    target.refreshLayout = null;
  }
}
