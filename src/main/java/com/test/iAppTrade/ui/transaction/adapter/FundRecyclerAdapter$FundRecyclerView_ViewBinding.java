/*
 * Wires the eight views of one fund list row into a FundRecyclerView holder and releases them
 * again. The constructor looks up each view by id in the inflated row and stores it in the
 * matching holder field. unbind nulls the same fields and drops the holder, so each must run once,
 * in that order.
 */
package com.test.iAppTrade.ui.transaction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daimajia.swipe.SwipeLayout;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.roundimage.RoundImageView;

import butterknife.internal.Utils;

public class FundRecyclerAdapter$FundRecyclerView_ViewBinding implements Unbinder {
  private FundRecyclerAdapter.FundRecyclerView target;

  /**
   * Each lookup throws, naming the field, if source has no view with that id or the view is not of
   * the requested type. The row layout must therefore contain all eight ids.
   */
  @UiThread
  public FundRecyclerAdapter$FundRecyclerView_ViewBinding(FundRecyclerAdapter.FundRecyclerView target,
      View source) {
    this.target = target;

    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.rlFund = Utils.findRequiredViewAsType(source, R.id.rl_fund, "field 'rlFund'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'swipeLayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundRecyclerAdapter.FundRecyclerView target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHead = null;
    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvBack = null;
    target.ivSelect = null;
    target.ivDelete = null;
    target.rlFund = null;
    target.swipeLayout = null;
  }
}
