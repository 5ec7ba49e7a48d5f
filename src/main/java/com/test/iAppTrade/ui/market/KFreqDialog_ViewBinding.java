/*
 * Connects six clickable views of a KFreqDialog to its single onClick handler, which has to tell
 * them apart by view id. The constructor finds each view in the source hierarchy and keeps a
 * reference to it, so that unbind can later detach the listeners. unbind may be called only once,
 * after construction.
 */
package com.test.iAppTrade.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KFreqDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private KFreqDialog target;

  /**
   * Kept only so unbind can remove the click listener, because the dialog itself holds no field
   * for these views.
   */
  private View tvKFiveView;
  private View tvKFifteenView;
  private View tvKThirtyView;
  private View tvKSixteenView;
  private View tvKTMonthView;
  private View tvKYearView;

  @UiThread
  public KFreqDialog_ViewBinding(final KFreqDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this binding if the id is missing, so the dialog
    // layout must contain all six ids.
    view = Utils.findRequiredView(source, R.id.tv_k_five, "method 'onClick'");
    tvKFiveView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_k_fifteen, "method 'onClick'");
    tvKFifteenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_k_thirty, "method 'onClick'");
    tvKThirtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_k_sixteen, "method 'onClick'");
    tvKSixteenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_k_t_month, "method 'onClick'");
    tvKTMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_k_year, "method 'onClick'");
    tvKYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Setting target to null before anything else makes a second call throw instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to the dialog, so the views no
    // longer keep it reachable.
    tvKFiveView.setOnClickListener(null);
    tvKFiveView = null;
    tvKFifteenView.setOnClickListener(null);
    tvKFifteenView = null;
    tvKThirtyView.setOnClickListener(null);
    tvKThirtyView = null;
    tvKSixteenView.setOnClickListener(null);
    tvKSixteenView = null;
    tvKTMonthView.setOnClickListener(null);
    tvKTMonthView = null;
    tvKYearView.setOnClickListener(null);
    tvKYearView = null;
  }
}
