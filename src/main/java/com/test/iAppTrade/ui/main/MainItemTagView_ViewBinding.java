/*
 * Butter Knife binding for MainItemTagView: the constructor finds the required recycler view and
 * the LinearLayout container by id in the source view, checks their types and stores them in the
 * fragment's fields, and unbind nulls both fields again.
 */
package com.test.iAppTrade.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class MainItemTagView_ViewBinding implements Unbinder {
  private MainItemTagView target;

  @UiThread
  public MainItemTagView_ViewBinding(MainItemTagView target, View source) {
    this.target = target;

    target.rvMainTagItem = Utils.findRequiredViewAsType(source, R.id.rv_main_tag_item, "field 'rvMainTagItem'", XRecyclerView.class);
    target.llMainTag = Utils.findRequiredViewAsType(source, R.id.ll_main_tag, "field 'llMainTag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainItemTagView target = this.target;
    // The target is cleared first, so any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMainTagItem = null;
    target.llMainTag = null;
  }
}
