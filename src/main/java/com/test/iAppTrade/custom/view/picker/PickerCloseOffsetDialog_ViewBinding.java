/*
 * Binds PickerCloseOffsetDialog to its inflated layout. The constructor looks up each of the three
 * buttons by id, stores it both in the dialog's field and in a private view field, and attaches a
 * click listener that forwards to onViewClicked. unbind undoes exactly these steps, and it can be
 * called only once.
 */
package com.test.iAppTrade.custom.view.picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PickerCloseOffsetDialog_ViewBinding implements Unbinder {
  private PickerCloseOffsetDialog target;

  /**
   * Kept here so unbind can detach the listeners even after the dialog's own fields have been
   * cleared.
   */
  private View btnCloseView;
  private View btnCloseTodayView;
  private View btnCloseYesterdayView;

  @UiThread
  public PickerCloseOffsetDialog_ViewBinding(final PickerCloseOffsetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing button fails at bind time
    // rather than with a later null pointer; the message names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    // castView checks that the found view really is a Button before assigning it.
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_today, "field 'btnCloseToday' and method 'onViewClicked'");
    target.btnCloseToday = Utils.castView(view, R.id.btn_close_today, "field 'btnCloseToday'", Button.class);
    btnCloseTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_yesterday, "field 'btnCloseYesterday' and method 'onViewClicked'");
    target.btnCloseYesterday = Utils.castView(view, R.id.btn_close_yesterday, "field 'btnCloseYesterday'", Button.class);
    btnCloseYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerCloseOffsetDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnCloseToday = null;
    target.btnCloseYesterday = null;

    // Listeners are removed so the views no longer hold the anonymous listener, and through it the
    // dialog.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnCloseTodayView.setOnClickListener(null);
    btnCloseTodayView = null;
    btnCloseYesterdayView.setOnClickListener(null);
    btnCloseYesterdayView = null;
  }
}
