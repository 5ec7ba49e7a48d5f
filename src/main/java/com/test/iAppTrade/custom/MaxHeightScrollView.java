/*
 * A ScrollView whose measured height is capped by a styled attribute, while shorter content keeps
 * its own height.
 */
package com.test.iAppTrade.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.test.iAppTrade.R;

import unnamed.DensityUtils;

/**
 *  自定义最大高度的ScrollView
 */

public class MaxHeightScrollView extends ScrollView {
    /**
     * Read only in onMeasure, so a value set later takes effect at the next measure pass.
     */
    public int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // It defaults to 370dp, converted to pixels.
        maxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightScrollView_mhsv00_maxHeight, DensityUtils.dpToPx(370.0F));
        // The TypedArray has to be recycled once read; maxHeight is already copied out by then.
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced rather than combined. AT_MOST lets 200px of content
        // stay 200px under a 1000px cap, but the parent's own height limit is ignored.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
