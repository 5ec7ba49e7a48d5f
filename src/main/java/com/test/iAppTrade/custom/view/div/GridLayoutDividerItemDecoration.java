/*
 * Draws divider lines in a RecyclerView laid out by a GridLayoutManager: a line under every
 * visible item, and a vertical line to the right of each item not in the last column.
 * getItemOffsets reserves that space and onDraw paints into it. Both find the column from the
 * adapter position modulo the span count, so they agree only while each item takes one span.
 */
package com.test.iAppTrade.custom.view.div;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.test.iAppTrade.R;

import unnamed.ResUtils;
import unnamed.DensityUtils;
import unnamed.AppUtils;

public class GridLayoutDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int dividerWidth;

    public GridLayoutDividerItemDecoration() {
        dividerPaint.setStrokeWidth(DensityUtils.dpToPx(1.0F));
        // The stroke width is 1 dp in pixels, and the int copy truncates it, so 2.625 becomes 2.
        // Offsets and vertical lines use the int, while horizontal lines use the float stroke
        // width.
        dividerWidth = (int) dividerPaint.getStrokeWidth();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(ResUtils.getColorSafe(AppUtils.getApplication(), R.color.setting_item_divider));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int itemPosition = getItemPosition(child, parent);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final float top = child.getBottom() + params.bottomMargin;
            final int bottom = (int) (top + dividerPaint.getStrokeWidth());

            final float left = child.getLeft() - params.leftMargin;
            // Extended by dividerWidth so the line also covers the corner below the vertical
            // divider on the right.
            final float right = child.getRight() + params.rightMargin + dividerWidth;
            c.drawRect(left, top, right, bottom, dividerPaint);

            // item 之间垂直分割线
            if (!isLastColumn(itemPosition, parent)) {
                final int vLeft = child.getRight() + params.rightMargin;
                final int vRight = vLeft + dividerWidth;
                c.save();
                c.drawRect(vLeft, child.getTop() - params.topMargin, vRight, child.getBottom() + params.bottomMargin,  dividerPaint);
                c.restore();
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = getItemPosition(view, parent);
        // Reserves space on the right for the vertical line except in the last column, and below
        // every item for the horizontal line.
        if (!isLastColumn(itemPosition, parent)) {
            outRect.set(0, 0, dividerWidth, dividerWidth);
        } else {
            outRect.set(0, 0, 0, dividerWidth);
        }
    }

    private int getItemPosition(View view, RecyclerView parent){
        return parent.getChildAdapterPosition(view);
    }

    private int getColumnCount(RecyclerView parent) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        return layoutManager.getSpanCount();
    }

    public boolean isLastColumn(int itemPosition, RecyclerView parent) {
        int columnCount = getColumnCount(parent);
        // With 3 columns, position 5 gives 5 % 3 = 2, the last column, while position 4 gives 1. A
        // view with no adapter position (-1) gives -1 and counts as not last.
        return (itemPosition % columnCount) == (columnCount - 1);
    }
}
