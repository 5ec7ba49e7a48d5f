/*
 * Reserves a gap after each item of a linearly laid out RecyclerView and draws a divider into that
 * gap. getItemOffsets adds the divider's intrinsic height below each item (vertical) or its width
 * after each item (horizontal). onDraw then chooses drawVertical or drawHorizontal by the
 * orientation stored through setOrientation. In vertical mode the divider is inset from the left
 * unless fullWidth is set, and a second drawable fills that inset. One Rect, decoratedBounds, is
 * reused for every child on every draw.
 */
package com.test.iAppTrade.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.test.iAppTrade.R;

import unnamed.DensityUtils;

/**
 * RecyclerView item decoration - draws a divider between items
 */
public class RDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    /**
     * When false, the last attached child gets no divider, but getItemOffsets still reserves its
     * gap.
     */
    private boolean showLastDivider = true;

    private boolean fullWidth = false;

    /**
     * Drawn in the left inset of each vertical divider, from x = 0 up to where the main divider
     * starts.
     */
    private Drawable themeDivider;

    private int orientation;

    private Context context;

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public RDividerItemDecoration(Context context, int orientation, Drawable divider) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.context = context;
        this.divider = divider;
        this.themeDivider = context.getResources().getDrawable(R.drawable.divider_vertical_theme);

        styledAttributes.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted, so the else branch in onDraw
        // always means HORIZONTAL.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        final int left;
        final int right;

        // With clipToPadding, the divider starts after the left padding plus the 27 dp inset, and
        // drawing is clipped to the padded area. Otherwise it starts at 0 plus the inset and runs
        // to the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft() + (fullWidth ? 0 : DensityUtils.dpToPx(27f));
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = fullWidth ? 0 : DensityUtils.dpToPx(27f);
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // Using childCount - 1 skips the last attached child. That child is the last visible one,
        // which need not be the adapter's last item.
        final int drawnChildCount = showLastDivider ? childCount : childCount - 1;
        for (int i = 0; i < drawnChildCount; i++) {
            final View child = parent.getChildAt(i);

            // In vertical mode, adapter position 0 gets no divider, although getItemOffsets still
            // reserves its gap.
            if (parent.getChildAdapterPosition(child) == 0) {
                continue;
            }

            parent.getDecoratedBoundsWithMargins(child, decoratedBounds);

            // Adding translationY keeps the divider with an item while it animates. The divider
            // fills the bottom getIntrinsicHeight pixels of the decorated bounds, which is exactly
            // the gap getItemOffsets added.
            final int bottom = decoratedBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            this.themeDivider.setBounds(0, top, left, bottom);
            themeDivider.draw(c);
            divider.draw(c);
        }
        c.restore();
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        final int drawnChildCount = showLastDivider ? childCount : childCount - 1;
        for (int i = 0; i < drawnChildCount; i++) {
            final View child = parent.getChildAt(i);
            // Horizontal mode draws for every counted child, including position 0. Each divider
            // ends at the decorated right edge plus translationX.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, decoratedBounds);
            final int right = decoratedBounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }

    private final Rect decoratedBounds = new Rect();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap always sits at the bottom or right edge, matching where drawVertical and
            // drawHorizontal paint.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
