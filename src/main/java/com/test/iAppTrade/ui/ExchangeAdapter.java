/*
 * Shows a list of SupportExchange entries as single-text rows and posts a SupportExchangeEvent
 * when a row is clicked. The data-holder hooks delegate to createHolder and bindHolder, which
 * inflate layout_item_simple into an EV holder and fill it with the exchange name. Every row uses
 * view type 0, matching the single holder class.
 */
package com.test.iAppTrade.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.RecyclerViewAdapterEx;
import com.test.iAppTrade.module.instrument.SupportExchange;

import java.util.List;

import unnamed.EventDispatch;

public class ExchangeAdapter extends RecyclerViewAdapterEx {

    public static class EV extends BaseViewHolder {
        /**
         * Filled by ExchangeAdapter$EV_ViewBinding from the tv_simple view.
         */
        @BindView(R.id.tv_simple)
        TextView tv;

        public EV(View itemView) {
            super(itemView);
        }

        public void setExchangeName(String name) {
            tv.setText(name);
        }
    }

    /**
     * Kept by reference, not copied; a null list counts as zero rows in getDataCount.
     */
    private List<SupportExchange> exchanges;

    public ExchangeAdapter(List<SupportExchange> exchanges) {
        this.exchanges = exchanges;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createDataViewHolder only ever returns EV holders.
        bindHolder((EV) holder, position);
    }

    @Override
    public int getDataCount() {
        return exchanges == null ? 0 : exchanges.size();
    }

    public EV createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_simple, parent, false);
        return new EV(itemView);
    }

    public void bindHolder(EV holder, final int position) {
        holder.setExchangeName(exchanges.get(position).getExchangeName());
        // A new listener is set on each bind, replacing the one left on a recycled view, and it
        // captures the position given at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The entry is read from the list when the click happens, using the position
                // captured at bind time.
                EventDispatch.postIfRegistered(new EventDispatch.SupportExchangeEvent(exchanges.get(position)));
            }
        });
    }

    @Override
    public int getDataItemViewType(int position) {
        // The only view type, so every row is built by createHolder as an EV.
        return 0;
    }
}
