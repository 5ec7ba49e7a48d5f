/*
 * Lists OrderRecord2 rows and, when a row is tapped, hands its bound order to
 * TransactionFragment.cancelOrder. Each row and the WithDrawHeadVH header size eight columns with
 * the same screen-width fractions, so header and row columns line up.
 */
package com.test.iAppTrade.ui.transaction.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.RecyclerViewAdapterEx;
import com.test.iAppTrade.ui.transaction.TransactionFragment;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BindingUtil;
import unnamed.OrderRecord2;
import unnamed.WithDrawBinding;

public class WithDrawRecyclerViewAdapter extends RecyclerViewAdapterEx {

    /**
     * May be null, in which case getDataCount reports zero rows.
     */
    private List<OrderRecord2> items;
    /**
     * Receives the cancel requests raised by row taps.
     */
    private TransactionFragment fragment;

    public WithDrawRecyclerViewAdapter(List<OrderRecord2> items,TransactionFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Delegates to inflateWithDrawVH, which inflates layout_item_with_draw without attaching
        // it to parent and wraps its binding.
        return inflateWithDrawVH(parent, viewType);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindWithDrawVH((WithDrawVH) holder,position);
    }

    public WithDrawVH inflateWithDrawVH(ViewGroup parentView, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
        WithDrawBinding binding = BindingUtil.inflate(inflater, R.layout.layout_item_with_draw, parentView, false);
        return new WithDrawVH(binding);
    }

    public void bindWithDrawVH(final WithDrawVH holder,final int position) {
        // The listener uses the order taken when bound, so it matches the row as shown.
        final OrderRecord2 item = items.get(position);
        // The whole row view is the tap target for cancelling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the bound entry is null.
                if (item != null){
                    // Cancellation itself is left to the fragment; this listener neither removes
                    // the row nor refreshes the list.
                    fragment.cancelOrder(item);
                }
            }
        });
        holder.bindItem(items.get(position));
    }

    public static class WithDrawVH extends BaseViewHolder{
        WithDrawBinding binding;

        public WithDrawVH(WithDrawBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Screen width is read before the item is bound, then the eight columns are set. For
         * example, 1080 px gives 216 for 0.20 and 108 for 0.10, totalling 1.3 screen widths, or
         * 1404 px.
         */
        public void bindItem(OrderRecord2 item){
            int width = AppUtils.getScreenWidth(itemView.getContext());
            binding.setItem(item);
            binding.nameText.getLayoutParams().width = (int) (width * 0.20);
            binding.dirText.getLayoutParams().width = (int) (width * 0.10);
            binding.offsetText.getLayoutParams().width = (int) (width * 0.10);
            binding.priceText.getLayoutParams().width = (int) (width * 0.20);
            binding.volumeText.getLayoutParams().width = (int) (width * 0.20);
            binding.withDrawVolumeText.getLayoutParams().width = (int) (width * 0.20);
            binding.hedgeText.getLayoutParams().width = (int) (width * 0.10);
            binding.statusText.getLayoutParams().width = (int) (width * 0.20);
        }
    }

    /**
     * Header for the order list, sized by adjustColumnWidths after inflate.
     */
    public static class WithDrawHeadVH extends BaseViewHolder{
        public WithDrawHeadVH(View itemView) {
            super(itemView);
        }
        /**
         * Inflates layout_head_withdraw without attaching it, leaving the column widths as the
         * layout defines them.
         */
        public static WithDrawHeadVH inflate(ViewGroup parentView){
            LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
            View view = inflater.inflate(R.layout.layout_head_withdraw, parentView,false);
            return new WithDrawHeadVH(view);
        }
        /**
         * Looks up header views by id through getView and applies the same order and fractions as
         * WithDrawVH.bindItem; until this runs, the header keeps its layout widths.
         */
        public void adjustColumnWidths(){
            int width = AppUtils.getScreenWidth(itemView.getContext());
            getView(R.id.tv_instrument_name).getLayoutParams().width = (int) (width * 0.20);
            getView(R.id.tv_order_dir).getLayoutParams().width = (int) (width * 0.10);
            getView(R.id.tv_order_offset).getLayoutParams().width = (int) (width * 0.10);
            getView(R.id.tv_order_price).getLayoutParams().width = (int) (width * 0.20);
            getView(R.id.tv_order_volume).getLayoutParams().width = (int) (width * 0.20);
            getView(R.id.tv_with_draw_volume).getLayoutParams().width = (int) (width * 0.20);
            getView(R.id.tv_order_hedge).getLayoutParams().width = (int) (width * 0.10);
            getView(R.id.tv_withdraw_status).getLayoutParams().width = (int) (width * 0.20);

        }
    }

}
