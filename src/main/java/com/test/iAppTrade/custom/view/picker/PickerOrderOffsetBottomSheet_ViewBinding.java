/*
 * Binds PickerOrderOffsetBottomSheet to its layout. For each of the open, close and close-today
 * buttons the constructor finds the view by id, casts it into the sheet's field, keeps a private
 * reference, and routes clicks to onOrderOffsetClick. unbind clears the fields and then the
 * listeners and can be called once.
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

public class PickerOrderOffsetBottomSheet_ViewBinding implements Unbinder {
  private PickerOrderOffsetBottomSheet target;

  /**
   * Private copies let unbind detach listeners after the sheet's fields have been nulled.
   */
  private View btnOpenView;
  private View btnCloseView;
  private View btnCloseTodayView;

  @UiThread
  public PickerOrderOffsetBottomSheet_ViewBinding(final PickerOrderOffsetBottomSheet target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if btn_open is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onOrderOffsetClick'");
    // castView checks that the view is a Button before assigning it to the sheet.
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    btnOpenView = view;
    // Debouncing means a quick double tap reaches onOrderOffsetClick once, so the listener is not
    // notified twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOrderOffsetClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onOrderOffsetClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOrderOffsetClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_today, "field 'btnCloseToday' and method 'onOrderOffsetClick'");
    target.btnCloseToday = Utils.castView(view, R.id.btn_close_today, "field 'btnCloseToday'", Button.class);
    btnCloseTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOrderOffsetClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerOrderOffsetBottomSheet target = this.target;
    // Throws when the bindings were already cleared, so unbind must not be called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setUseYesterdayClose or setCloseTodayVisibility would fail because they use
    // these fields.
    target.btnOpen = null;
    target.btnClose = null;
    target.btnCloseToday = null;

    // Removing the listeners keeps the views from referencing the sheet.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnCloseTodayView.setOnClickListener(null);
    btnCloseTodayView = null;
  }
}
