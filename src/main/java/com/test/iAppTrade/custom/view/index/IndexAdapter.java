/*
 * Base RecyclerView adapter for an indexed list, where each item supplies a title and the
 * decoration in this package groups rows by that title. Subclasses create and bind the view
 * holders, and this class holds the list. A null or empty list gives a count of 0, an empty title
 * and a null item rather than an exception.
 */
package com.test.iAppTrade.custom.view.index;

import android.support.v7.widget.RecyclerView;

import com.test.iAppTrade.custom.view.BaseViewHolder;

import java.util.List;

import unnamed.IndexEntity;
import unnamed.ValueUtils;

public abstract class IndexAdapter<T extends IndexEntity, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items;

    /**
     * <p>Attention: must sort the item by index title.</p>
     */
    public IndexAdapter(List<T> items) {
        // Sorting matters because IndexDecoration starts a new section wherever a title differs
        // from the previous row's. In an unsorted list the same title would get several headers.
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public String getTitleAt(int adapterPosition) {
        if (items == null || items.isEmpty()) {
            return ValueUtils.EMPTY;
        }
        // A non-empty list with an out-of-range position throws, as List.get does.
        return items.get(adapterPosition).getIndexTitle();
    }

    public int indexOfTitle(String title) {
        if (items == null) return -1;
        // A linear scan that returns the first position whose title equals the argument.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIndexTitle().equals(title)) {
                return i;
            }
        }
        return -1;
    }

    public T getItem(int adapterPosition) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(adapterPosition);
    }

    public int getSectionPosition(int adapterPosition) {
        if (items == null) {
            return -1;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
