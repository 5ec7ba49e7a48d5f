/*
 * Binds the views of a TimeConditionOrderInsertView to its fields after the parent binding has
 * run. It wires a debounced click on the condition-time label to onConditionTimeClickEvent. unbind
 * clears these fields and the listener, then calls the parent unbind.
 */
package com.test.iAppTrade.ui.user.cloudOrder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.user.cloudOrder.base.BaseConditionOrderView_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimeConditionOrderInsertView_ViewBinding extends BaseConditionOrderView_ViewBinding {
    /**
     * Set in the constructor and set to null by unbind; a null value is how a second unbind call
     * is detected.
     */
    private TimeConditionOrderInsertView target;

    /**
     * Kept only so unbind can remove the click listener it attached.
     */
    private View conditionTimeView;

    @UiThread
    public TimeConditionOrderInsertView_ViewBinding(TimeConditionOrderInsertView target, View source) {
        // The parent binding runs first, so the base-class fields are bound before these ones.
        super(target, source);

        this.target = target;

        target.tvInstrument = Utils.findRequiredViewAsType(source, R.id.tv_instrument, "field 'tvInstrument'", TextView.class);
        target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
        target.tvAskPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_ask_price1, "field 'tvAskPrice1'", TextView.class);
        target.tvBidPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_bid_price1, "field 'tvBidPrice1'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.tv_condition_time, "field 'tvConditionTime' and method 'onConditionTimeClickEvent'");
        target.tvConditionTime = Utils.castView(view, R.id.tv_condition_time, "field 'tvConditionTime'", TextView.class);
        conditionTimeView = view;
        // The debouncing listener ignores quick repeated taps, so one burst of taps reaches the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConditionTimeClickEvent(view);
            }
        });
    }

    @Override
    public void unbind() {
        TimeConditionOrderInsertView target = this.target;
        // Calling unbind a second time throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvInstrument = null;
        target.tvLastPrice = null;
        target.tvAskPrice1 = null;
        target.tvBidPrice1 = null;
        target.tvConditionTime = null;

        conditionTimeView.setOnClickListener(null);
        conditionTimeView = null;

        // The parent fields are cleared last, in the reverse of the order used when binding.
        super.unbind();
    }
}
