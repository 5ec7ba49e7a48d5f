/*
 * Shared base for the order-history row holders. The adapter passes each row's OrderBase to
 * setOrderRecord, which stores it and calls the subclass's refreshView to fill the views. The
 * stored record is also what the cancel dialog's confirm action works on. getTimeTypeLabel gives
 * every subclass one status-to-label mapping for the time row.
 */
package com.test.iAppTrade.ui.user.cloudOrder.history.adapter;

import android.view.View;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;

import unnamed.MDialogManager;
import unnamed.OrderBase;
import unnamed.OrderTriggerStatus;
import unnamed.ValueUtils;

/**
 * Base item viewHolder of {@link ConditionOrderRecordAdapter}
 */

public abstract class BaseCloudOrderRecordVH<RC extends OrderBase> extends BaseViewHolder {

    protected RC orderRecord;
    /**
     * Kept so subclasses can apply it to their SwipeLayout; it is fixed for each holder at
     * construction.
     */
    protected boolean swipeEnabled;

    public BaseCloudOrderRecordVH(View itemView, boolean swipeEnabled) {
        super(itemView);
        this.swipeEnabled = swipeEnabled;
    }

    public void setOrderRecord(RC orderRecord) {
        // Must be stored before refreshView runs, because every subclass's refreshView reads
        // orderRecord.
        this.orderRecord = orderRecord;
        refreshView();
    }

    protected abstract void refreshView();

    //撤单
    protected void showCancelDialog() {
        String title = getString(R.string.app_notice);
        MDialogManager.showOrderDialog(itemView.getContext(), title,
                orderRecord.getConfirmMessage(), new MDialogManager.ClickCallback() {
                    @Override
                    public void onClick() {
                        // Only the onClick callback deletes the record. It reads orderRecord when
                        // clicked, so it acts on the row bound at that moment.
                        orderRecord.delete();
                    }
                }, null);
    }

    /**
     * 成交时间条目标题
     */
    protected String getTimeTypeLabel(OrderTriggerStatus status) {
        if (status == OrderTriggerStatus.EXECUTE
                || status == OrderTriggerStatus.EXECUTE_SUCCESS
                || status == OrderTriggerStatus.EXECUTE_FAIL
                || status == OrderTriggerStatus.POSITION_NOT_ENOUGH) {
            return "触发时间";
        } else if (status == OrderTriggerStatus.EXPIRE) {
            return "过期时间";
        } else if (status == OrderTriggerStatus.ACTION) {
            return "撤单时间";
        }
        // NOT_EXECUTE, null and any status not matched above get the empty label.
        return ValueUtils.EMPTY;
    }

}
