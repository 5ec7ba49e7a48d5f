/*
 * RecyclerView adapter that lists cloud-order history records, all of one ConditionOrderType
 * chosen at construction. onCreateViewHolder picks the layout and holder class from that type
 * alone. onBindViewHolder hands the record at the row's position to the holder, which then redraws
 * itself. The swipe flag is passed unchanged into every holder the adapter creates.
 */
package com.test.iAppTrade.ui.user.cloudOrder.history.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.iAppTrade.R;

import java.util.List;

import unnamed.ConditionOrderType;
import unnamed.OrderBase;

/**
 * 条件单记录adapter
 */
public class ConditionOrderRecordAdapter<T extends OrderBase> extends
        RecyclerView.Adapter<BaseCloudOrderRecordVH> {

    /**
     * The caller's list is kept by reference, so later changes to it show up in getItemCount and
     * in binding; a null list counts as empty.
     */
    private List<T> records;
    private ConditionOrderType orderType;
    private boolean swipeEnabled;

    public ConditionOrderRecordAdapter(List<T> records,
                                       ConditionOrderType orderType, boolean swipeEnabled) {
        this.records = records;
        this.orderType = orderType;
        this.swipeEnabled = swipeEnabled;
    }

    // Override methods
    @Override
    public BaseCloudOrderRecordVH onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseCloudOrderRecordVH holder, int position) {
        bindRecordViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }


    // Methods
    public BaseCloudOrderRecordVH createRecordViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (orderType) {
            case Condition_Price: {
                view = layoutInflater.inflate(R.layout.layout_item_condition_order_record,
                        parent, false);
                return new ConditionOrderRecordVH(view, swipeEnabled);
            }
            case Condition_Time: {
                view = layoutInflater.inflate(R.layout.layout_item_condition_order_record,
                        parent, false);
                return new ConditionOrderRecordVH(view, swipeEnabled);
            }
            case Terminate_Profit: {
                view = layoutInflater.inflate(R.layout.layout_item_termiante_order_record,
                        parent, false);
                return new TerminateOrderRecordVH(view, swipeEnabled);
            }
            case Terminate_Loss: {
                view = layoutInflater.inflate(R.layout.layout_item_termiante_order_record,
                        parent, false);
                return new TerminateOrderRecordVH(view, swipeEnabled);
            }
            case Float_Profit: {
                view = layoutInflater.inflate(R.layout.layout_item_termiante_floatprofit_order_record,
                        parent, false);
                return new TerminateFloatProfitOrderRecordVH(view, swipeEnabled);
            }
        }
        return null;
    }

    public void bindRecordViewHolder(BaseCloudOrderRecordVH holder, int position) {
        // RecyclerView supplies a position below getItemCount, so it indexes records directly.
        holder.setOrderRecord(records.get(position));
    }
}
