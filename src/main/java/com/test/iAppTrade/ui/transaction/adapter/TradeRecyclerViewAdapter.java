/*
 * Lists TradeRecord rows, each bound through a StockInfoBinding whose columns are sized as
 * fractions of screen width. TradeHeadVH is a separate header row whose adjustColumnWidths applies
 * the same fraction sequence, so header and row columns keep matching widths.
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

import unnamed.AppUtils;
import unnamed.BindingUtil;
import unnamed.StockInfoBinding;
import unnamed.TradeRecord;

public class TradeRecyclerViewAdapter extends RecyclerViewAdapterEx {

    /**
     * May be null, in which case getDataCount reports no rows.
     */
    private List<TradeRecord> items;

    public TradeRecyclerViewAdapter(List<TradeRecord> items) {
        this.items = items;
    }

    @Override
    public int getDataItemViewType(int position) {
        // There is a single view type, so every data holder is a TradeVH and the cast in
        // bindDataViewHolder holds.
        return 0;
    }

    @Override
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Delegates to inflateTradeVH, which inflates layout_item_trade without attaching it to
        // parent and wraps its binding.
        return inflateTradeVH(parent, viewType);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTradeVH((TradeVH) holder,position);
    }

    public TradeVH inflateTradeVH(ViewGroup parentView, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
        StockInfoBinding binding = BindingUtil.inflate(inflater, R.layout.layout_item_trade, parentView, false);
        return new TradeVH(binding);
    }

    public void bindTradeVH(final TradeVH holder,final int position) {
        // Trade rows get no click listeners; only the item is bound.
        final TradeRecord item = items.get(position);
        holder.bindItem(item);
    }

    public static class TradeVH extends BaseViewHolder{
        StockInfoBinding binding;

        public TradeVH(StockInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindItem(final TradeRecord item){
            binding.setItem(item);
            // Widths come from the binding root's context. For example, 1080 px gives 216 for 0.20
            // and 108 for 0.10, and the seven columns total 1.1 screen widths, or 1188 px.
            int width = AppUtils.getScreenWidth(binding.getRoot().getContext());
            binding.nameText.getLayoutParams().width = (int) (width * 0.20);
            binding.codeText.getLayoutParams().width = (int) (width * 0.10);
            binding.changeText.getLayoutParams().width = (int) (width * 0.10);
            binding.volumeText.getLayoutParams().width = (int) (width * 0.20);
            binding.openText.getLayoutParams().width = (int) (width * 0.20);
            binding.timeText.getLayoutParams().width = (int) (width * 0.20);
            binding.priceText.getLayoutParams().width = (int) (width * 0.10);
        }
    }

    /**
     * Header holder whose inflate only builds the view; column widths change only when
     * adjustColumnWidths runs.
     */
    public static class TradeHeadVH extends BaseViewHolder{
        public TradeHeadVH(View itemView) {
            super(itemView);
        }
        public static TradeHeadVH inflate(ViewGroup parentView){
            LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
            View view = inflater.inflate(R.layout.layout_head_trade, parentView,false);
            return new TradeHeadVH(view);
        }
        public void adjustColumnWidths(){
            // Looks up each header view by id through getView and applies the same fraction order
            // as TradeVH.bindItem: 0.20, 0.10, 0.10, 0.20, 0.20, 0.20, 0.10.
            int width = AppUtils.getScreenWidth(itemView.getContext());
            getView(R.id.tv_instrument_name).getLayoutParams().width = (int) (width * 0.20);
            getView(R.id.tv_order_dir).getLayoutParams().width = (int) (width * 0.10);
            getView(R.id.tv_order_offset).getLayoutParams().width = (int) (width * 0.10);
            getView(R.id.tv_trade_price).getLayoutParams().width = (int) (width * 0.20);
            getView(R.id.tv_trade_volume).getLayoutParams().width = (int) (width * 0.20);
            getView(R.id.tv_trade_time).getLayoutParams().width = (int) (width * 0.20);
            getView(R.id.tv_order_hedge).getLayoutParams().width = (int) (width * 0.10);
        }
    }

}
