/*
 * Connects the views of a conditional order form to a BaseConditionOrderView. The constructor
 * looks up each required view by id in source and stores thirteen typed references in the target's
 * fields. It also attaches debounced click listeners to eleven views, and each listener forwards
 * to one of the target's handler methods. Those eleven clicked views are also kept in this
 * object's own fields so unbind can detach their listeners later. unbind clears the target's
 * fields and every listener, and throws if it is called a second time.
 */
package com.test.iAppTrade.ui.user.cloudOrder.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseConditionOrderView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private BaseConditionOrderView target;

  /**
   * Views that received a click listener, held so unbind can clear it. Four of them (current day,
   * long day, instrument, market data) have no field on the target, so these are the only
   * references to them.
   */
  private View priceTypeView;
  private View tickCountView;
  private View tvVolumeView;
  private View insertButtonView;
  private View sideView;
  private View offsetView;
  private View orderPriceView;
  private View currentDayView;
  private View longDayView;
  private View instrumentView;
  private View marketDataView;

  @UiThread
  public BaseConditionOrderView_ViewBinding(final BaseConditionOrderView target, View source) {
    this.target = target;

    View view;
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    target.tvInstrument = Utils.findRequiredViewAsType(source, R.id.tv_instrument, "field 'tvInstrument'", TextView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the untyped view is also needed for the listener and for the saved reference.
    view = Utils.findRequiredView(source, R.id.tv_price_type, "field 'tvPriceType' and method 'onOrderPriceTypeClick'");
    target.tvPriceType = Utils.castView(view, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    priceTypeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onOrderPriceTypeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderPriceTypeClick(v);
      }
    });

    // The tick count row, the volume row and the order price field all route to onInputTextClick,
    // so that handler must tell them apart by the clicked view v.
    view = Utils.findRequiredView(source, R.id.ll_tick_count, "field 'llTickCount' and method 'onInputTextClick'");
    target.llTickCount = Utils.castView(view, R.id.ll_tick_count, "field 'llTickCount'", LinearLayout.class);
    tickCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputTextClick(v);
      }
    });


    target.etVolume = Utils.findRequiredViewAsType(source, R.id.et_volume, "field 'etVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tv_volume, "field 'llTvVolume' and method 'onInputTextClick'");
    target.llTvVolume = Utils.castView(view, R.id.ll_tv_volume, "field 'llTvVolume'", LinearLayout.class);
    tvVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputTextClick(v);
      }
    });


    view = Utils.findRequiredView(source, R.id.btn_insert, "field 'btnInsert' and method 'onInsertButtonClick'");
    target.btnInsert = Utils.castView(view, R.id.btn_insert, "field 'btnInsert'", Button.class);
    insertButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInsertButtonClick(v);
      }
    });


    view = Utils.findRequiredView(source, R.id.tv_side, "field 'tvSide' and method 'onOrderSideClickEvent'");
    target.tvSide = Utils.castView(view, R.id.tv_side, "field 'tvSide'", TextView.class);
    sideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderSideClickEvent(v);
      }
    });


    // rlSide and rlOffset are bound only as fields and get no listener; clicks are handled by
    // tvSide and tvOffset.
    target.rlSide = Utils.findRequiredViewAsType(source, R.id.rl_side, "field 'rlSide'", RelativeLayout.class);

    view = Utils.findRequiredView(source, R.id.tv_offset, "field 'tvOffset' and method 'onOffsetClickEvent'");
    target.tvOffset = Utils.castView(view, R.id.tv_offset, "field 'tvOffset'", TextView.class);
    offsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOffsetClickEvent(v);
      }
    });


    target.rlOffset = Utils.findRequiredViewAsType(source, R.id.rl_offset, "field 'rlOffset'", RelativeLayout.class);

    view = Utils.findRequiredView(source, R.id.et_order_price, "field 'etOrderPrice' and method 'onInputTextClick'");
    target.etOrderPrice = Utils.castView(view, R.id.et_order_price, "field 'etOrderPrice'", TextView.class);
    orderPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputTextClick(v);
      }
    });



    target.etTickNum = Utils.findRequiredViewAsType(source, R.id.et_tick_num, "field 'etTickNum'", TextView.class);

    // Both radio buttons share onRadioButtonClickEvent, and neither is stored on the target.
    view = Utils.findRequiredView(source, R.id.rb_current_day, "method 'onRadioButtonClickEvent'");
    currentDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClickEvent(v);
      }
    });


    view = Utils.findRequiredView(source, R.id.rb_long_day, "method 'onRadioButtonClickEvent'");
    longDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClickEvent(v);
      }
    });


    // ll_instrument and ll_market_data are looked up only to receive their click listeners.
    view = Utils.findRequiredView(source, R.id.ll_instrument, "method 'onSearchInstrumentClick'");
    instrumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchInstrumentClick(v);
      }
    });



    view =  Utils.findRequiredView(source, R.id.ll_market_data, "method 'onMarketDataClick'");
    marketDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMarketDataClick(v);
      }
    });

  }

  /**
   * Copies target to a local and nulls the field first, so a repeated call throws
   * IllegalStateException instead of touching views that were already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseConditionOrderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected with their layout even while the
    // target object stays alive.
    target.ivSearchIcon = null;
    target.tvInstrument = null;
    target.tvPriceType = null;
    target.llTickCount = null;
    target.etVolume = null;
    target.llTvVolume = null;
    target.btnInsert = null;
    target.tvSide = null;
    target.rlSide = null;
    target.tvOffset = null;
    target.rlOffset = null;
    target.etOrderPrice = null;
    target.etTickNum = null;

    // Each listener captures the final target, so it is removed before the view reference is
    // dropped; a view still holding its listener would keep the target reachable.
    priceTypeView.setOnClickListener(null);
    priceTypeView = null;
    tickCountView.setOnClickListener(null);
    tickCountView = null;
    tvVolumeView.setOnClickListener(null);
    tvVolumeView = null;
    insertButtonView.setOnClickListener(null);
    insertButtonView = null;
    sideView.setOnClickListener(null);
    sideView = null;
    offsetView.setOnClickListener(null);
    offsetView = null;
    orderPriceView.setOnClickListener(null);
    orderPriceView = null;
    currentDayView.setOnClickListener(null);
    currentDayView = null;
    longDayView.setOnClickListener(null);
    longDayView = null;
    instrumentView.setOnClickListener(null);
    instrumentView = null;
    marketDataView.setOnClickListener(null);
    marketDataView = null;
  }
}
