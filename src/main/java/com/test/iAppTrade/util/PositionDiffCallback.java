/*
 * Compares two snapshots of instrument positions for DiffUtil, so a list can be updated by
 * changing only the rows that differ. DiffUtil first asks for both list sizes, then calls
 * areItemsTheSame to pair old and new rows, and calls areContentsTheSame only for paired rows to
 * decide whether a row must be redrawn.
 */
package com.test.iAppTrade.util;

import android.support.v7.util.DiffUtil;
import android.util.Log;

import java.util.List;

import unnamed.InstrumentPosition;

public class PositionDiffCallback extends DiffUtil.Callback {

    private List<InstrumentPosition> oldItems;
    private List<InstrumentPosition> newItems;

    public PositionDiffCallback() {
    }

    /**
     * Either list may be null; the size methods then report 0, so DiffUtil never asks the item
     * methods for an entry from that list.
     */
    public PositionDiffCallback(List<InstrumentPosition> oldItems, List<InstrumentPosition> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        int size = oldItems == null ? 0 : oldItems.size();
        Log.e("DiffCallback", "久数据长度" + size);
        return size;
    }

    @Override
    public int getNewListSize() {
        int size = newItems == null ? 0 : newItems.size();
        Log.e("DiffCallback", "新数据长度" + size);
        return size;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // 这里返回ture就流转到areContentsTheSame这个方法中对比
        InstrumentPosition oldItem = oldItems.get(oldItemPosition);
        InstrumentPosition newItem = newItems.get(newItemPosition);
        // Two rows count as the same item when compareInstruments returns 0, whatever their
        // quantities are.
        return oldItem.compareInstruments(newItem) == 0;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        InstrumentPosition oldItem = oldItems.get(oldItemPosition);
        InstrumentPosition newItem = newItems.get(newItemPosition);
        // Contents are equal only if all five quantity getters match, so a change in any one of
        // them marks the row as changed.
        return oldItem.getTotalPos() == newItem.getTotalPos()
                && oldItem.getTotalTdPos() == newItem.getTotalTdPos()
                && oldItem.getTotalYdPos() == newItem.getTotalYdPos()
                && oldItem.getYdCloseQty() == newItem.getYdCloseQty()
                && oldItem.getTdCloseQty() == newItem.getTdCloseQty();
    }
}
