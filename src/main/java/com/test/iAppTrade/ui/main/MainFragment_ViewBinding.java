/*
 * Butter Knife binding for MainFragment: the constructor finds the required XRecyclerView by id in
 * the source view and stores it in the fragment's field, and unbind clears that field again; a
 * second unbind throws IllegalStateException because the target reference is already null.
 */
package com.test.iAppTrade.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.rvMainFastNews = Utils.findRequiredViewAsType(source, R.id.rv_main_fast_news, "field 'rvMainFastNews'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMainFastNews = null;
  }
}
