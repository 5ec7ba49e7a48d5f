/*
 * Contract for creating and binding one extra adapter row, such as RecyclerViewAdapterEx's header
 * or empty row, plus a bare holder that just wraps a view.
 */
package com.test.iAppTrade.custom.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter 里面的view producer,从而也就知道了如何绑定数据
 * <p>
 * 比较简单的 recycler view adapter
 */

public interface ViewProducer {

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder vh);

    class DefaultEmptyViewHolder extends RecyclerView.ViewHolder {
        protected DefaultEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
