/*
 * Binds the five views of one news row into an ActivityNewsPager.Item by finding each one by id in
 * the row's root view, and releases them again on unbind. The constructor fills the holder's
 * fields, and unbind clears them; unbind may be called only once.
 */
package com.test.iAppTrade.ui.information.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class ActivityNewsPager$Item_ViewBinding implements Unbinder {
  private ActivityNewsPager.Item target;

  @UiThread
  public ActivityNewsPager$Item_ViewBinding(ActivityNewsPager.Item target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the row layout must contain all five ids with these view classes.
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.tvNewsReadCountMain = Utils.findRequiredViewAsType(source, R.id.tv_news_readCount_main, "field 'tvNewsReadCountMain'", TextView.class);
    target.tvNewsTimeMain = Utils.findRequiredViewAsType(source, R.id.tv_news_time_main, "field 'tvNewsTimeMain'", TextView.class);
    target.llMainTag = Utils.findRequiredViewAsType(source, R.id.ll_main_tag, "field 'llMainTag'", LinearLayout.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNewsPager.Item target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMain = null;
    target.tvNewsReadCountMain = null;
    target.tvNewsTimeMain = null;
    target.llMainTag = null;
    target.clContainer = null;
  }
}
