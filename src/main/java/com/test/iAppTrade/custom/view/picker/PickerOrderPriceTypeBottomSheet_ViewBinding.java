/*
 * Looks up four buttons in the source view and stores each one in the target sheet's field. All
 * their clicks go, through debouncing listeners, to the target's single onOrderPriceTypeClick
 * along with the clicked view. It also keeps its own references to the four views, so unbind can
 * clear their listeners after nulling the target's fields.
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

/**
 * Finds the sheet's limit, market, prior and last buttons, stores them in its fields and sends their
 * clicks to onOrderPriceTypeClick.
 */
public class PickerOrderPriceTypeBottomSheet_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to reject a second call.
   */
  private PickerOrderPriceTypeBottomSheet target;

  private View btnLimitView;
  private View btnMarketView;
  private View btnPriorView;
  private View btnLastView;

  @UiThread
  public PickerOrderPriceTypeBottomSheet_ViewBinding(final PickerOrderPriceTypeBottomSheet target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; this text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_limit, "field 'btnLimit' and method 'onOrderPriceTypeClick'");
    target.btnLimit = Utils.castView(view, R.id.btn_limit, "field 'btnLimit'", Button.class);
    btnLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four buttons share this handler, so the target has to tell them apart by the view it
        // receives.
        target.onOrderPriceTypeClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_market, "field 'btnMarket' and method 'onOrderPriceTypeClick'");
    target.btnMarket = Utils.castView(view, R.id.btn_market, "field 'btnMarket'", Button.class);
    btnMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOrderPriceTypeClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prior, "field 'btnPrior' and method 'onOrderPriceTypeClick'");
    target.btnPrior = Utils.castView(view, R.id.btn_prior, "field 'btnPrior'", Button.class);
    btnPriorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOrderPriceTypeClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_last, "field 'btnLast' and method 'onOrderPriceTypeClick'");
    target.btnLast = Utils.castView(view, R.id.btn_last, "field 'btnLast'", Button.class);
    btnLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOrderPriceTypeClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerOrderPriceTypeBottomSheet target = this.target;
    // A second unbind fails here before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLimit = null;
    target.btnMarket = null;
    target.btnPrior = null;
    target.btnLast = null;

    // Clearing the listeners drops the anonymous handlers, each of which holds the target.
    btnLimitView.setOnClickListener(null);
    btnLimitView = null;
    btnMarketView.setOnClickListener(null);
    btnMarketView = null;
    btnPriorView.setOnClickListener(null);
    btnPriorView = null;
    btnLastView.setOnClickListener(null);
    btnLastView = null;
  }
}
