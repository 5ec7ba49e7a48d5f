/*
 * Shows a centred single-line title and switches between two text colours as the navigator selects
 * or deselects it.
 */
package com.test.iAppTrade.custom.view.indicator;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 指示器标题：选中时显示选中色，否则显示普通色
 */
public class PagerTitle extends TextView implements IPagerTitleView {
    /**
     * Both colours are 0 until set. setNormalColor applies its colour at once; setSelectedColor
     * takes effect only at the next onSelected.
     */
    private int normalColor;
    private int selectedColor;

    public PagerTitle(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    /**
     * Leave and enter progress are ignored, so the colour changes in one step instead of blending.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
