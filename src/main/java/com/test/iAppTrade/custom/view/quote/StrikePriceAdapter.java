/*
 * Turns a list of instruments into a RecyclerView of single-text rows. onCreateViewHolder inflates
 * layout_item_stick_price into a StickPriceViewHolder. onBindViewHolder casts the holder back and
 * writes the formatted text into tv_stick_p.
 */
package com.test.iAppTrade.custom.view.quote;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.List;

import unnamed.NumberUtils;

/**
 * One row per InstrumentInfo, showing its info.sp formatted by NumberUtils.formatDouble to the
 * precision of decimals (the price tick). The list is held as given, and a null list yields no rows.
 */
public class StrikePriceAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<InstrumentInfo> items;
    private double decimals;

    public StrikePriceAdapter(Context context, List<InstrumentInfo> items, double decimals) {
        this.context = context;
        this.items = items;
        this.decimals = decimals;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStickPriceViewHolder(parent, viewType);
    }

    public StickPriceViewHolder createStickPriceViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        return new StickPriceViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_stick_price, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createStickPriceViewHolder builds a StickPriceViewHolder for
        // every viewType.
        bindViewHolder((StickPriceViewHolder) holder, position);
    }

    public void bindViewHolder(StickPriceViewHolder holder, int position) {
        // Only reached when getItemCount returned a positive size, so items is non-null here.
        InstrumentInfo item = items.get(position);
        TextView tvSticPrice = holder.getView(R.id.tv_stick_p);
        tvSticPrice.setText(NumberUtils.formatDouble(item.info.sp, decimals));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class StickPriceViewHolder extends BaseViewHolder {

        public StickPriceViewHolder(View view) {
            super(view);
        }
    }

}
