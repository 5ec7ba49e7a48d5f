/*
 * Feeds one side of an option quote table to a RecyclerView. The isLeft flag given at construction
 * picks the row layout and binding class in createQuoteViewHolder and the matching bind path in
 * QuoteViewHolder. That bind path sets every cell to the given column width and paints the cells
 * with a colour taken from the instrument's option-future trend. The RecyclerView overrides only
 * delegate to createQuoteViewHolder and bindViewHolder.
 */
package com.test.iAppTrade.custom.view.quote;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingUtil;
import unnamed.ItemStatsBinding;
import unnamed.ItemSummaryBinding;
import unnamed.QuoteData;

public class OptionQuoteAdapter extends RecyclerView.Adapter {
    private List<InstrumentInfo> items = new ArrayList<>(10);

    /**
     * Holds the row binding as a generic type. The casts in bindLeft and bindRight depend on the
     * adapter creating ItemStatsBinding rows for the left side and ItemSummaryBinding rows for the
     * right side, with the same isLeft passed to bind.
     */
    static class QuoteViewHolder<T extends ViewDataBinding> extends BaseViewHolder {
        T binding;
        private InstrumentInfo info;

        public QuoteViewHolder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(boolean isLeft, int width, InstrumentInfo info) {
            // Stored before the side-specific binding runs, because both bind paths read the trend
            // from this field rather than from a parameter.
            this.info = info;
            if (isLeft) {
                bindLeft(info.quote, width);
            } else {
                bindRight(info.quote, width);
            }
        }

        private void bindLeft(QuoteData data, int width) {
            // There is one colour per row. The trend set by setOptionFutureColor is mapped by
            // QuoteData.trendColor, converted by getColor and applied as the background of all ten
            // cells. A row therefore shows a new trend only after it is rebound.
            final int color = getColor(QuoteData.trendColor(info.getOptionFutureColor()));
            ItemStatsBinding binding = (ItemStatsBinding) this.binding;
            binding.setItem(data);
            // Layout params are changed in place, and the new width takes effect in the row's next
            // layout pass.
            binding.noteText.getLayoutParams().width = width;
            binding.statusText.getLayoutParams().width = width;
            binding.percentText.getLayoutParams().width = width;
            binding.labelText.getLayoutParams().width = width;
            binding.detailText.getLayoutParams().width = width;
            binding.nameText.getLayoutParams().width = width;
            binding.priceText.getLayoutParams().width = width;
            binding.dateText.getLayoutParams().width = width;
            binding.qtyText.getLayoutParams().width = width;
            binding.totalText.getLayoutParams().width = width;

            binding.noteText.setBackgroundColor(color);
            binding.statusText.setBackgroundColor(color);
            binding.percentText.setBackgroundColor(color);
            binding.labelText.setBackgroundColor(color);
            binding.detailText.setBackgroundColor(color);
            binding.nameText.setBackgroundColor(color);
            binding.priceText.setBackgroundColor(color);
            binding.dateText.setBackgroundColor(color);
            binding.qtyText.setBackgroundColor(color);
            binding.totalText.setBackgroundColor(color);

        }

        private void bindRight(QuoteData data, int width) {
            // Same steps as bindLeft, applied to the right-side binding, with the same ten cells
            // and the same trend colour.
            final int color = getColor(QuoteData.trendColor(info.getOptionFutureColor()));
            ItemSummaryBinding binding = (ItemSummaryBinding) this.binding;
            binding.setItem(data);
            binding.noteText.getLayoutParams().width = width;
            binding.statusText.getLayoutParams().width = width;
            binding.percentText.getLayoutParams().width = width;
            binding.labelText.getLayoutParams().width = width;
            binding.detailText.getLayoutParams().width = width;
            binding.nameText.getLayoutParams().width = width;
            binding.priceText.getLayoutParams().width = width;
            binding.dateText.getLayoutParams().width = width;
            binding.qtyText.getLayoutParams().width = width;
            binding.totalText.getLayoutParams().width = width;

            binding.noteText.setBackgroundColor(color);
            binding.statusText.setBackgroundColor(color);
            binding.percentText.setBackgroundColor(color);
            binding.labelText.setBackgroundColor(color);
            binding.detailText.setBackgroundColor(color);
            binding.nameText.setBackgroundColor(color);
            binding.priceText.setBackgroundColor(color);
            binding.dateText.setBackgroundColor(color);
            binding.qtyText.setBackgroundColor(color);
            binding.totalText.setBackgroundColor(color);


        }
    }

    /**
     * A list shared with the caller and read on every getItemCount and bindViewHolder call, so the
     * caller's changes show after a notify.
     */
    private List<InstrumentInfo> instruments;


    private Context context;
    /**
     * Width in pixels given to every cell. OptionTQuoteView passes the measured strike price
     * column width here, so row cells line up with the header cells.
     */
    private int columnWidth;
    private boolean isLeft;
    /**
     * isLeft true selects the left layout and ItemStatsBinding, false the right one. The list is
     * held by reference, and changes to it appear after a notifyDataSetChanged.
     */
    public OptionQuoteAdapter(Context context, int columnWidth, List<InstrumentInfo> instruments, boolean isLeft) {
        this.instruments = instruments;
        this.context = context;
        this.columnWidth = columnWidth;
        this.isLeft = isLeft;
    }


    /**
     * viewType is ignored, so every row of one adapter uses the same layout.
     */
    public QuoteViewHolder createQuoteViewHolder(ViewGroup parent, int viewType) {
        if (isLeft) {
            ItemStatsBinding binding = BindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_item_option_left_quote, parent, false);
            return new QuoteViewHolder<>(binding);
        }

        ItemSummaryBinding binding = BindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_item_option_right_quote, parent, false);
        return new QuoteViewHolder<>(binding);
    }

    public void bindViewHolder(QuoteViewHolder holder, final int position) {
        // position must lie within instruments; the row shows whatever trend colour the instrument
        // carries at bind time.
        final InstrumentInfo info = instruments.get(position);
        holder.bind(isLeft, columnWidth, info);
    }



    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before any data is given.
        return instruments == null ? 0 : instruments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((QuoteViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuoteViewHolder(parent, viewType);
    }

};
