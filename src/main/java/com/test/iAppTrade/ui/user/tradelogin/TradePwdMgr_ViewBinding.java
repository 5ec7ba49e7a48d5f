/*
 * Binds TradePwdMgr's views and click handlers from a root view, and releases them again. The
 * constructor looks up each required view by id, assigns it to the activity's fields, and routes
 * both password buttons to TradePwdMgr.onClick through debouncing listeners. unbind clears those
 * fields and listeners and may run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.roundimage.RoundImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TradePwdMgr_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
     */
    private TradePwdMgr target;

    private View modifyFundsPwdView;
    private View modifyTradePwdView;

    @UiThread
    public TradePwdMgr_ViewBinding(final TradePwdMgr target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type, so the layout and these fields must stay in step.
        target.brokerNameTx = Utils.findRequiredViewAsType(source, R.id.modify_pwd_mgr_brake_name, "field 'brokerNameTx'", TextView.class);
        target.accountIdTx = Utils.findRequiredViewAsType(source, R.id.modify_pwd_mgr_acc_id, "field 'accountIdTx'", TextView.class);
        target.brokerImage = Utils.findRequiredViewAsType(source, R.id.broker_image, "field 'brokerImage'", RoundImageView.class);
        // The funds button is both a field and a click target. It is looked up once, cast, and
        // kept in modifyFundsPwdView so unbind can drop its listener.
        view = Utils.findRequiredView(source, R.id.btn_modify_funds_pwd, "field 'modifyFundsBtn' and method 'onClick'");
        target.modifyFundsBtn = Utils.castView(view, R.id.btn_modify_funds_pwd, "field 'modifyFundsBtn'", Button.class);
        modifyFundsPwdView = view;
        // Repeated clicks are dropped until the first one has been handled, so a quick double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tipsModifyFundsPwdTv = Utils.findRequiredViewAsType(source, R.id.tv_tips_modify_funds_pwd, "field 'tipsModifyFundsPwdTv'", TextView.class);
        target.tipsModifyPwdTv = Utils.findRequiredViewAsType(source, R.id.tv_tips_modify_pwd, "field 'tipsModifyPwdTv'", TextView.class);
        // The trade-password button has no field. modifyTradePwdView holds it only so unbind can
        // clear its listener.
        view = Utils.findRequiredView(source, R.id.btn_modify_trade_pwd, "method 'onClick'");
        modifyTradePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TradePwdMgr target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above instead of clearing
        // things twice.
        this.target = null;

        target.brokerNameTx = null;
        target.accountIdTx = null;
        target.brokerImage = null;
        target.modifyFundsBtn = null;
        target.tipsModifyFundsPwdTv = null;
        target.tipsModifyPwdTv = null;

        // The listeners reach the activity through target, so they are removed to let the activity
        // be released along with the views.
        modifyFundsPwdView.setOnClickListener(null);
        modifyFundsPwdView = null;
        modifyTradePwdView.setOnClickListener(null);
        modifyTradePwdView = null;
    }
}
