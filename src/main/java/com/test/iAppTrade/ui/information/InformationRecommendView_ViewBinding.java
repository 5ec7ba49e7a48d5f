/*
 * Binds the xrvRecommend field of InformationRecommendView to its view in the given layout, and
 * sets it back to null on unbind.
 */
package com.test.iAppTrade.ui.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class InformationRecommendView_ViewBinding implements Unbinder {
  private InformationRecommendView target;

  @UiThread
  public InformationRecommendView_ViewBinding(InformationRecommendView target, View source) {
    this.target = target;

    target.xrvRecommend = Utils.findRequiredViewAsType(source, R.id.xrv_recommend, "field 'xrvRecommend'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationRecommendView target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvRecommend = null;
  }
}
