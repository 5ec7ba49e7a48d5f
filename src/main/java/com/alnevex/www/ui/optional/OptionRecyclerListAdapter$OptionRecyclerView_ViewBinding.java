/*
 * Connects an OptionRecyclerView holder to the views of its row layout. The constructor looks up
 * each required view inside source and stores five of them in the holder's fields. It attaches
 * debouncing click listeners that forward to the holder's onOrderButtonClickEvent, OnClickEvent or
 * onContentClickEvent. The seven clickable views are also kept in this object, so unbind can later
 * detach their listeners. unbind may run only once after construction; a second call throws
 * IllegalStateException.
 */
package com.alnevex.www.ui.optional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alnevex.www.R;
import com.test.iAppTrade.custom.view.OrderButton;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OptionRecyclerListAdapter$OptionRecyclerView_ViewBinding implements Unbinder {
    /**
     * Holder that receives the views and click calls. unbind sets it to null, and that null is how
     * a repeated unbind is detected.
     */
    private OptionRecyclerListAdapter.OptionRecyclerView target;
    /**
     * Each of these seven fields holds a view that received a click listener here, so unbind can
     * remove that listener without looking the view up again.
     */
    private View viewOrderCloseWrap;
    private View viewOneKeyTrade;
    private View viewDeleteOption;
    private View viewExpand;
    private View viewOptionContent;
    private View viewOrderLongWrap;
    private View viewOrderShortWrap;

    /**
     * Must run on the UI thread. Butter Knife's findRequiredView throws when an id is absent from
     * source, and the quoted description names the field or method in that error.
     */
    @UiThread
    public OptionRecyclerListAdapter$OptionRecyclerView_ViewBinding(OptionRecyclerListAdapter.OptionRecyclerView target, View source) {
        this.target = target;
        View view;
        target.optionHideLayout = Utils.findRequiredViewAsType(source, R.id.ll_option_hide, "field 'optionHideLayout'", LinearLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'swipeLayout'", SwipeMenuLayout.class);
        target.priceInput = Utils.findRequiredViewAsType(source, R.id.et_price_input, "field 'priceInput'", TextView.class);
        target.volumeInput = Utils.findRequiredViewAsType(source, R.id.et_volume_input, "field 'volumeInput'", TextView.class);
        // This view is both a holder field and a click source. castView checks that it is an
        // OrderButton before assigning it, so a layout with a different view type fails here
        // rather than at first use.
        view = Utils.findRequiredView(source, R.id.ll_order_close_wrap, "field 'orderCloseWrap' and method 'onOrderButtonClickEvent'");
        target.orderCloseWrap = Utils.castView(view, R.id.ll_order_close_wrap, "field 'orderCloseWrap'", OrderButton.class);
        viewOrderCloseWrap = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's reset
        // has run, so a fast double tap reaches the holder only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderButtonClickEvent(v);
            }
        });
        // The one-key trade, delete and expand views all call OnClickEvent, which tells them apart
        // by view id.
        view = Utils.findRequiredView(source, R.id.btn_one_key_trade, "method 'OnClickEvent'");
        viewOneKeyTrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete_option, "method 'OnClickEvent'");
        viewDeleteOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_expand, "method 'OnClickEvent'");
        viewExpand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_option_content, "method 'onContentClickEvent'");
        viewOptionContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContentClickEvent(v);
            }
        });
        // The long button is wired only for clicks and is not stored in any holder field.
        view = Utils.findRequiredView(source, R.id.ob_order_long_wrap, "method 'onOrderButtonClickEvent'");
        viewOrderLongWrap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderButtonClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_short_wrap, "method 'onOrderButtonClickEvent'");
        viewOrderShortWrap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderButtonClickEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so its view fields can still
        // be cleared below.
        OptionRecyclerListAdapter.OptionRecyclerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.optionHideLayout = null;
        target.swipeLayout = null;
        target.priceInput = null;
        target.volumeInput = null;
        target.orderCloseWrap = null;

        // Removing each listener drops the anonymous listener's reference to the holder. The views
        // then no longer keep the holder reachable after unbinding.
        viewOrderCloseWrap.setOnClickListener(null);
        viewOrderCloseWrap = null;
        viewOneKeyTrade.setOnClickListener(null);
        viewOneKeyTrade = null;
        viewDeleteOption.setOnClickListener(null);
        viewDeleteOption = null;
        viewExpand.setOnClickListener(null);
        viewExpand = null;
        viewOptionContent.setOnClickListener(null);
        viewOptionContent = null;
        viewOrderLongWrap.setOnClickListener(null);
        viewOrderLongWrap = null;
        viewOrderShortWrap.setOnClickListener(null);
        viewOrderShortWrap = null;
    }
}
