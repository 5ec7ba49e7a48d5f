/*
 * Connects AboutAccountActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each required view, casts it into the target's field, and gives the six
 * clickable views a debouncing listener that forwards to target.onClick. The clickable views are
 * also kept here, so that unbind can remove their listeners after clearing the target's fields.
 */
package com.test.iAppTrade.ui.user.userlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AboutAccountActivity target;

  private View viewPasswordModifyItem;

  private View viewUserPhotoItem;

  private View viewUserNameItem;

  private View viewUserLogoutBt;

  private View viewSelectedImage;

  private View viewUnselectedImage;

  @UiThread
  public AboutAccountActivity_ViewBinding(final AboutAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and this description string
    // names the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.user_photo_item, "field 'userPhotoItem' and method 'onClick'");
    target.userPhotoItem = Utils.castView(view, R.id.user_photo_item, "field 'userPhotoItem'", LinearLayout.class);
    viewUserPhotoItem = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the row
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userPhotoImg = Utils.findRequiredViewAsType(source, R.id.user_photo_image, "field 'userPhotoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_name_item, "field 'userNameItem' and method 'onClick'");
    target.userNameItem = Utils.castView(view, R.id.user_name_item, "field 'userNameItem'", LinearLayout.class);
    viewUserNameItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userNameTx = Utils.findRequiredViewAsType(source, R.id.user_name_item_tx, "field 'userNameTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password_modify_item, "field 'modifyPasswordItem' and method 'onClick'");
    target.modifyPasswordItem = Utils.castView(view, R.id.password_modify_item, "field 'modifyPasswordItem'", LinearLayout.class);
    viewPasswordModifyItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkUserImageView = Utils.findRequiredViewAsType(source, R.id.check_user_image_view, "field 'checkUserImageView'", LinearLayout.class);
    target.checkUserImage = Utils.findRequiredViewAsType(source, R.id.check_user_image, "field 'checkUserImage'", ImageView.class);
    // selected_image and unselected_image are bound for clicks only, with no field in the target,
    // so only their listener references are kept here.
    view = Utils.findRequiredView(source, R.id.selected_image, "method 'onClick'");
    viewSelectedImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unselected_image, "method 'onClick'");
    viewUnselectedImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_logout_bt, "method 'onClick'");
    viewUserLogoutBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAccountActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhotoItem = null;
    target.userPhotoImg = null;
    target.userNameItem = null;
    target.userNameTx = null;
    target.modifyPasswordItem = null;
    target.checkUserImageView = null;
    target.checkUserImage = null;

    // The listeners are removed as well as the references, so these views no longer reach the
    // activity through their listeners.
    viewUserPhotoItem.setOnClickListener(null);
    viewUserPhotoItem = null;
    viewUserNameItem.setOnClickListener(null);
    viewUserNameItem = null;
    viewPasswordModifyItem.setOnClickListener(null);
    viewPasswordModifyItem = null;
    viewSelectedImage.setOnClickListener(null);
    viewSelectedImage = null;
    viewUnselectedImage.setOnClickListener(null);
    viewUnselectedImage = null;
    viewUserLogoutBt.setOnClickListener(null);
    viewUserLogoutBt = null;
  }
}
