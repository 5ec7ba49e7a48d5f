/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** A bar series; keeps its drawing settings. Bars reach from zero to the value. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float mBarSpacePercent = 15f;
    private int mBarShadowColor;
    private int mAlpha = 255;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected float entryLow(BarEntry e) { return Math.min(0f, e.getVal()); }

    @Override
    protected float entryHigh(BarEntry e) { return Math.max(0f, e.getVal()); }

    public void setBarSpacePercent(float percent) { mBarSpacePercent = percent; }

    public float getBarSpace() { return mBarSpacePercent / 100f; }

    public void setBarShadowColor(int color) { mBarShadowColor = color; }

    public void setAlpha(int alpha) { mAlpha = alpha; }

    public int getAlpha() { return mAlpha; }

    /** Puts the bar settings back to their defaults. */
    public void setupDefaults() {
        mBarSpacePercent = 15f;
        mAlpha = 255;
        setDrawValues(true);
        setHighlightEnabled(true);
    }

    /** The settings take effect when the bars are drawn; nothing to prepare here. */
    public void applyStyle() {
    }
}
