/*
 * Connects a MarketInformationViewHolder to its row views. The constructor looks up six views by
 * id inside source and stores them in the holder's fields, and unbind sets those fields back to
 * null. unbind works once per binding object; a second call throws.
 */
package com.test.iAppTrade.ui.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class MarketInformationAdapter$MarketInformationViewHolder_ViewBinding implements Unbinder {
  private MarketInformationAdapter.MarketInformationViewHolder target;

  @UiThread
  public MarketInformationAdapter$MarketInformationViewHolder_ViewBinding(MarketInformationAdapter.MarketInformationViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id or the view is not of the
    // given class, and the quoted field name appears in that error.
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
    MarketInformationAdapter.MarketInformationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated unbind fail at the check above
    // instead of reaching the holder again.
    this.target = null;

    target.tvDetailCreator = null;
    target.tvDetailNewsTime = null;
    target.tvDetailNewsTitle = null;
    target.tvDetailRead = null;
    target.ivPicture = null;
    target.clDetailNews = null;
  }
}
