/*
 * Binds the find page's indicator, pager and skeleton list from the layout, and sends clicks on
 * the more button to moreClick through a debouncing listener. unbind clears those fields and the
 * listener, and a second unbind call throws because target has already been cleared.
 */
package com.test.iAppTrade.ui.information.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.ControllableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InformationFindView_ViewBinding implements Unbinder {
  private InformationFindView target;

  private View viewMore;

  @UiThread
  public InformationFindView_ViewBinding(InformationFindView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or its view has another type, naming the field in
    // the message.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ControllableViewPager.class);
    target.rvSkeleton = Utils.findRequiredViewAsType(source, R.id.rv_skeleton, "field 'rvSkeleton'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'moreClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    InformationFindView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.vp = null;
    target.rvSkeleton = null;

    // viewMore is kept so the click listener can be removed here.
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
