/*
 * Base RecyclerView holder that binds ButterKnife fields on construction and offers id-based
 * helpers. getView looks views up through a per-holder cache, and the text and color setters use
 * it, doing nothing when the id finds no view. Resource lookups return a fallback value instead of
 * throwing.
 */
package com.test.iAppTrade.custom.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.ValueUtils;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; because holders are rebound to new data, repeated lookups on the same item
     * view skip findViewById.
     */
    protected SparseArray<View> viewCache = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends View> T getView(@IdRes int resId) {
        // View.NO_ID names no view, so there is nothing to look up.
        if (resId == View.NO_ID) {
            return null;
        }

        View view = viewCache.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
        }
        // A miss stores null, which the next call treats as uncached, so absent ids are searched
        // again each time.
        viewCache.put(resId, view);
        return (T) view;
    }

    public String getString(@StringRes int resId) {
        try {
            return itemView.getContext().getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
        }
        // A missing string resource yields ValueUtils.EMPTY rather than an exception.
        return ValueUtils.EMPTY;
    }

    public void setTextColor(@IdRes int resId, @ColorInt int textColor) {
        TextView tv = getView(resId);
        if (tv != null) {
            tv.setTextColor(textColor);
        }
    }

    public void setTextColorById(@IdRes int resId, @ColorRes int colorRes) {
        // Resolves through getColor, so an unknown color resource paints the text white.
        setTextColor(resId, getColor(colorRes));
    }

    public void setText(@IdRes int resId, CharSequence text) {
        TextView tv = getView(resId);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public int getColor(@ColorRes int colorRes) {
        try {
            return itemView.getContext().getResources().getColor(colorRes);
        } catch (Resources.NotFoundException e) {
        }
        // White is the fallback when the color resource is not found.
        return Color.WHITE;
    }
}
