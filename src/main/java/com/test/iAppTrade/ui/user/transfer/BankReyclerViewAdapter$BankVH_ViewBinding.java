/*
 * Fills and clears the view fields of a BankReyclerViewAdapter.BankVH row holder. The constructor
 * finds each of the seven row views by id in the inflated row and stores it on the holder. unbind
 * nulls all seven and throws IllegalStateException if it is called a second time.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class BankReyclerViewAdapter$BankVH_ViewBinding implements Unbinder {
    private BankReyclerViewAdapter.BankVH target;

    @UiThread
    public BankReyclerViewAdapter$BankVH_ViewBinding(BankReyclerViewAdapter.BankVH target, View source) {
        // Kept only so that unbind can reach the holder; null means the holder is already unbound.
        this.target = target;

        // Each lookup throws if the id is absent from the row layout or the view has a different
        // class. A layout change that drops or retypes one of these views therefore fails as soon
        // as the holder is created.
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.llBankContainer = Utils.findRequiredViewAsType(source, R.id.ll_bank_container, "field 'llBankContainer'", LinearLayout.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankReyclerViewAdapter.BankVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above catches a second call.
        this.target = null;

        target.ivBank = null;
        target.tvBankName = null;
        target.tvBankAccount = null;
        target.ivArrow = null;
        target.llBankContainer = null;
        target.ivCheck = null;
        target.rlContainer = null;
    }
}
