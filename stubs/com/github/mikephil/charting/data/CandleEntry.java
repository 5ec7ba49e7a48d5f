/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.data;

/** A candle (high, low, open, close) at an x index; its value is the close. */
public class CandleEntry extends Entry {
    private float mHigh, mLow, mOpen, mClose;

    public CandleEntry(int xIndex, float high, float low, float open, float close) {
        super((high + low) / 2f, xIndex);
        mHigh = high;
        mLow = low;
        mOpen = open;
        mClose = close;
    }

    public float getHigh() { return mHigh; }

    public float getLow() { return mLow; }

    public float getOpen() { return mOpen; }

    public float getClose() { return mClose; }

    public void setHigh(float high) { mHigh = high; }

    public void setLow(float low) { mLow = low; }

    public void setOpen(float open) { mOpen = open; }

    public void setClose(float close) { mClose = close; }
}
