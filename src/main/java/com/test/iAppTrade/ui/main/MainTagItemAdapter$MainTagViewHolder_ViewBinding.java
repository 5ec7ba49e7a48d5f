/*
 * Butter Knife binding for the view holder of MainTagItemAdapter: the constructor looks up five
 * required views by id in the item view, checks their types and stores them in the holder's
 * fields. unbind nulls those fields and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.test.iAppTrade.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class MainTagItemAdapter$MainTagViewHolder_ViewBinding implements Unbinder {
  private MainTagItemAdapter.MainTagViewHolder target;

  @UiThread
  public MainTagItemAdapter$MainTagViewHolder_ViewBinding(MainTagItemAdapter.MainTagViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class; the
    // quoted field name goes into that error message.
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.tvNewsReadCountMain = Utils.findRequiredViewAsType(source, R.id.tv_news_readCount_main, "field 'tvNewsReadCountMain'", TextView.class);
    target.tvNewsTimeMain = Utils.findRequiredViewAsType(source, R.id.tv_news_time_main, "field 'tvNewsTimeMain'", TextView.class);
    target.llMainTag = Utils.findRequiredViewAsType(source, R.id.ll_main_tag, "field 'llMainTag'", LinearLayout.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTagItemAdapter.MainTagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMain = null;
    target.tvNewsReadCountMain = null;
    target.tvNewsTimeMain = null;
    target.llMainTag = null;
    target.clContainer = null;
  }
}
