/*
 * Binds the fields of a TerminateOrderInsertView to views found in a source hierarchy, and routes
 * clicks and price edits on some of those views to the target's handler methods. The constructor
 * does all lookups and listener wiring in one pass. Views that carry a listener are also kept in
 * this object's own fields, so that unbind can later detach every listener it added. unbind
 * reverses the work exactly once: it clears the target's view fields, detaches the listeners and
 * forgets the target, and a second call throws.
 */
package com.test.iAppTrade.ui.user.cloudOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Butter Knife's Unbinder, so the owner can keep the instance returned by binding and
 * call unbind when the view is torn down.
 */
public class TerminateOrderInsertView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private TerminateOrderInsertView target;

    /**
     * Each of these View fields holds a view that got a listener in the constructor, kept only so
     * unbind can remove that listener; views bound only to target fields are not stored here.
     */
    private View terminatePriceTypeView;
    /**
     * Kept so unbind can remove this exact watcher instance from the price input, since
     * removeTextChangedListener matches by instance.
     */
    private TextWatcher executePriceWatcher;
    private View executePriceInputView;
    private View terminateDirView;
    private View currentDayRadio;
    private View expireDayRadio;
    private View orderPriceTypeView;
    private View tickCountView;
    private View riskBookView;
    private View insertButtonView;
    private View orderVolumeView;
    private View orderPriceView;
    private View breakPriceView;
    private View withdrawTickView;
    private View stopRightView;
    private View helpView;

    /**
     * Looks up every required id in source; Butter Knife's findRequiredView throws
     * IllegalStateException when an id is absent, and the quoted description names the field or
     * method in that message, so a layout missing any of these ids fails here rather than later
     * with a null field.
     */
    @UiThread
    public TerminateOrderInsertView_ViewBinding(final TerminateOrderInsertView target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs both a field assignment and a
        // listener, so it can be cast once and then wired.
        View view;
        target.tvInstrumentName = Utils.findRequiredViewAsType(source, R.id.tv_instrument_name, "field 'tvInstrumentName'", TextView.class);
        target.tvPositionSide = Utils.findRequiredViewAsType(source, R.id.tv_position_side, "field 'tvPositionSide'", TextView.class);
        target.tvAvOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_av_open_price, "field 'tvAvOpenPrice'", TextView.class);
        target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
        target.tvPositionVolume = Utils.findRequiredViewAsType(source, R.id.tv_position_volume, "field 'tvPositionVolume'", TextView.class);
        // Found as a plain View first and cast separately because the same view is both stored on
        // the target and given a click listener; castView fails with a message naming the field if
        // the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_terminate_price_type, "field 'tvTerminatePriceType' and method 'onOrderPriceTypeClick'");
        target.tvTerminatePriceType = Utils.castView(view, R.id.tv_terminate_price_type, "field 'tvTerminatePriceType'", TextView.class);
        terminatePriceTypeView = view;
        // Butter Knife's DebouncingOnClickListener drops clicks arriving in quick succession, so a
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // This handler is shared with the order price type view below; it receives the
                // clicked view, which is how the target can tell the two apart.
                target.onOrderPriceTypeClick(view);
            }
        });
        target.tvTerminateActionType = Utils.findRequiredViewAsType(source, R.id.tv_terminate_action_type, "field 'tvTerminateActionType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_terminate_price, "field 'etTerminatePrice' and method 'onExecutePriceInput'");
        target.etTerminatePrice = Utils.castView(view, R.id.et_terminate_price, "field 'etTerminatePrice'", TextView.class);
        executePriceInputView = view;
        // Only afterTextChanged forwards anything; the other two callbacks are required by the
        // TextWatcher interface and left empty, so the target sees the finished Editable after
        // each edit.
        executePriceWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for any text change on the view, including ones the code makes itself with
                // setText, not only typing.
                target.onExecutePriceInput(s);
            }
        };
        ((TextView) view).addTextChangedListener(executePriceWatcher);
        target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_more_info, "field 'tvMoreInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_teminate_order_dir, "field 'tvTeminateOrderDir' and method 'onCloseOffSetClick'");
        target.tvTeminateOrderDir = Utils.castView(view, R.id.tv_teminate_order_dir, "field 'tvTeminateOrderDir'", TextView.class);
        terminateDirView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseOffSetClick(view);
            }
        });
        // Both time-condition radio buttons call the same onTimeConditionClick with themselves as
        // the argument.
        view = Utils.findRequiredView(source, R.id.rb_time_current_day, "field 'rbTimeCurrentDay' and method 'onTimeConditionClick'");
        target.rbTimeCurrentDay = Utils.castView(view, R.id.rb_time_current_day, "field 'rbTimeCurrentDay'", RadioButton.class);
        currentDayRadio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTimeConditionClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_time_expire_day, "field 'rbTimeExpireDay' and method 'onTimeConditionClick'");
        target.rbTimeExpireDay = Utils.castView(view, R.id.rb_time_expire_day, "field 'rbTimeExpireDay'", RadioButton.class);
        expireDayRadio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTimeConditionClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_price_type, "field 'tvOrderPriceType' and method 'onOrderPriceTypeClick'");
        target.tvOrderPriceType = Utils.castView(view, R.id.tv_order_price_type, "field 'tvOrderPriceType'", TextView.class);
        orderPriceTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onOrderPriceTypeClick(view);
            }
        });
        target.etTickNum = Utils.findRequiredViewAsType(source, R.id.et_tick_num, "field 'etTickNum'", TextView.class);
        // The surrounding layout is made clickable too, so a tap on the area around an input
        // reaches onInputAreaClickEvent; several containers and fields below share this handler.
        view = Utils.findRequiredView(source, R.id.ll_tick_count, "field 'llTickCount' and method 'onInputAreaClickEvent'");
        target.llTickCount = Utils.castView(view, R.id.ll_tick_count, "field 'llTickCount'", LinearLayout.class);
        tickCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInputAreaClickEvent(view);
            }
        });
        target.etOrderVolume = Utils.findRequiredViewAsType(source, R.id.et_order_volume, "field 'etOrderVolume'", TextView.class);
        // The risk text and the help icon further down both call onRiskViewClick.
        view = Utils.findRequiredView(source, R.id.tv_risk_book, "field 'tvRiskBook' and method 'onRiskViewClick'");
        target.tvRiskBook = Utils.castView(view, R.id.tv_risk_book, "field 'tvRiskBook'", TextView.class);
        riskBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRiskViewClick(view);
            }
        });
        // The insert button is the one control here that calls onInsertButtonClick.
        view = Utils.findRequiredView(source, R.id.btn_insert, "field 'btnInsert' and method 'onInsertButtonClick'");
        target.btnInsert = Utils.castView(view, R.id.btn_insert, "field 'btnInsert'", Button.class);
        insertButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInsertButtonClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_volume, "field 'llOrderVolume' and method 'onInputAreaClickEvent'");
        target.llOrderVolume = Utils.castView(view, R.id.ll_order_volume, "field 'llOrderVolume'", LinearLayout.class);
        orderVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInputAreaClickEvent(view);
            }
        });
        target.ivSelectCloseIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_close_icon, "field 'ivSelectCloseIcon'", ImageView.class);
        // The order price field gets a click handler rather than a text watcher; only the
        // terminate price field forwards its text.
        view = Utils.findRequiredView(source, R.id.et_order_price, "field 'etOrderPrice' and method 'onInputAreaClickEvent'");
        target.etOrderPrice = Utils.castView(view, R.id.et_order_price, "field 'etOrderPrice'", TextView.class);
        orderPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInputAreaClickEvent(view);
            }
        });
        target.llFloatProfit = Utils.findRequiredViewAsType(source, R.id.ll_float_profit, "field 'llFloatProfit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_break_price, "field 'tvBreakPrice' and method 'onInputAreaClickEvent'");
        target.tvBreakPrice = Utils.castView(view, R.id.tv_break_price, "field 'tvBreakPrice'", TextView.class);
        breakPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInputAreaClickEvent(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw_tick, "field 'tvWithdrawTick' and method 'onInputAreaClickEvent'");
        target.tvWithdrawTick = Utils.castView(view, R.id.tv_withdraw_tick, "field 'tvWithdrawTick'", TextView.class);
        withdrawTickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInputAreaClickEvent(view);
            }
        });
        target.llDelegation = Utils.findRequiredViewAsType(source, R.id.ll_delegation, "field 'llDelegation'", LinearLayout.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        target.llDelegationBottom = Utils.findRequiredViewAsType(source, R.id.ll_delegation_bottom, "field 'llDelegationBottom'", LinearLayout.class);
        target.llDelegationTop = Utils.findRequiredViewAsType(source, R.id.ll_delegation_top, "field 'llDelegationTop'", LinearLayout.class);
        target.llStop = Utils.findRequiredViewAsType(source, R.id.ll_stop, "field 'llStop'", LinearLayout.class);
        target.llDetailTop = Utils.findRequiredViewAsType(source, R.id.ll_detail_top, "field 'llDetailTop'", LinearLayout.class);
        target.rlStopLeft = Utils.findRequiredViewAsType(source, R.id.rl_stop_left, "field 'rlStopLeft'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_stop_right, "field 'llStopRight' and method 'onInputAreaClickEvent'");
        target.llStopRight = Utils.castView(view, R.id.ll_stop_right, "field 'llStopRight'", LinearLayout.class);
        stopRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInputAreaClickEvent(view);
            }
        });
        // The help icon is bound only to a method, not to a target field, so this stored reference
        // is the only one this binding keeps.
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onRiskViewClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRiskViewClick(view);
            }
        });
    }

    /**
     * Must run on a bound instance; it first marks the binding as cleared, then nulls the target's
     * fields, then detaches listeners, so the anonymous listeners that capture target stop holding
     * it through the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        TerminateOrderInsertView target = this.target;
        // A second call finds target already null and throws, so unbind is not idempotent.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before any other clearing so the instance counts as cleared even if a later step
        // throws.
        this.target = null;

        // Clearing the target's view fields lets the view hierarchy be released while the target
        // object lives on.
        target.tvInstrumentName = null;
        target.tvPositionSide = null;
        target.tvAvOpenPrice = null;
        target.tvLastPrice = null;
        target.tvPositionVolume = null;
        target.tvTerminatePriceType = null;
        target.tvTerminateActionType = null;
        target.etTerminatePrice = null;
        target.tvMoreInfo = null;
        target.tvTeminateOrderDir = null;
        target.rbTimeCurrentDay = null;
        target.rbTimeExpireDay = null;
        target.tvOrderPriceType = null;
        target.etTickNum = null;
        target.llTickCount = null;
        target.etOrderVolume = null;
        target.tvRiskBook = null;
        target.btnInsert = null;
        target.llOrderVolume = null;
        target.ivSelectCloseIcon = null;
        target.etOrderPrice = null;
        target.llFloatProfit = null;
        target.tvBreakPrice = null;
        target.tvWithdrawTick = null;
        target.llDelegation = null;
        target.llDetail = null;
        target.llDelegationBottom = null;
        target.llDelegationTop = null;
        target.llStop = null;
        target.llDetailTop = null;
        target.rlStopLeft = null;
        target.llStopRight = null;

        // Removing each click listener matters because the listener is an anonymous class holding
        // the target, which would otherwise stay reachable from the view.
        terminatePriceTypeView.setOnClickListener(null);
        terminatePriceTypeView = null;
        ((TextView) executePriceInputView).removeTextChangedListener(executePriceWatcher);
        // Nulled only after the removal above, which needs the same watcher instance to find and
        // remove it.
        executePriceWatcher = null;
        executePriceInputView = null;
        terminateDirView.setOnClickListener(null);
        terminateDirView = null;
        currentDayRadio.setOnClickListener(null);
        currentDayRadio = null;
        expireDayRadio.setOnClickListener(null);
        expireDayRadio = null;
        orderPriceTypeView.setOnClickListener(null);
        orderPriceTypeView = null;
        tickCountView.setOnClickListener(null);
        tickCountView = null;
        riskBookView.setOnClickListener(null);
        riskBookView = null;
        insertButtonView.setOnClickListener(null);
        insertButtonView = null;
        orderVolumeView.setOnClickListener(null);
        orderVolumeView = null;
        orderPriceView.setOnClickListener(null);
        orderPriceView = null;
        breakPriceView.setOnClickListener(null);
        breakPriceView = null;
        withdrawTickView.setOnClickListener(null);
        withdrawTickView = null;
        stopRightView.setOnClickListener(null);
        stopRightView = null;
        // The help icon is detached last, mirroring the constructor order; each stored view is
        // detached once and then forgotten.
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
