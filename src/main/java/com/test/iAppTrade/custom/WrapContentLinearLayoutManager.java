/*
 * Wraps LinearLayoutManager's layout pass in a try/catch and changes nothing else.
 */
package com.test.iAppTrade.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import unnamed.Logger;

/**
 * 列表数据在布局期间被刷新时，RecyclerView会抛出IndexOutOfBoundsException（Inconsistency detected），
 * 这里捕获并记录，不让应用崩溃
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception still propagates, and a
        // caught one ends that layout pass partway through.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.error("WrapContentLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
