/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * A chart with x and y axes. The visible window is a range of x indices that the touch matrix gives:
 * its x scale divides the x positions (within the visible range the app sets), and its x translation,
 * in pixels, moves the window back from the newest positions (0 shows the newest; moveViewToX sets it).
 * A one-finger drag translates the matrix, a two-finger pinch scales it, and the gesture listener hears
 * both. Drawing is plain: grid background, bars, candles and lines inside the content area.
 */
@SuppressWarnings("rawtypes")
public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected float mBorderWidth = 1f;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true, mScaleYEnabled = true;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mAutoScaleMinMaxEnabled;
    protected float mVisibleXRangeMinimum = 1f, mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected float mScaleMinX = 1f, mScaleMinY = 1f;
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }

    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }

    public void setBorderWidth(float width) { mBorderWidth = width; }

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }

    public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScaleMinMaxEnabled = enabled; }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    /** Sets the visible range and holds the touch matrix's x scale inside what it allows for the data held. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMinimum = minXRange;
        mVisibleXRangeMaximum = maxXRange;
        limitMatrix();
    }

    public void setVisibleXRange(float maxXRange) { mVisibleXRangeMaximum = maxXRange; }

    public void setVisibleXRangeMaximum(float maxXRange) { mVisibleXRangeMaximum = maxXRange; }

    public void setScaleMinima(float scaleX, float scaleY) {
        mScaleMinX = scaleX;
        mScaleMinY = scaleY;
    }

    /** The number of x positions: the x labels or the entries, or up to a fixed x axis maximum. */
    private int xCount() {
        if (mData == null) return 0;
        int count = Math.max(mData.getXValCount(), maxEntryCount());
        if (mXAxis.isAxisMaxCustom()) count = Math.max(count, (int) mXAxis.getAxisMaximum() + 1);
        return count;
    }

    private int maxEntryCount() {
        int max = 0;
        for (Object o : mData.getDataSets()) max = Math.max(max, ((IDataSet) o).getEntryCount());
        return max;
    }

    /** The x positions shown: the count divided by the matrix's x scale, within the visible range the app sets. */
    private int visibleRange() {
        int count = xCount();
        float scale = mViewPortHandler.getScaleX();
        float range = scale > 0 && !Float.isInfinite(scale) ? count / scale : count;
        range = Math.max(mVisibleXRangeMinimum, Math.min(mVisibleXRangeMaximum, range));
        return Math.max(1, Math.min(count, Math.round(range)));
    }

    /** Pixels per x position. */
    private float step() {
        return mViewPortHandler.getContentRect().width() / visibleRange();
    }

    /** The positions the window lies back from the newest: the matrix's x translation over the step, within the data. */
    private int stepsBack() {
        float step = step();
        int back = step > 0 ? Math.round(mViewPortHandler.getTransX() / step) : 0;
        return Math.max(0, Math.min(back, xCount() - visibleRange()));
    }

    public int getLowestVisibleXIndex() {
        return Math.max(0, getHighestVisibleXIndex() - visibleRange() + 1);
    }

    public int getHighestVisibleXIndex() {
        return Math.max(0, xCount() - 1 - stepsBack());
    }

    /** Moves the window so that it starts at xIndex, as far as the data reaches. */
    public void moveViewToX(float xIndex) {
        setTransX(Math.max(0, xCount() - visibleRange() - xIndex) * step());
        invalidate();
    }

    public void moveViewTo(float xIndex, float yValue, YAxis.AxisDependency axis) {
        moveViewToX(xIndex);
    }

    private void setTransX(float transX) {
        Matrix m = mViewPortHandler.getMatrixTouch();
        float[] v = new float[9];
        m.getValues(v);
        v[Matrix.MTRANS_X] = transX;
        m.setValues(v);
    }

    /**
     * Keeps the touch matrix inside the data: the x scale within the visible range the app sets and never
     * below 1 (1 with no positions), the translation within the positions.
     */
    private void limitMatrix() {
        int count = xCount();
        Matrix m = mViewPortHandler.getMatrixTouch();
        float[] v = new float[9];
        m.getValues(v);
        float min = count == 0 ? 1 : count / Math.max(1, Math.min(count, mVisibleXRangeMaximum));
        float max = Math.max(min, count / Math.max(1, mVisibleXRangeMinimum));
        v[Matrix.MSCALE_X] = Math.max(min, Math.min(max, v[Matrix.MSCALE_X]));
        m.setValues(v);
        setTransX(Math.max(0, Math.min(v[Matrix.MTRANS_X], (count - visibleRange()) * step())));
    }

    private float mTouchDownX, mTouchDownY, mPinchStartSpan;
    private final Matrix mSavedMatrix = new Matrix();
    private ChartTouchListener.ChartGesture mGesture = ChartTouchListener.ChartGesture.NONE;

    /**
     * Touch as the library handles it: the gesture listener hears the start and the end; a one-finger
     * drag moves the touch matrix by the finger's x travel (onChartTranslate), a two-finger pinch scales
     * it by the fingers' x span over the span they started with (onChartScale), both from the matrix the
     * gesture started with; a tap highlights the value under the finger (the first highlight-enabled
     * data set holding that x index; none there clears the highlight) and reports it to the selection listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return false;
        Matrix matrix = mViewPortHandler.getMatrixTouch();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getX();
                mTouchDownY = event.getY();
                mSavedMatrix.set(matrix);
                mGesture = ChartTouchListener.ChartGesture.NONE;
                if (mGestureListener != null) mGestureListener.onChartGestureStart(event, mGesture);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mScaleXEnabled && event.getPointerCount() == 2) {
                    mPinchStartSpan = Math.abs(event.getX(0) - event.getX(1));
                    mSavedMatrix.set(matrix);
                    mGesture = ChartTouchListener.ChartGesture.PINCH_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mGesture == ChartTouchListener.ChartGesture.PINCH_ZOOM) {
                    if (event.getPointerCount() < 2 || mPinchStartSpan < 10) break;
                    float scale = Math.abs(event.getX(0) - event.getX(1)) / mPinchStartSpan;
                    matrix.set(mSavedMatrix);
                    matrix.postScale(scale, 1f);
                    limitMatrix();
                    invalidate();
                    if (mGestureListener != null) mGestureListener.onChartScale(event, scale, 1f);
                } else if (mDragEnabled && (mGesture == ChartTouchListener.ChartGesture.DRAG || Math.abs(event.getX() - mTouchDownX) >= 10)) {
                    mGesture = ChartTouchListener.ChartGesture.DRAG;
                    float dX = event.getX() - mTouchDownX;
                    matrix.set(mSavedMatrix);
                    matrix.postTranslate(dX, 0f);
                    limitMatrix();
                    invalidate();
                    if (mGestureListener != null) mGestureListener.onChartTranslate(event, dX, 0f);
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean tap = mGesture == ChartTouchListener.ChartGesture.NONE
                        && Math.abs(event.getX() - mTouchDownX) < 10 && Math.abs(event.getY() - mTouchDownY) < 10;
                if (tap) highlightTouched(event.getX());
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, tap ? ChartTouchListener.ChartGesture.SINGLE_TAP : mGesture);
                }
                break;
            default:
        }
        return true;
    }

    private void highlightTouched(float x) {
        int low = getLowestVisibleXIndex(), high = getHighestVisibleXIndex();
        RectF c = mViewPortHandler.getContentRect();
        int xIndex = Math.min(high, low + (int) Math.max(0, (x - c.left) / (c.width() / Math.max(1, high - low + 1))));
        Entry entry = null;
        int setIndex = 0;
        for (Object o : mData.getDataSets()) {
            IDataSet set = (IDataSet) o;
            Entry e = set == null || !set.isHighlightEnabled() ? null : set.getEntryForXIndex(xIndex);
            if (e != null && e.getXIndex() == xIndex) {
                entry = e;
                break;
            }
            setIndex++;
        }
        if (entry == null) {
            highlightValues(null);
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
        } else {
            Highlight h = new Highlight(x, entry.getVal(), xIndex, setIndex);
            highlightValues(new Highlight[]{h});
            if (mSelectionListener != null) mSelectionListener.onValueSelected(entry, setIndex, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (c.width() <= 0 || c.height() <= 0) {
            mViewPortHandler.restrainViewPort(0, 0, 0, 0);
            c = mViewPortHandler.getContentRect();
        }
        if (mDrawGridBackground) canvas.drawRect(c, mGridBackgroundPaint);
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) return;
        int low = getLowestVisibleXIndex(), high = getHighestVisibleXIndex();
        if (mData instanceof CombinedData) {
            CombinedData d = (CombinedData) mData;
            if (d.getBarData() != null) drawBars(canvas, d.getBarData(), low, high);
            if (d.getCandleData() != null) drawCandles(canvas, d.getCandleData(), low, high);
            if (d.getLineData() != null) drawLines(canvas, d.getLineData(), low, high);
        } else if (mData instanceof LineData) {
            drawLines(canvas, (LineData) mData, low, high);
        } else if (mData instanceof BarData) {
            drawBars(canvas, (BarData) mData, low, high);
        }
    }

    /**
     * The y range of an axis: its fixed ends, else the values of all the chart's data sets that depend
     * on it (a candle by its high and low), only those in the window when auto-scaling is on.
     */
    private float[] yRange(YAxis.AxisDependency dep, int low, int high) {
        AxisBase axis = dep == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Object o : mData.getDataSets()) {
            IDataSet set = (IDataSet) o;
            if (set == null || set.getAxisDependency() != dep) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (mAutoScaleMinMaxEnabled && (e.getXIndex() < low || e.getXIndex() > high)) continue;
                min = Math.min(min, e instanceof CandleEntry ? ((CandleEntry) e).getLow() : e.getVal());
                max = Math.max(max, e instanceof CandleEntry ? ((CandleEntry) e).getHigh() : e.getVal());
            }
        }
        if (min > max) min = max = 0;
        if (axis.isAxisMinCustom()) min = axis.getAxisMinimum();
        if (axis.isAxisMaxCustom()) max = axis.getAxisMaximum();
        if (max <= min) max = min + 1f;
        return new float[]{min, max};
    }

    private float px(int xIndex, int low, int high) {
        RectF c = mViewPortHandler.getContentRect();
        float step = c.width() / Math.max(1, high - low + 1);
        return c.left + (xIndex - low + 0.5f) * step;
    }

    private float py(float v, float[] range) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (v - range[0]) / (range[1] - range[0]) * c.height();
    }

    private void drawLines(Canvas canvas, LineData d, int low, int high) {
        mPaint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : d.getDataSets()) {
            if (set == null) continue;
            float[] range = yRange(set.getAxisDependency(), low, high);
            mPaint.setColor(set.getColor());
            Entry prev = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getXIndex() < low || e.getXIndex() > high) continue;
                if (prev != null) {
                    canvas.drawLine(px(prev.getXIndex(), low, high), py(prev.getVal(), range),
                            px(e.getXIndex(), low, high), py(e.getVal(), range), mPaint);
                }
                prev = e;
            }
        }
    }

    private void drawBars(Canvas canvas, BarData d, int low, int high) {
        mPaint.setStyle(Paint.Style.FILL);
        RectF c = mViewPortHandler.getContentRect();
        float half = c.width() / Math.max(1, high - low + 1) * 0.4f;
        for (IBarDataSet set : d.getDataSets()) {
            if (set == null) continue;
            float[] range = yRange(set.getAxisDependency(), low, high);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getXIndex() < low || e.getXIndex() > high) continue;
                mPaint.setColor(set.getColor(i));
                float x = px(e.getXIndex(), low, high);
                float zero = py(Math.max(range[0], Math.min(0f, range[1])), range);
                float top = py(e.getVal(), range);
                canvas.drawRect(x - half, Math.min(zero, top), x + half, Math.max(zero, top), mPaint);
            }
        }
    }

    private void drawCandles(Canvas canvas, CandleData d, int low, int high) {
        RectF c = mViewPortHandler.getContentRect();
        float half = c.width() / Math.max(1, high - low + 1) * 0.4f;
        for (ICandleDataSet set : d.getDataSets()) {
            if (set == null) continue;
            float[] range = yRange(set.getAxisDependency(), low, high);
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                if (e.getXIndex() < low || e.getXIndex() > high) continue;
                float x = px(e.getXIndex(), low, high);
                mPaint.setColor(e.getClose() >= e.getOpen() ? Color.RED : Color.GREEN);
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(x, py(e.getHigh(), range), x, py(e.getLow(), range), mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                float a = py(e.getOpen(), range), b = py(e.getClose(), range);
                canvas.drawRect(x - half, Math.min(a, b), x + half, Math.max(a, b) + 1f, mPaint);
            }
        }
    }
}
