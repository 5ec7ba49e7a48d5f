/*
 * Connects the update dialog's fields to views in its layout and routes the close icon's clicks to
 * the dialog's onViewClicked; unbind reverses both.
 */
package com.test.iAppTrade.custom.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewAppVersionDialog_ViewBinding implements Unbinder {
  private NewAppVersionDialog target;

  private View ivCloseView;

  @UiThread
  public NewAppVersionDialog_ViewBinding(final NewAppVersionDialog target, View source) {
    this.target = target;

    View view;
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.tvUpdateMessage = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'tvUpdateMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'ivClick'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAppVersionDialog target = this.target;
    // target is cleared just below, so a second unbind call throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView2 = null;
    target.tvUpdateMessage = null;
    target.tvTitle = null;
    target.ivClick = null;
    target.ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
