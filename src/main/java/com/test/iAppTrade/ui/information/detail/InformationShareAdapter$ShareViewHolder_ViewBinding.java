/*
 * Fills the three widget fields of a share-row view holder from its item view, and nulls them
 * again when the binding is released.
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

public class InformationShareAdapter$ShareViewHolder_ViewBinding implements Unbinder {
  private InformationShareAdapter.ShareViewHolder target;

  @UiThread
  public InformationShareAdapter$ShareViewHolder_ViewBinding(InformationShareAdapter.ShareViewHolder target,
      View source) {
    this.target = target;

    // The field name and the layout id differ: ivShare is the view with id iv_app_icon.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivShare'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationShareAdapter.ShareViewHolder target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShare = null;
    target.tvAppName = null;
    target.clShare = null;
  }
}
