/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.data;

/** A bar value at an x index. */
public class BarEntry extends Entry {
    /** The stacked values; null for a plain (single value) bar, which is all the project makes. */
    private float[] mYVals;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public float[] getYVals() { return mYVals; }

    /** The sum of the negative stacked values, as a positive number. */
    public float getNegativeSum() {
        float sum = 0f;
        if (mYVals != null) {
            for (float v : mYVals) {
                if (v < 0) sum -= v;
            }
        }
        return sum;
    }
}
