/*
 * Binds the five TextViews of a TransferFlowAdapter.VH row (bank name, time, type, amount and
 * result) to views found by id in the row view. It fails on any missing or mistyped view. unbind
 * clears all five fields.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class TransferFlowAdapter$VH_ViewBinding implements Unbinder {
    private TransferFlowAdapter.VH target;

    @UiThread
    public TransferFlowAdapter$VH_ViewBinding(TransferFlowAdapter.VH target, View source) {
        this.target = target;

        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_tsf_item_bank_name, "field 'tvBankName'", TextView.class);
        target.tvTsfTime = Utils.findRequiredViewAsType(source, R.id.tv_tsf_item_time, "field 'tvTsfTime'", TextView.class);
        target.tvTsfType = Utils.findRequiredViewAsType(source, R.id.tv_tsf_item_type, "field 'tvTsfType'", TextView.class);
        target.tvTsfMoney = Utils.findRequiredViewAsType(source, R.id.tv_tsf_item_money, "field 'tvTsfMoney'", TextView.class);
        target.tvTsfResult = Utils.findRequiredViewAsType(source, R.id.tv_tsf_item_result, "field 'tvTsfResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferFlowAdapter.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind call throw
        // IllegalStateException.
        this.target = null;

        target.tvBankName = null;
        target.tvTsfTime = null;
        target.tvTsfType = null;
        target.tvTsfMoney = null;
        target.tvTsfResult = null;
    }
}
