/*
 * Wires the four views of a comment row into the fields of WebRVAdapter.CommentViewHolder with
 * Butter Knife. The constructor finds each id under the row's root view, checks its class and
 * stores it in the holder. unbind sets every field back to null. Each lookup is required, so a
 * layout missing any of these ids throws while the holder is being built.
 */
package com.test.iAppTrade.ui.information.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class WebRVAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private WebRVAdapter.CommentViewHolder target;

  @UiThread
  public WebRVAdapter$CommentViewHolder_ViewBinding(WebRVAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebRVAdapter.CommentViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.ivHeadIcon = null;
    target.tvID = null;
    target.tvCommentTime = null;
    target.tvComment = null;
  }
}
