/*
 * Connects BrokersActivity's search box, list, side bar and title bar to their views by id in the
 * constructor, and clears them in unbind. ButterKnife's findRequiredViewAsType throws when an id
 * is missing or the view has a different type, so a mismatched layout fails when binding runs
 * rather than later. unbind sets the stored target to null first, so a second call throws
 * IllegalStateException instead of clearing the fields again.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.custom.view.index.WaveSideBar;

import butterknife.internal.Utils;

public class BrokersActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; the check in unbind relies on this.
   */
  private BrokersActivity target;

  @UiThread
  public BrokersActivity_ViewBinding(BrokersActivity target, View source) {
    this.target = target;

    target.searchBrokersEt = Utils.findRequiredViewAsType(source, R.id.search_brokers_et, "field 'searchBrokersEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brokers_list, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.backTitle = Utils.findRequiredViewAsType(source, R.id.backTitle, "field 'backTitle'", WithBackTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable while its fields are cleared below.
    BrokersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBrokersEt = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.backTitle = null;
  }
}
