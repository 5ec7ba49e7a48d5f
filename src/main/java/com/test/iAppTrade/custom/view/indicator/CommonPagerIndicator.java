/*
 * Draws one drawable under the selected title, using the title positions the navigator supplies.
 * The callbacks store the selected index and the position list, and onDraw reads them. The
 * indicator moves only when a page is selected, not while scrolling.
 */
package com.test.iAppTrade.custom.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 以Drawable绘制的指示器，画在选中标题的底部；MODE_EXACTLY时宽度为drawableWidth，否则与标题同宽
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private Drawable indicatorDrawable;
    private float drawableWidth;
    private float drawableHeight;
    private List<PositionData> positionDataList;
    private int selectedIndex;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
    }

    public void setDrawableWidth(float drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public void setDrawableHeight(float drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing until both a drawable and positions exist and the selected index lies
        // inside the list.
        if (indicatorDrawable == null || positionDataList == null
                || selectedIndex < 0 || selectedIndex >= positionDataList.size()) {
            return;
        }
        PositionData data = positionDataList.get(selectedIndex);
        int left;
        int right;
        // For example, a title centred at x 100 with drawableWidth 40 gives 80 to 120.
        // MODE_MATCH_EDGE and MODE_WRAP_CONTENT both use the title's mLeft and mRight here.
        if (mode == MODE_EXACTLY) {
            left = (int) (data.horizontalCenter() - drawableWidth / 2);
            right = (int) (data.horizontalCenter() + drawableWidth / 2);
        } else {
            left = data.mLeft;
            right = data.mRight;
        }
        // A drawableHeight of 0 or less falls back to the drawable's intrinsic height. The
        // drawable sits on the bottom edge of this view.
        int height = drawableHeight > 0 ? (int) drawableHeight : indicatorDrawable.getIntrinsicHeight();
        indicatorDrawable.setBounds(left, getHeight() - height, right, getHeight());
        indicatorDrawable.draw(canvas);
    }

    /**
     * Scroll progress is ignored, so the indicator jumps straight to the new title on selection.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
        invalidate();
    }
}
