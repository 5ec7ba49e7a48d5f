/*
 * Fills the pager's list field with the XRecyclerView whose id is list_news, found in the given
 * root view, and clears it again on unbind. A second unbind throws because target is already null.
 */
package com.test.iAppTrade.ui.information.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class ActivityNewsPager_ViewBinding implements Unbinder {
  private ActivityNewsPager target;

  @UiThread
  public ActivityNewsPager_ViewBinding(ActivityNewsPager target, View source) {
    this.target = target;

    target.listNews = Utils.findRequiredViewAsType(source, R.id.list_news, "field 'listNews'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNewsPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the pager from holding on to the view after it is released.
    target.listNews = null;
  }
}
