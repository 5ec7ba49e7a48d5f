/*
 * Connects an option row's views to its holder. Five holder fields are assigned from the row's
 * view, and seven clickable views get listeners that forward to three handlers: OnClickEvent for
 * one-key trade, delete and expand, onContentClickEvent for the row body, and
 * onOrderButtonClickEvent for close, long and short. Each lookup fails with the quoted description
 * if the id is missing from the row layout. The listeners are debounced, so rapid repeat taps are
 * dropped. The clickable views are kept in fields only so unbind can detach their listeners;
 * unbind also clears the holder's fields and may run only once.
 */
package com.test.iAppTrade.ui.optional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.OrderButton;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OptionRecyclerAdapter$OptionRecyclerView_ViewBinding implements Unbinder {
  private OptionRecyclerAdapter.OptionRecyclerView target;

  private View orderCloseWrapView;

  private View oneKeyTradeView;

  private View deleteOptionView;

  private View expandView;

  private View optionContentView;

  private View orderLongWrapView;

  private View orderShortWrapView;

  @UiThread
  public OptionRecyclerAdapter$OptionRecyclerView_ViewBinding(
      final OptionRecyclerAdapter.OptionRecyclerView target, View source) {
    this.target = target;

    View view;
    target.optionHideLayout = Utils.findRequiredViewAsType(source, R.id.ll_option_hide, "field 'optionHideLayout'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'swipeLayout'", SwipeMenuLayout.class);
    target.priceInput = Utils.findRequiredViewAsType(source, R.id.et_price_input, "field 'priceInput'", TextView.class);
    target.volumeInput = Utils.findRequiredViewAsType(source, R.id.et_volume_input, "field 'volumeInput'", TextView.class);
    // ll_order_close_wrap is both a field and a click target. It is found as a plain View for the
    // listener and then cast to OrderButton. findOptionalViewAsType searches from that same view,
    // and a view's own id lookup matches itself, so both refer to one view.
    view = Utils.findRequiredView(source, R.id.ll_order_close_wrap, "field 'orderCloseWrap' and method 'onOrderButtonClickEvent'");
    target.orderCloseWrap = Utils.findOptionalViewAsType(view, R.id.ll_order_close_wrap, "field 'orderCloseWrap'", OrderButton.class);
    orderCloseWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderButtonClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one_key_trade, "method 'OnClickEvent'");
    oneKeyTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_option, "method 'OnClickEvent'");
    deleteOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expand, "method 'OnClickEvent'");
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option_content, "method 'onContentClickEvent'");
    optionContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ob_order_long_wrap, "method 'onOrderButtonClickEvent'");
    orderLongWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderButtonClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_short_wrap, "method 'onOrderButtonClickEvent'");
    orderShortWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderButtonClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the holder's fields can still be cleared after this.target is
    // nulled; the null check makes a second unbind throw.
    OptionRecyclerAdapter.OptionRecyclerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five bound fields are cleared; binding, adapter and the animator belong to the
    // holder and are left alone.
    target.optionHideLayout = null;
    target.swipeLayout = null;
    target.priceInput = null;
    target.volumeInput = null;
    target.orderCloseWrap = null;

    // Removing each listener drops the anonymous listener's reference to the holder, so a view
    // that outlives the holder no longer calls into it.
    orderCloseWrapView.setOnClickListener(null);
    orderCloseWrapView = null;
    oneKeyTradeView.setOnClickListener(null);
    oneKeyTradeView = null;
    deleteOptionView.setOnClickListener(null);
    deleteOptionView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    optionContentView.setOnClickListener(null);
    optionContentView = null;
    orderLongWrapView.setOnClickListener(null);
    orderLongWrapView = null;
    orderShortWrapView.setOnClickListener(null);
    orderShortWrapView = null;
  }
}
