/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.highlight;

/** A highlighted point: its x index, the data set, and where it is. */
public class Highlight {
    private float mX = Float.NaN;
    private float mY = Float.NaN;
    private final int mXIndex;
    private final int mDataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
    }

    public Highlight(float x, float y, int xIndex, int dataSetIndex) {
        this(xIndex, dataSetIndex);
        mX = x;
        mY = y;
    }

    public float getX() { return mX; }

    public float getY() { return mY; }

    public int getXIndex() { return mXIndex; }

    public int getDataSetIndex() { return mDataSetIndex; }
}
