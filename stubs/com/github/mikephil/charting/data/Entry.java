/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.data;

/** One value at an x index; keeps the value and the index it is given. */
public class Entry {
    private float mVal;
    private int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() { return mVal; }

    public void setVal(float val) { mVal = val; }

    public float getY() { return mVal; }

    public void setY(float y) { mVal = y; }

    public int getXIndex() { return mXIndex; }

    public void setXIndex(int xIndex) { mXIndex = xIndex; }

    public float getX() { return mXIndex; }

    public void setX(float x) { mXIndex = (int) x; }
}
