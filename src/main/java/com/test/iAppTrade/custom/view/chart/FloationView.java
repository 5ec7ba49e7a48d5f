/*
 * Overlay layout that takes every touch on the chart area, passes each MotionEvent unchanged to
 * the registered charts, and draws a horizontal highlight line over them. onTouch records the down
 * point and time, treats a short, nearly motionless press as a tap, and reports the tap to
 * ChartClickListener by vertical band. A new touch-down also refreshes the two PageItem markers
 * and hides the line. moveHighlight turns a right-axis value of a given chart into a pixel y and
 * shows the line, which onDraw paints. Both markers must be set before the first touch, because
 * resetMarkers reads them without a null check.
 */
package com.test.iAppTrade.custom.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.PageItem;

/**
 * 接管全部触屏事件,并将其转发给各图表。
 */

public class FloationView extends RelativeLayout implements View.OnTouchListener {

    /**
     * Fixed slots filled by the matching setters: index 0 candle, 1 CJL, 2 bar. Empty slots are
     * skipped when forwarding events.
     */
    private CombinedChart[] combinedCharts = new CombinedChart[3];
    /**
     * Extra charts from setCharts; each one receives every event before the three slots do.
     */
    ArrayList<Chart> charts;

    private boolean touching = false;

    private PointF downPoint = new PointF();
    private ChartClickListener clickListener;
    private long downTime;

    /**
     * Pixel x where the highlight line ends; the line always starts at x = 0.
     */
    private float highlightLength = 300;
    private float highlightWidth = 4;

    private boolean highlightVisible = false;
    /**
     * Last move or tap position in this view's coordinates; a touch-down does not change it.
     */
    private PointF highlightPoint = new PointF();

    public void setOnChartClickListener(ChartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PointF getHighlightPoint() {
        return highlightPoint;
    }

    public FloationView(Context context) {
        super(context);
        init();
    }

    public FloationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default, so without this call the highlight line would never
        // be painted.
        setWillNotDraw(false);
        this.setOnTouchListener(this);
        charts = new ArrayList<>();

        highlightPaint = new Paint();
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setAntiAlias(true);
    }

    public void setCharts(Chart... combinedCharts) {
        // Appends rather than replaces, so a chart passed twice receives each event twice.
        charts.addAll(Arrays.asList(combinedCharts));
    }

    public void setCandleChart(CombinedChart candleChart) {
        combinedCharts[0] = candleChart;
    }

    public void setCJLChart(CombinedChart cjlChart) {
        combinedCharts[1] = cjlChart;
    }

    public void setBarChart(CombinedChart barChart) {
        combinedCharts[2] = barChart;
    }

    public PageItem getLeftMarker() {
        return leftMarker;
    }

    public void setLeftMarker(PageItem leftMarker) {
        this.leftMarker = leftMarker;
    }

    public PageItem getRightMarker() {
        return rightMarker;
    }

    public void setRightMarker(PageItem rightMarker) {
        this.rightMarker = rightMarker;
    }

    public void setHighlightLength(float length) {
        highlightLength = length;
    }

    public void setHighlightWidth(float width) {
        highlightWidth = width;
    }

    private PageItem leftMarker, rightMarker;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            downPoint.x = event.getX();
            downPoint.y = event.getY();
            downTime = System.currentTimeMillis();
            // Each new gesture refreshes the markers, notifies onTouchDown and hides the highlight
            // line.
            resetMarkers();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touching = false;
            highlightPoint.x = event.getX();
            highlightPoint.y = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float offsetX = Math.abs(downPoint.x - event.getX());
            float offsetY = Math.abs(downPoint.y - event.getY());
            long offsetT = System.currentTimeMillis() - downTime;
            // A tap is an up within 500 ms of the down that moved less than 10 px on each axis.
            // Slower or larger gestures are only forwarded.
            if (offsetT <= 500 && offsetX < 10 && offsetY < 10) {
                int top = getTop();
                int bot = getBottom();
                int total = getHeight();
                if (downPoint.y >= 0 && downPoint.y <= total) {
                    highlightPoint.x = event.getX();
                    highlightPoint.y = event.getY();
                    float tapY = downPoint.y;
                    // Bands use the down y as a fraction of this view's height. With height 1000,
                    // y 700 falls in the upper band [600, 800), y 850 in the lower band [800,
                    // 1000), and y 300 reports nothing.
                    if(tapY >= total * .6f && tapY < total * .8f){
                        if (clickListener != null) {
                            clickListener.onUpperAreaClick();
                        }
                    }else if(tapY >= total * .8f && tapY < total){
                        if (clickListener != null) {
                            clickListener.onLowerAreaClick();
                        }
                    }
                }

            }
        }

        // 图表的事件转发
        if (charts != null && !charts.isEmpty()) {
            // The same event object, still in this view's coordinates, goes to each chart.
            for (Chart chart : charts) {
                chart.onTouchEvent(event);
            }
        }

        // 蜡烛图、CJL图和柱状图的事件转发
        for (int i = 0; i < combinedCharts.length; i++) {
            if (combinedCharts[i] != null) combinedCharts[i].onTouchEvent(event);
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    public void resetMarkers() {
        if (leftMarker.isReady()) {
            leftMarker.refresh();
        }
        if (rightMarker.isReady()) {
            rightMarker.refresh();
        }
        if (clickListener != null) clickListener.onTouchDown();

        setHighlightVisible(false);
    }

    private Paint highlightPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        if (highlightVisible) {
            highlightPaint.setStrokeWidth(highlightWidth);
            canvas.drawLine(0, highlightY, highlightLength, highlightY, highlightPaint);
        }
    }

    private float highlightY;

    public void moveHighlight(float axisY, CombinedChart combinedChart) {
        float topChart = combinedChart.getTop();
        float botChart = combinedChart.getBottom();
        float axisMin = combinedChart.getAxisRight().getAxisMinimum();
        float axisMax = combinedChart.getAxisRight().getAxisMaximum();
        // Linear map from axis value to pixel y. With chart top 100, bottom 500 and axis 0 to 10,
        // a value of 5 gives 500 - 5 * (400 / 10) = 300; the minimum lands on the bottom edge and
        // the maximum on the top.
        highlightY = botChart - (axisY - axisMin) * ((botChart - topChart) / (axisMax - axisMin));
        setHighlightVisible(true);
    }

    public void setHighlightVisible(boolean highlightVisible) {
        this.highlightVisible = highlightVisible;
        // invalidate schedules onDraw so the change in visibility is drawn.
        invalidate();
    }

    /**
     * Callbacks for a touch-down and for taps in the two lowest bands of this view.
     */
    public interface ChartClickListener {
        void onTouchDown();

        void onUpperAreaClick();
        void onLowerAreaClick();
    }
}
