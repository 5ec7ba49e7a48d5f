/*
 * Lists order records in a RecyclerView through a data-binding row and turns a tap on a row into a
 * toast event. RecyclerViewAdapterEx calls the data methods here. Each row's holder sets the bound
 * order and sizes its columns as fractions of screen width. OrderHeadVH sizes a header row with
 * the same fractions, so the headers line up with the row columns.
 */
package com.test.iAppTrade.ui.transaction.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.RecyclerViewAdapterEx;

import java.util.List;

import unnamed.EventDispatch;
import unnamed.OrderRecord;
import unnamed.BindingUtil;
import unnamed.ToastManager;
import unnamed.AppUtils;
import unnamed.OrderItemBinding;

public class OrderRecyclerViewAdapter extends RecyclerViewAdapterEx {
    private List<OrderRecord> orders;

    public OrderRecyclerViewAdapter(List<OrderRecord> orders) {
        this.orders = orders;
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty, so no row is created.
        return orders == null ? 0 : orders.size();
    }


    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }


    @Override
    public int getDataItemViewType(int position) {
        // All data rows share one view type.
        return 0;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrderViewHolder((OrderVH) holder, position);
    }

    public OrderVH createOrderViewHolder(ViewGroup parent, int viewType) {
        // The generic binding returned by BindingUtil is cast to OrderItemBinding, so the cast
        // fails unless the inflated layout yields that binding type.
        OrderItemBinding binding = (OrderItemBinding) BindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_item_order, parent, false);
        return new OrderVH(binding);
    }

    public void bindOrderViewHolder(OrderVH holder, final int position) {
        holder.bindOrder(orders.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status values 0x30 through 0x35 inclusive switch the toast type from 73728 to
                // 69632. For example, status 0x32 gives 69632 and 0x36 keeps 73728.
                int type = 73728;
                if (orders.get(position).status >= 0x30 && orders.get(position).status <= 0x35) {
                    type = 69632;
                }
                // The record is looked up again by the position captured at bind time, and its
                // message field is read at tap time rather than at bind time.
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(
                        new ToastManager.ToastMessage(orders.get(position).message.get(), type)));
            }
        });
    }


    public static class OrderHeadVH extends BaseViewHolder {
        public OrderHeadVH(View itemView) {
            super(itemView);
        }

        public static OrderHeadVH createHeadViewHolder(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_head_order, parent, false);
            return new OrderHeadVH(v);
        }

        /**
         * Widths follow screen width: on a 1080-pixel screen, wide columns get 216, narrow ones
         * 108 and the status detail 432. Seven wide columns, three narrow ones and the detail
         * column add up to 2.1 screen widths.
         */
        public void bindHeadWidths() {
            int screenWidth = AppUtils.getScreenWidth(itemView.getContext());
            int wide = (int) (screenWidth * 0.2);
            int narrow = (int) (screenWidth * 0.1);
            getView(R.id.tv_instrument_name).getLayoutParams().width = wide;
            getView(R.id.tv_order_dir).getLayoutParams().width = narrow;
            getView(R.id.tv_order_offset).getLayoutParams().width = narrow;
            getView(R.id.tv_order_status).getLayoutParams().width = wide;
            getView(R.id.tv_order_price).getLayoutParams().width = wide;
            getView(R.id.tv_order_volume).getLayoutParams().width = wide;
            getView(R.id.tv_order_trade_volume).getLayoutParams().width = wide;
            getView(R.id.tv_with_draw_volume).getLayoutParams().width = wide;
            getView(R.id.tv_order_time).getLayoutParams().width = wide;
            getView(R.id.tv_order_hedge).getLayoutParams().width = narrow;
            getView(R.id.tv_order_status_detail).getLayoutParams().width = (int) (screenWidth * 0.4);
        }
    }

    public static class OrderVH extends BaseViewHolder {
        /**
         * Binding for one row; it holds the order variable and the column views.
         */
        OrderItemBinding binding;

        public OrderVH(OrderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Column widths are set on every bind using the same fractions as bindHeadWidths, so each
         * row's cells stay aligned with the header. Changing the fractions in one place without
         * the other breaks that alignment.
         */
        public void bindOrder(OrderRecord data) {
            binding.setOrder(data);
            int screenWidth = AppUtils.getScreenWidth(binding.getRoot().getContext());
            int wide = (int) (screenWidth * 0.2);
            int narrow = (int) (screenWidth * 0.1);
            binding.tvInstrumentName.getLayoutParams().width = wide;
            binding.tvOrderDir.getLayoutParams().width = narrow;
            binding.tvOrderOffset.getLayoutParams().width = narrow;
            binding.tvOrderStatus.getLayoutParams().width = wide;
            binding.tvOrderPrice.getLayoutParams().width = wide;
            binding.tvOrderVolume.getLayoutParams().width = wide;
            binding.tvOrderTradeVolume.getLayoutParams().width = wide;
            binding.tvWithDrawVolume.getLayoutParams().width = wide;
            binding.tvOrderTime.getLayoutParams().width = wide;
            binding.tvOrderHedge.getLayoutParams().width = narrow;
            binding.tvOrderStatusDetail.getLayoutParams().width = (int) (screenWidth * 0.4);
        }
    }


}
