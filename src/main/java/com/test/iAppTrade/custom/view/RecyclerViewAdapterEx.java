/*
 * Base RecyclerView adapter that can add an optional header row before the data and a single empty
 * row when there is no data. Subclasses supply the count, view types, holders and binding, all
 * using data-relative positions. This class shifts positions by one when a header exists and sends
 * header and empty rows to their ViewProducer. getItemCount sets showingEmpty, which
 * getItemViewType reads, so the count must be taken before types are requested, as RecyclerView
 * does.
 */
package com.test.iAppTrade.custom.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 数据为空时，可以显示一个空的item
 */

public abstract class RecyclerViewAdapterEx<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved view types. Subclass types must differ from both, but only a clash with TYPE_EMPTY
     * is detected.
     */
    protected static final int TYPE_HEADER = 0x20000000;
    protected static final int TYPE_EMPTY = 0x40000000;

    protected boolean showingEmpty;

    protected ViewProducer headerProducer;

    protected ViewProducer emptyProducer;

    public abstract void bindDataViewHolder(VH holder, int position);

    public abstract VH createDataViewHolder(ViewGroup parent, int viewType);

    public abstract int getDataCount();

    public abstract int getDataItemViewType(int position);

    protected void bindDataViewHolderWithPayloads(VH holder, int position, List<Object> payloads) {
        bindDataViewHolder(holder, position);
    }

    public void setHeaderProducer(ViewProducer producer) {
        // Setting the same instance again does nothing. Any real change refreshes the whole list,
        // because every data position shifts.
        if (headerProducer != producer) {
            headerProducer = producer;
            notifyDataSetChanged();
        }
    }

    public RecyclerViewAdapterEx() {
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so with a header and no data, position 0 is the header and
        // position 1 is the empty row.
        if (null != headerProducer && 0 == position) {
            return TYPE_HEADER;
        }

        if (showingEmpty) {
            return TYPE_EMPTY;
        }

        int dataType = getDataItemViewType(null != headerProducer ? position - 1 : position);
        if (dataType == TYPE_EMPTY) {
            throw new IllegalStateException(
                    "getViewType conflicts with original TYPE_EMPTY : " + dataType);
        }

        return dataType;
    }

    @Override
    public final int getItemCount() {
        int count = getDataCount();

        // Example: no data with both producers gives 2 rows. No data without an empty producer
        // gives just the header, or 0 rows. 5 items with a header gives 6 rows.
        if (count == 0 && null != emptyProducer) {
            showingEmpty = true;
            // header view should also be showed
            return null != headerProducer ? 2 : 1;
        }

        if (null != headerProducer) {
            count = count + 1;
        }

        showingEmpty = false;

        return count;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return emptyProducer.createViewHolder(parent);
        }

        if (viewType == TYPE_HEADER) {
            return headerProducer.createViewHolder(parent);
        }

        return createDataViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            emptyProducer.bindViewHolder(holder);
            return;
        }

        if (holder.getItemViewType() == TYPE_HEADER) {
            headerProducer.bindViewHolder(holder);
            return;
        }

        bindDataViewHolder((VH) holder, null != headerProducer ? position - 1 : position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            emptyProducer.bindViewHolder(holder);
            return;
        }

        if (holder.getItemViewType() == TYPE_HEADER) {
            headerProducer.bindViewHolder(holder);
            return;
        }
        bindDataViewHolderWithPayloads((VH) holder, null != headerProducer ? position - 1 : position, payloads);
    }
}
