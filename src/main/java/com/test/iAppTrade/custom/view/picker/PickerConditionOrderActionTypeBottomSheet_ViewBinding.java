/*
 * Binds PickerConditionOrderActionTypeBottomSheet to its layout. The constructor resolves the four
 * operator buttons one after another with the same pattern: find the view by id, cast it into the
 * sheet's field, remember it locally, and route its clicks to onActionTypeClick. unbind reverses
 * the steps and may run only once.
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

public class PickerConditionOrderActionTypeBottomSheet_ViewBinding implements Unbinder {
  private PickerConditionOrderActionTypeBottomSheet target;

  /**
   * These four references let unbind remove listeners independently of the sheet's fields, which
   * it nulls first.
   */
  private View btnGtView;
  private View btnGeView;
  private View btnLtView;
  private View btnLeView;

  @UiThread
  public PickerConditionOrderActionTypeBottomSheet_ViewBinding(
      final PickerConditionOrderActionTypeBottomSheet target, View source) {
    this.target = target;

    View view;
    // Throws if btn_gt is absent from the inflated layout; the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_gt, "field 'btnGt' and method 'onActionTypeClick'");
    // castView fails if the view is not a Button, so the field type and the layout must agree.
    target.btnGt = Utils.castView(view, R.id.btn_gt, "field 'btnGt'", Button.class);
    btnGtView = view;
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // preventing a double call to onActionTypeClick and a second dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onActionTypeClick(view);
      }
    });
    // Same three steps for the remaining buttons; adding an operator means adding a field here, a
    // clear in unbind, and a case in onActionTypeClick.
    view = Utils.findRequiredView(source, R.id.btn_ge, "field 'btnGe' and method 'onActionTypeClick'");
    target.btnGe = Utils.castView(view, R.id.btn_ge, "field 'btnGe'", Button.class);
    btnGeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onActionTypeClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lt, "field 'btnLt' and method 'onActionTypeClick'");
    target.btnLt = Utils.castView(view, R.id.btn_lt, "field 'btnLt'", Button.class);
    btnLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onActionTypeClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_le, "field 'btnLe' and method 'onActionTypeClick'");
    target.btnLe = Utils.castView(view, R.id.btn_le, "field 'btnLe'", Button.class);
    btnLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onActionTypeClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerConditionOrderActionTypeBottomSheet target = this.target;
    // Guards against a double unbind by throwing rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the sheet's fields means any later call such as setActionTypeListener still works,
    // but code touching the buttons would fail.
    target.btnGt = null;
    target.btnGe = null;
    target.btnLt = null;
    target.btnLe = null;

    // Removing each listener breaks the reference chain from the views back to the sheet.
    btnGtView.setOnClickListener(null);
    btnGtView = null;
    btnGeView.setOnClickListener(null);
    btnGeView = null;
    btnLtView.setOnClickListener(null);
    btnLtView = null;
    btnLeView.setOnClickListener(null);
    btnLeView = null;
  }
}
