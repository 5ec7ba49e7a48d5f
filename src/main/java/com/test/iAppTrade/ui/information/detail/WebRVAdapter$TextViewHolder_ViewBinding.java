/*
 * Connects the text row's six views to the fields of WebRVAdapter.TextViewHolder through Butter
 * Knife, looking each one up under the row's root view, checking its class, and clearing them all
 * in unbind. The row holds a plain text view and a separate title block (clDetailTitle with its
 * title, creator and time views). All six ids are required, even those of the title block, which
 * bindData keeps hidden.
 */
package com.test.iAppTrade.ui.information.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class WebRVAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private WebRVAdapter.TextViewHolder target;

  @UiThread
  public WebRVAdapter$TextViewHolder_ViewBinding(WebRVAdapter.TextViewHolder target,
      View source) {
    this.target = target;

    target.tvDetailText = Utils.findRequiredViewAsType(source, R.id.tv_detail_text, "field 'tvDetailText'", TextView.class);
    // cl is the row container whose height TextViewHolder.bindData switches between fixed sizes
    // and wrap-content.
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.clDetailTitle = Utils.findRequiredViewAsType(source, R.id.cl_detail_title, "field 'clDetailTitle'", ConstraintLayout.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvDetailCreator = Utils.findRequiredViewAsType(source, R.id.tv_detail_creator, "field 'tvDetailCreator'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebRVAdapter.TextViewHolder target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.tvDetailText = null;
    target.cl = null;
    target.clDetailTitle = null;
    target.tvDetailTitle = null;
    target.tvDetailCreator = null;
    target.tvDetailTime = null;
  }
}
