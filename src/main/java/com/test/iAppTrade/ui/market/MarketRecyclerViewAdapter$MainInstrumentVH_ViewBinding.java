/*
 * Wires a MainInstrumentVH to its group row layout. Required views are found by id, cast and
 * stored in the holder, and debounced click listeners forward to it. All three clickable views,
 * the delete button, the one-key-trade button and the main instrument container, call
 * onDeleteEvent. That method switches on the clicked view's id to decide between trading, toggling
 * the favourite and opening market data. unbind clears the holder's fields and listeners and
 * throws if it is called a second time.
 */
package com.test.iAppTrade.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketRecyclerViewAdapter$MainInstrumentVH_ViewBinding implements Unbinder {
  private MarketRecyclerViewAdapter.MainInstrumentVH target;

  private View deleteOptionView;

  private View oneKeyTradeView;

  private View mainContainView;

  @UiThread
  public MarketRecyclerViewAdapter$MainInstrumentVH_ViewBinding(
      final MarketRecyclerViewAdapter.MainInstrumentVH target, View source) {
    this.target = target;

    View view;
    target.tvUpdownRadio = Utils.findRequiredViewAsType(source, R.id.tv_updown_radio, "field 'tvUpdownRadio'", TextView.class);
    target.tvVolumePosition = Utils.findRequiredViewAsType(source, R.id.tv_volume_position, "field 'tvVolumePosition'", TextView.class);
    // The group status icon is looked up here so the adapter can swap its open and close images.
    target.groupStatus = Utils.findRequiredViewAsType(source, R.id.iv_group_status, "field 'groupStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_option, "field 'deleteOptionBtn' and method 'onDeleteEvent'");
    target.deleteOptionBtn = Utils.castView(view, R.id.btn_delete_option, "field 'deleteOptionBtn'", Button.class);
    deleteOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteEvent(p0);
      }
    });
    // The swipe container here uses R.id.layout_swipe, while child rows use R.id.swipe.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'swipeLayout'", SwipeMenuLayout.class);
    target.expandLayout = Utils.findRequiredView(source, R.id.ll_expand, "field 'expandLayout'");
    view = Utils.findRequiredView(source, R.id.btn_one_key_trade, "method 'onDeleteEvent'");
    oneKeyTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteEvent(p0);
      }
    });
    // Clicks on the whole container also go through onDeleteEvent; its ll_main_instrument_contain
    // case opens the market data screen.
    view = Utils.findRequiredView(source, R.id.ll_main_instrument_contain, "method 'onDeleteEvent'");
    mainContainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketRecyclerViewAdapter.MainInstrumentVH target = this.target;
    // Reading target into a local first lets the method null the field before it clears the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdownRadio = null;
    target.tvVolumePosition = null;
    target.groupStatus = null;
    target.deleteOptionBtn = null;
    target.swipeLayout = null;
    target.expandLayout = null;

    deleteOptionView.setOnClickListener(null);
    deleteOptionView = null;
    oneKeyTradeView.setOnClickListener(null);
    oneKeyTradeView = null;
    mainContainView.setOnClickListener(null);
    mainContainView = null;
  }
}
