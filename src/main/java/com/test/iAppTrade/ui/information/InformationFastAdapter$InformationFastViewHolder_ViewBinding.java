/*
 * Binds each annotated field of the news list item holder to the matching view found in the item
 * root, and clears those fields again on unbind. The constructor must run first, because unbind
 * works from the holder it stored, and unbind may be called only once.
 */
package com.test.iAppTrade.ui.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class InformationFastAdapter$InformationFastViewHolder_ViewBinding implements Unbinder {
  private InformationFastAdapter.InformationFastViewHolder target;

  @UiThread
  public InformationFastAdapter$InformationFastViewHolder_ViewBinding(
      InformationFastAdapter.InformationFastViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or,
    // for typed lookups, if the view has another class, so a layout mismatch shows up when the
    // holder is created.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_fast_content, "field 'tvContent'", TextView.class);
    target.tvContentMore = Utils.findRequiredViewAsType(source, R.id.tv_fast_content_more, "field 'tvContentMore'", TextView.class);
    target.tvFastType = Utils.findRequiredViewAsType(source, R.id.tv_fast_type, "field 'tvFastType'", TextView.class);
    target.vShare = Utils.findRequiredView(source, R.id.v_share, "field 'vShare'");
    target.vFastTimeLine = Utils.findRequiredView(source, R.id.v_fast_time_line, "field 'vFastTimeLine'");
    target.tvFastTime = Utils.findRequiredViewAsType(source, R.id.tv_fast_time, "field 'tvFastTime'", TextView.class);
    target.clFast = Utils.findRequiredViewAsType(source, R.id.cl_fast, "field 'clFast'", ConstraintLayout.class);
    target.ivFastShare = Utils.findRequiredViewAsType(source, R.id.iv_fast_share, "field 'ivFastShare'", ImageView.class);
    target.tvFastShare = Utils.findRequiredViewAsType(source, R.id.tv_fast_share, "field 'tvFastShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFastAdapter.InformationFastViewHolder target = this.target;
    // A second call throws, because the first call already set the stored holder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item's views.
    target.tvContent = null;
    target.tvContentMore = null;
    target.tvFastType = null;
    target.vShare = null;
    target.vFastTimeLine = null;
    target.tvFastTime = null;
    target.clFast = null;
    target.ivFastShare = null;
    target.tvFastShare = null;
  }
}
