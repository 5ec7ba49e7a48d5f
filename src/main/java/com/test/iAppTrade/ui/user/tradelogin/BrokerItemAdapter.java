/*
 * RecyclerView adapter for the broker list, built on IndexAdapter, which holds the data list and
 * serves getItem and indexOfTitle. Each row is inflated from layout_item_brokers and shows a
 * BrokerFront's display name. A row click passes the bound position to the listener registered
 * with setOnItemClickListener, and the caller uses that position to look the item up in its own
 * list.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.index.IndexAdapter;
import com.test.iAppTrade.module.packets.response.BrokerInfo;

import java.util.List;

public class BrokerItemAdapter extends IndexAdapter {

    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes createItemHolder produced every holder; no other view types are
        // created.
        bindItemHolder((ItemVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BrokerItemAdapter(List dataList) {
        super(dataList);
    }

    public ItemVH createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_brokers, parent, false);
        return new ItemVH(itemView);
    }

    /**
     * Sets the row's click listener after setBrokerName has run. setBrokerName installs a click
     * listener that does nothing, so this listener must come second to replace it; the other order
     * would make taps do nothing.
     */
    public void bindItemHolder(ItemVH holder, final int position) {
        BrokerInfo.BrokerFront front = (BrokerInfo.BrokerFront) getItem(position);
        holder.setBrokerName(front.getBrokerFrontShowName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener is registered is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class ItemVH extends BaseViewHolder {

        public ItemVH(View itemView) {
            super(itemView);
        }

        /**
         * Also replaces itemView's click listener with one that does nothing; bindItemHolder
         * overrides it straight afterwards.
         */
        public void setBrokerName(String brokerName) {
            ((TextView) getView(R.id.broker_name)).setText(brokerName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * 注册一个条目被点击的事件监听
     */
    public interface OnItemClickListener {

        /**
         * 被点击时触发的行为
         */
        void onItemClick(int position);
    }

}
