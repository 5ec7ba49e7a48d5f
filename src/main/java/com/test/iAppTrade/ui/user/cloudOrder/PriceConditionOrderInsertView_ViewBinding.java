/*
 * Connects PriceConditionOrderInsertView to its layout. It looks up the three required views,
 * assigns them to the target's fields and routes their clicks through debouncing listeners to the
 * target's handlers. unbind undoes all of this once, then lets the base binding clear its own
 * views.
 */
package com.test.iAppTrade.ui.user.cloudOrder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.user.cloudOrder.base.BaseConditionOrderView_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PriceConditionOrderInsertView_ViewBinding extends BaseConditionOrderView_ViewBinding {
    private PriceConditionOrderInsertView target;

    private View priceConditionView;
    private View conditionActionTypeView;
    private View conditionPriceView;

    @UiThread
    public PriceConditionOrderInsertView_ViewBinding(final PriceConditionOrderInsertView target, View source) {
        // The base binding runs first, so the inherited fields are bound before this class binds
        // its own views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id. The view
        // is kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_price_condition, "field 'tvPriceCondition' and method 'onPriceConditionClickEvent'");
        target.tvPriceCondition = Utils.castView(view, R.id.tv_price_condition, "field 'tvPriceCondition'", TextView.class);
        priceConditionView = view;
        // DebouncingOnClickListener drops rapid repeat taps before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPriceConditionClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_condition_action_type, "field 'tvConditionActionType' and method 'onConditionActionTypeClickEvent'");
        target.tvConditionActionType = Utils.castView(view, R.id.tv_condition_action_type, "field 'tvConditionActionType'", TextView.class);
        conditionActionTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConditionActionTypeClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_condition_price, "field 'etConditionPrice' and method 'onOrderPriceInputViewClick'");
        target.etConditionPrice = Utils.castView(view, R.id.et_condition_price, "field 'etConditionPrice'", TextView.class);
        conditionPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderPriceInputViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PriceConditionOrderInsertView target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvPriceCondition = null;
        target.tvConditionActionType = null;
        target.etConditionPrice = null;

        // Each listener is removed so the views no longer reference the target after unbinding.
        priceConditionView.setOnClickListener(null);
        priceConditionView = null;
        conditionActionTypeView.setOnClickListener(null);
        conditionActionTypeView = null;
        conditionPriceView.setOnClickListener(null);
        conditionPriceView = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
