/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.List;

/** A candle series; keeps its drawing settings. */
public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {
    private Paint.Style mIncreasingStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingStyle = Paint.Style.FILL;
    private int mIncreasingColor = -1, mDecreasingColor = -1, mNeutralColor = -1, mShadowColor = -1;
    private boolean mShadowColorSameAsCandle;
    private float mShadowWidth = 3f;
    private float mBarSpace = 0.1f;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected float entryLow(CandleEntry e) { return e.getLow(); }

    @Override
    protected float entryHigh(CandleEntry e) { return e.getHigh(); }

    public void setIncreasingStyle(Paint.Style style) { mIncreasingStyle = style; }

    public void setDecreasingStyle(Paint.Style style) { mDecreasingStyle = style; }

    public Paint.Style getIncreasingStyle() { return mIncreasingStyle; }

    public Paint.Style getDecreasingStyle() { return mDecreasingStyle; }

    public void setIncreasingColor(int color) { mIncreasingColor = color; }

    public int getIncreasingColor() { return mIncreasingColor; }

    public void setDecreasingColor(int color) { mDecreasingColor = color; }

    public int getDecreasingColor() { return mDecreasingColor; }

    public void setNeutralColor(int color) { mNeutralColor = color; }

    public int getNeutralColor() { return mNeutralColor; }

    public void setShadowColor(int color) { mShadowColor = color; }

    public void setShadowColorSameAsCandle(boolean same) { mShadowColorSameAsCandle = same; }

    /**
     * Stores the width as given, while MPAndroidChart converts it from dp to pixels.
     */
    public void setShadowWidth(float width) { mShadowWidth = width; }

    /**
     * Stores any value, while MPAndroidChart keeps the space between 0 and 0.45.
     */
    public void setBarSpace(float space) { mBarSpace = space; }

    public float getBarSpace() { return mBarSpace; }
}
