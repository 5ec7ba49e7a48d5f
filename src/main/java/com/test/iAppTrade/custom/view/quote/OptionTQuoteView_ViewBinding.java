/*
 * Binds the child views of an OptionTQuoteView layout into that view's fields, and later clears
 * them. The constructor finds each view by resource id inside source, checks its type, and stores
 * it in the matching field of target. unbind nulls the same fields and forgets the target. The
 * fields form a left group (tvL…, leftList, leftScroller), a middle group (tvSPrice,
 * listStickPrice) and a right group that mirrors the left one. The constructor must run once
 * before unbind, and unbind may succeed only once.
 */
package com.test.iAppTrade.custom.view.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class OptionTQuoteView_ViewBinding implements Unbinder {
  /**
   * Holds the bound target until unbind; null means the bindings have already been cleared.
   */
  private OptionTQuoteView quoteView;

  /**
   * Every lookup happens here, so all of target's fields are filled when the constructor returns;
   * if any id is missing, the constructor throws and the binding is never kept.
   */
  @UiThread
  public OptionTQuoteView_ViewBinding(OptionTQuoteView target, View source) {
    quoteView = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error message.
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.tvLPosVol = Utils.findRequiredViewAsType(source, R.id.tv_l_pos_vol, "field 'tvLPosVol'", TextView.class);
    target.tvLUpdownRatio = Utils.findRequiredViewAsType(source, R.id.tv_l_updown_ratio, "field 'tvLUpdownRatio'", TextView.class);
    target.tvLUpdown = Utils.findRequiredViewAsType(source, R.id.tv_l_updown, "field 'tvLUpdown'", TextView.class);
    target.tvLPreS = Utils.findRequiredViewAsType(source, R.id.tv_l_pre_s, "field 'tvLPreS'", TextView.class);
    target.tvLVol = Utils.findRequiredViewAsType(source, R.id.tv_l_vol, "field 'tvLVol'", TextView.class);
    target.tvLAskV = Utils.findRequiredViewAsType(source, R.id.tv_l_ask_v, "field 'tvLAskV'", TextView.class);
    target.tvLAskP = Utils.findRequiredViewAsType(source, R.id.tv_l_ask_p, "field 'tvLAskP'", TextView.class);
    target.tvLBidV = Utils.findRequiredViewAsType(source, R.id.tv_l_bid_v, "field 'tvLBidV'", TextView.class);
    target.tvLBidP = Utils.findRequiredViewAsType(source, R.id.tv_l_bid_p, "field 'tvLBidP'", TextView.class);
    target.tvLLast = Utils.findRequiredViewAsType(source, R.id.tv_l_last, "field 'tvLLast'", TextView.class);
    target.leftList = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'leftList'", RecyclerView.class);
    // The scrollers must be CombinedHorizontalScrollView instances, not plain views, or this type
    // check fails.
    target.leftScroller = Utils.findRequiredViewAsType(source, R.id.left_scroller, "field 'leftScroller'", CombinedHorizontalScrollView.class);
    target.tvSPrice = Utils.findRequiredViewAsType(source, R.id.tv_s_price, "field 'tvSPrice'", TextView.class);
    target.listStickPrice = Utils.findRequiredViewAsType(source, R.id.list_stick_price, "field 'listStickPrice'", RecyclerView.class);
    target.tvRLast = Utils.findRequiredViewAsType(source, R.id.tv_r_last, "field 'tvRLast'", TextView.class);
    target.tvRBidP = Utils.findRequiredViewAsType(source, R.id.tv_r_bid_p, "field 'tvRBidP'", TextView.class);
    target.tvRBidV = Utils.findRequiredViewAsType(source, R.id.tv_r_bid_v, "field 'tvRBidV'", TextView.class);
    target.tvRAskP = Utils.findRequiredViewAsType(source, R.id.tv_r_ask_p, "field 'tvRAskP'", TextView.class);
    target.tvRAskV = Utils.findRequiredViewAsType(source, R.id.tv_r_ask_v, "field 'tvRAskV'", TextView.class);
    target.tvRVol = Utils.findRequiredViewAsType(source, R.id.tv_r_vol, "field 'tvRVol'", TextView.class);
    target.tvRPreS = Utils.findRequiredViewAsType(source, R.id.tv_r_pre_s, "field 'tvRPreS'", TextView.class);
    target.tvRUpdown = Utils.findRequiredViewAsType(source, R.id.tv_r_updown, "field 'tvRUpdown'", TextView.class);
    target.tvRUpdownRatio = Utils.findRequiredViewAsType(source, R.id.tv_r_updown_ratio, "field 'tvRUpdownRatio'", TextView.class);
    target.tvRPosVol = Utils.findRequiredViewAsType(source, R.id.tv_r_pos_vol, "field 'tvRPosVol'", TextView.class);
    target.rightList = Utils.findRequiredViewAsType(source, R.id.right_list, "field 'rightList'", RecyclerView.class);
    target.rightScroller = Utils.findRequiredViewAsType(source, R.id.right_scroller, "field 'rightScroller'", CombinedHorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionTQuoteView target = quoteView;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing quoteView first means any later call stops at the check above.
    quoteView = null;

    // Each field set in the constructor is nulled here, so target keeps no reference to the
    // inflated views; a field added to the constructor needs a matching line here.
    target.tvTarget = null;
    target.tvLPosVol = null;
    target.tvLUpdownRatio = null;
    target.tvLUpdown = null;
    target.tvLPreS = null;
    target.tvLVol = null;
    target.tvLAskV = null;
    target.tvLAskP = null;
    target.tvLBidV = null;
    target.tvLBidP = null;
    target.tvLLast = null;
    target.leftList = null;
    target.leftScroller = null;
    target.tvSPrice = null;
    target.listStickPrice = null;
    target.tvRLast = null;
    target.tvRBidP = null;
    target.tvRBidV = null;
    target.tvRAskP = null;
    target.tvRAskV = null;
    target.tvRVol = null;
    target.tvRPreS = null;
    target.tvRUpdown = null;
    target.tvRUpdownRatio = null;
    target.tvRPosVol = null;
    target.rightList = null;
    target.rightScroller = null;
  }
}
