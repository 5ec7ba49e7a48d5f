/*
 * Binds RTradeAccountListActivity's title bar and recycler by id when constructed after the layout
 * exists, and clears both fields on unbind. findRequiredViewAsType fails when a required id is
 * missing or has the wrong type.
 */
package com.test.iAppTrade.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.MRecyclerView;
import com.test.iAppTrade.custom.view.WithBackTitle;

import butterknife.internal.Utils;

public class RTradeAccountListActivity_ViewBinding implements Unbinder {
  private RTradeAccountListActivity target;

  @UiThread
  public RTradeAccountListActivity_ViewBinding(RTradeAccountListActivity target, View source) {
    this.target = target;

    target.withBackTitle = Utils.findRequiredViewAsType(source, R.id.back_title, "field 'withBackTitle'", WithBackTitle.class);
    target.fundRecycler = Utils.findRequiredViewAsType(source, R.id.fund_recycler, "field 'fundRecycler'", MRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RTradeAccountListActivity _target =target;
    // unbind works once: target is nulled right after the check, so a second call throws.
    if (_target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    _target.withBackTitle = null;
    _target.fundRecycler = null;
  }
}
