/*
 * Connects LogListActivity's logcatList field to the ListView with id logcat_list inside the given
 * root view, failing if that view is missing or has another type. unbind clears the field again
 * and may run only once.
 */
package com.test.iAppTrade.ui.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class LogListActivity_ViewBinding implements Unbinder {
  private LogListActivity target;

  @UiThread
  public LogListActivity_ViewBinding(LogListActivity target, View source) {
    this.target = target;

    target.logcatList = Utils.findRequiredViewAsType(source, R.id.logcat_list, "field 'logcatList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logcatList = null;
  }
}
