/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/** The chart's content area inside its offsets, and the touch (zoom/pan) matrix. */
public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private final Matrix mMatrixTouch = new Matrix();
    private float mChartWidth, mChartHeight;
    private float mGranularity = 1f;

    public void setChartDimens(float width, float height) {
        float left = offsetLeft(), top = offsetTop(), right = offsetRight(), bottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    private float offsetLeft() { return mContentRect.left; }

    private float offsetTop() { return mContentRect.top; }

    private float offsetRight() { return mChartWidth - mContentRect.right; }

    private float offsetBottom() { return mChartHeight - mContentRect.bottom; }

    public float getOffsetLeft() { return offsetLeft(); }

    public float getOffsetRight() { return offsetRight(); }

    public RectF getContentRect() { return mContentRect; }

    public Matrix getMatrixTouch() { return mMatrixTouch; }

    public float getScaleX() {
        float[] v = new float[9];
        mMatrixTouch.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    public float getTransX() {
        float[] v = new float[9];
        mMatrixTouch.getValues(v);
        return v[Matrix.MTRANS_X];
    }

    public void setGranularity(float granularity) { mGranularity = granularity; }

    /** Takes the given matrix as the touch matrix and redraws the chart if asked. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // The matrix is taken as is, unlike MPAndroidChart, which limits its translation and scale
        // to the content and writes the result back into newMatrix.
        mMatrixTouch.set(newMatrix);
        if (invalidate) chart.invalidate();
        return mMatrixTouch;
    }
}
