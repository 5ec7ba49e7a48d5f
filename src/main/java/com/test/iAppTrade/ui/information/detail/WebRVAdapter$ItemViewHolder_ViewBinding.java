/*
 * Connects the six views of a related-news card to the fields of WebRVAdapter.ItemViewHolder with
 * Butter Knife. The constructor finds each id under the card's root view, checks its view class
 * and stores it, and unbind sets every field back to null. A missing id or a view of the wrong
 * class throws while the holder is built, before bindData can use the fields.
 */
package com.test.iAppTrade.ui.information.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class WebRVAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WebRVAdapter.ItemViewHolder target;

  @UiThread
  public WebRVAdapter$ItemViewHolder_ViewBinding(WebRVAdapter.ItemViewHolder target,
      View source) {
    // Kept only so unbind knows which holder to clear; once it is null, the binding counts as
    // released.
    this.target = target;

    target.tvDetailCreator = Utils.findRequiredViewAsType(source, R.id.tv_detail_creator, "field 'tvDetailCreator'", TextView.class);
    target.tvDetailNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_news_time, "field 'tvDetailNewsTime'", TextView.class);
    target.tvDetailNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_news_title, "field 'tvDetailNewsTitle'", TextView.class);
    target.tvDetailRead = Utils.findRequiredViewAsType(source, R.id.tv_detail_read, "field 'tvDetailRead'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.clDetailNews = Utils.findRequiredViewAsType(source, R.id.cl_detail_news, "field 'clDetailNews'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebRVAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.tvDetailCreator = null;
    target.tvDetailNewsTime = null;
    target.tvDetailNewsTitle = null;
    target.tvDetailRead = null;
    target.ivPicture = null;
    target.clDetailNews = null;
  }
}
