/*
 * Wires the message popup's two rows, ll_mark and ll_unread, to
 * MessagePopupWindow.messagePopupClick, which receives the clicked view and so can tell the rows
 * apart by id. The constructor looks both views up in the source view, failing if either is
 * missing, and keeps them so unbind can remove the listeners. unbind may run only once, since a
 * second call finds target null and throws.
 */
package com.test.iAppTrade.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessagePopupWindow_ViewBinding implements Unbinder {
  private MessagePopupWindow target;

  private View markView;

  private View unreadView;

  @UiThread
  public MessagePopupWindow_ViewBinding(final MessagePopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_mark, "method 'messagePopupClick'");
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messagePopupClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unread, "method 'messagePopupClick'");
    unreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messagePopupClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    markView.setOnClickListener(null);
    markView = null;
    unreadView.setOnClickListener(null);
    unreadView = null;
  }
}
