package com.test.iAppTrade.ui.information.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import unnamed.ViewFinder;

public class WebRVAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private WebRVAdapter.CommentViewHolder target;

  @UiThread
  public WebRVAdapter$CommentViewHolder_ViewBinding(WebRVAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.ivHeadIcon = ViewFinder.findView(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvID = ViewFinder.findView(source, R.id.tv_id, "field 'tvID'", TextView.class);
    target.tvCommentTime = ViewFinder.findView(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvComment = ViewFinder.findView(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebRVAdapter.CommentViewHolder target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.ivHeadIcon = null;
    target.tvID = null;
    target.tvCommentTime = null;
    target.tvComment = null;
  }
}
