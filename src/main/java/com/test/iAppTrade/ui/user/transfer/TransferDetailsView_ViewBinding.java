/*
 * Binds TransferDetailsView's recyclerView and ivPlace fields to views found by id in the source
 * view, failing if either is missing or has the wrong type. unbind clears both fields.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class TransferDetailsView_ViewBinding implements Unbinder {
    private TransferDetailsView target;

    @UiThread
    public TransferDetailsView_ViewBinding(TransferDetailsView target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.transfer_detail, "field 'recyclerView'", RecyclerView.class);
        target.ivPlace = Utils.findRequiredViewAsType(source, R.id.iv_place, "field 'ivPlace'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferDetailsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind call throw
        // IllegalStateException.
        this.target = null;

        target.recyclerView = null;
        target.ivPlace = null;
    }
}
