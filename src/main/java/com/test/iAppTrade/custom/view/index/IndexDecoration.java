/*
 * Draws section headers for a RecyclerView whose adapter is an IndexAdapter. getItemOffsets
 * reserves barHeight pixels above each row that starts a section, and onDraw paints a background
 * bar and the title into that gap. onDrawOver then paints a bar pinned at the top padding, showing
 * the first visible row's title. Because it runs after the children draw, this bar stays on top.
 * Sizes and colors come from a DecorationConfig, and both draw passes share the same two paints.
 */
package com.test.iAppTrade.custom.view.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.test.iAppTrade.R;

import unnamed.TextPaintUtils;

public class IndexDecoration extends RecyclerView.ItemDecoration {
    private DecorationConfig config;
    private TextPaint textPaint;
    private Paint backgroundPaint;

    public IndexDecoration(DecorationConfig config) {
        this.config = config;
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(config.textSize);
        textPaint.setColor(config.textColor);


        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(config.backgroundColor);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Any other adapter, or an empty list, leaves the list undecorated.
        if (parent.getAdapter() == null || !(parent.getAdapter() instanceof IndexAdapter)) {
            return;
        }
        IndexAdapter adapter = (IndexAdapter) parent.getAdapter();
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            // This uses the same test as getItemOffsets, so each bar lands exactly in the gap that
            // was reserved for it.
            if (this.isHeader(child, parent)) {
                drawHeader(c, parent, child, adapter.getTitleAt(adapterPosition));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getAdapter() == null || !(parent.getAdapter() instanceof IndexAdapter)) {
            return;
        }
        IndexAdapter adapter = (IndexAdapter) parent.getAdapter();
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }
        // The topmost visible child supplies the title for the pinned bar.
        View firstChild = parent.getChildAt(0);
        int adapterPosition = parent.getChildAdapterPosition(firstChild);
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // The save here and the restore below keep the optional translate from shifting later
        // drawing.
        c.save();

        int sectionPosition = adapter.getSectionPosition(adapterPosition);
        // The section row's child index is its distance from the first visible position. If its
        // top is within two bar heights, the pinned bar moves up by the difference. For example,
        // with a 78px bar and a top of 100, it moves up 100 - 156 = 56px.
        if (sectionPosition != -1 && sectionPosition - adapterPosition < parent.getChildCount()) {
            View activeChild = parent.getChildAt(sectionPosition - adapterPosition);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) activeChild.getLayoutParams();
            int activeChildTop = activeChild.getTop() - lp.bottomMargin - parent.getPaddingTop();
            if (activeChildTop < config.barHeight * 2) {
                c.translate(0, activeChildTop - config.barHeight * 2);
            }
        }
        // Colors and text size are reapplied every frame from the config, since drawHeader uses
        // the same paints.
        backgroundPaint.setColor(config.backgroundColor);
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + config.barHeight,
                backgroundPaint);


        textPaint.setTextSize(config.textSize);
        textPaint.setColor(config.textColor);
        // The x offset matches drawHeader's, and the baseline is taken from the bar's vertical
        // center.
        c.drawText(adapter.getTitleAt(adapterPosition),
                parent.getPaddingLeft() + firstChild.getPaddingLeft() + config.textPadding,
                TextPaintUtils.getTextBaselineY(
                        parent.getPaddingTop() + config.barHeight / 2, textPaint),
                textPaint);
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isHeader(view, parent)) {
            // The top offset pushes the header row down by barHeight, leaving the strip that
            // onDraw fills.
            outRect.set(0, config.barHeight, 0, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, View child, String label) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The bar spans the reserved gap, from barHeight above the child's top (less its bottom
        // margin) down to that top.
        c.drawRect(parent.getPaddingLeft(), child.getTop() - lp.bottomMargin - config.barHeight,
                parent.getWidth() - parent.getPaddingRight(), child.getTop() - lp.bottomMargin,
                backgroundPaint);


        // barHeight / 2 is integer division, so an odd height rounds the center down.
        float baseline = child.getTop() - lp.bottomMargin - config.barHeight / 2;
        c.drawText(label, parent.getPaddingLeft() + child.getPaddingLeft() + config.textPadding,
                TextPaintUtils.getTextBaselineY(baseline, textPaint),
                textPaint);
    }

    private boolean isHeader(View itemView, RecyclerView parent) {
        if (parent.getAdapter() == null || !(parent.getAdapter() instanceof IndexAdapter)) {
            return false;
        }
        IndexAdapter adapter = (IndexAdapter) parent.getAdapter();
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return false;
        }
        int adapterPosition = parent.getChildAdapterPosition(itemView);
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        // The first row always opens a section.
        if (adapterPosition == 0) {
            return true;
        }
        // A row starts a section when its title differs from the one above it. A null item never
        // counts as a header.
        return adapter.getItems().get(adapterPosition) != null &&
                !adapter.getTitleAt(adapterPosition).equals(adapter.getTitleAt(adapterPosition - 1));
    }

    /**
     * Drawing defaults resolved to pixels once, at construction. The fields are package-private,
     * so code in this package can change them, and the decoration picks up the new values on its
     * next draw.
     */
    public static class DecorationConfig {
        Context context;
        int barHeight;
        int textPadding;
        int textSize;
        int textColor;
        int backgroundColor;

        public DecorationConfig(Context context) {
            this.context = context;
            // applyDimension multiplies 26dp by the display density, and the int cast truncates
            // the result. At density 2.0 this gives 52px.
            barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26,
                    context.getResources().getDisplayMetrics());
            textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    context.getResources().getDisplayMetrics());
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics());
            backgroundColor = context.getResources().getColor(R.color.tibetan_blue);
            textColor = context.getResources().getColor(R.color.default_text_color);
        }
    }
}
