/*
 * Wires an InstrumentVH to its row layout. The constructor looks up each required view by id in
 * source, stores typed references in the holder's fields, and attaches debounced click listeners
 * that forward to the holder. The delete and one-key-trade buttons both call onDeleteEvent, which
 * tells them apart by view id, while the child content area calls onContentClickEvent. Views that
 * carry listeners are kept here so that unbind can detach them. unbind may run once per binding,
 * after construction.
 */
package com.test.iAppTrade.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketRecyclerViewAdapter$InstrumentVH_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released, so a second unbind
   * throws.
   */
  private MarketRecyclerViewAdapter.InstrumentVH target;

  /**
   * Held only so that unbind can remove the listener; the same view also sits in
   * target.deleteOptionBtn.
   */
  private View deleteOptionView;

  private View oneKeyTradeView;

  private View childContentView;

  @UiThread
  public MarketRecyclerViewAdapter$InstrumentVH_ViewBinding(final MarketRecyclerViewAdapter.InstrumentVH target,
      View source) {
    this.target = target;

    View view;
    target.tvUpdownRadio = Utils.findRequiredViewAsType(source, R.id.tv_updown_radio, "field 'tvUpdownRadio'", TextView.class);
    target.tvVolumePosition = Utils.findRequiredViewAsType(source, R.id.tv_volume_position, "field 'tvVolumePosition'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // so that a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.btn_delete_option, "field 'deleteOptionBtn' and method 'onDeleteEvent'");
    target.deleteOptionBtn = Utils.castView(view, R.id.btn_delete_option, "field 'deleteOptionBtn'", Button.class);
    deleteOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteEvent(p0);
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeLayout'", SwipeMenuLayout.class);
    target.shadow = Utils.findRequiredView(source, R.id.ll_shadow, "field 'shadow'");
    target.shadowBottom = Utils.findRequiredView(source, R.id.ll_shadow_bottom, "field 'shadowBottom'");
    // This button has no holder field; it is kept only in oneKeyTradeView so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.btn_one_key_trade, "method 'onDeleteEvent'");
    oneKeyTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child_content, "method 'onContentClickEvent'");
    childContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketRecyclerViewAdapter.InstrumentVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdownRadio = null;
    target.tvVolumePosition = null;
    target.deleteOptionBtn = null;
    target.swipeLayout = null;
    target.shadow = null;
    target.shadowBottom = null;

    deleteOptionView.setOnClickListener(null);
    deleteOptionView = null;
    oneKeyTradeView.setOnClickListener(null);
    oneKeyTradeView = null;
    childContentView.setOnClickListener(null);
    childContentView = null;
  }
}
