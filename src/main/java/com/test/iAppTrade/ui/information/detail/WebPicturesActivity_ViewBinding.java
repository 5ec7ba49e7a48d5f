/*
 * Looks up the PhotoView with id iv_web in the activity's view tree and stores it in photoView,
 * then clears that field on unbind.
 */
package com.test.iAppTrade.ui.information.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.bm.library.PhotoView;
import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class WebPicturesActivity_ViewBinding implements Unbinder {
  private WebPicturesActivity target;

  @UiThread
  public WebPicturesActivity_ViewBinding(WebPicturesActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPicturesActivity target = this.target;
    // Releasing twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
