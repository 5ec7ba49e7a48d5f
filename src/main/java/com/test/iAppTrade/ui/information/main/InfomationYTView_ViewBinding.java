/*
 * Binds InfomationYTView's three annotated view fields and its more-button click to views found
 * under the given root, and unbind releases them.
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

public class InfomationYTView_ViewBinding implements Unbinder {
  private InfomationYTView target;

  private View viewIvMore;

  @UiThread
  public InfomationYTView_ViewBinding(InfomationYTView target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ControllableViewPager.class);
    target.rvSkeleton = Utils.findRequiredViewAsType(source, R.id.rv_skeleton, "field 'rvSkeleton'", RecyclerView.class);
    // The click is routed through a debouncing listener, which filters out rapid repeated taps.
    View view = Utils.findRequiredView(source, R.id.iv_more, "method 'infomationTYViewClick'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.infomationTYViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfomationYTView target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.vp = null;
    target.rvSkeleton = null;

    // Removing the listener drops the click callback's hold on the view.
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
