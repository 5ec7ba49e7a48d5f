/*
 * Abstract base for securities charts built on CombinedChart, supplying shared styling, data-set
 * factories and a horizontal zoom that persists between sessions. Callers run setupChart to apply
 * axis and grid styling, and subclasses load data in setInitData and may call updateScale to
 * restore the zoom. saveScaleX stores the current pixels per visible record in PrefsCache under
 * KEY_CHART_SCALE_X. updateScale reads that value back and turns it into a touch-matrix scale
 * factor for the present content width and record count.
 */
package com.test.iAppTrade.custom.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.test.iAppTrade.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import unnamed.EventDispatch;
import com.github.mikephil.charting.data.LineDataSet;
import unnamed.PrefsCache;
import unnamed.ValueUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * 证券图（分时图、k线图）的基本实现
 */

public abstract class RBaseCombinedChart extends CombinedChart {
    private final String className = getClass().getSimpleName();

    protected InstrumentInfo instrumentInfo;

    protected List<Chart> charts = new ArrayList<Chart>();

    /**
     * Only its size is read here, in updateScale, where an empty list counts as one series.
     */
    protected List<String> seriesNames = new ArrayList<>();

    protected boolean autoScale = true;

    public RBaseCombinedChart(Context context) {
        super(context);
    }

    public RBaseCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInfo(InstrumentInfo instrumentInfo) {
        this.instrumentInfo = instrumentInfo;
    }

    /**
     * Both Y axes draw gridlines, but only the right axis shows labels, outside the content area,
     * and setLabelCount(3, true) forces exactly three of them. X labels are hidden and X gridlines
     * are dashed 10 on, 3 off.
     */
    public void setupChart() {
        this.setLogEnabled(false);
        this.setBorderWidth(1);
        this.setDrawBorders(false);
        this.setDescription("");
        this.setDragEnabled(true);
        this.setScaleYEnabled(true);
        this.setGridBackgroundColor(getResources().getColor(R.color.setting_item_divider));
        this.setDrawGridBackground(true);

        this.setDoubleTapToZoomEnabled(false);
        this.getLegend().setEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(getResources().getColor(R.color.lable_text_color));
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setGridColor(getResources().getColor(R.color.chart_grid_line));
        xAxis.setAxisLineWidth(1.2f);
        xAxis.enableGridDashedLine(10, 3, 0);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setTextColor(getResources().getColor(R.color.white));
        leftAxis.setGridColor(getResources().getColor(R.color.chart_y_gray_line));
        leftAxis.setLabelCount(3, true);
        leftAxis.setAxisLineWidth(1.2f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        YAxis rightAxis = getAxisRight();
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setLabelCount(3, true);
        rightAxis.setAxisLineWidth(1.2f);
        rightAxis.setGridColor(getResources().getColor(R.color.chart_y_gray_line));
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setTextColor(getResources().getColor(R.color.lable_text_color));

        setDrawHighlightArrow(true);
        setNoDataText(getResources().getString(R.string.chart_no_data_text));

        setDragDecelerationEnabled(true);
        setDragDecelerationFrictionCoef(0.9f);
    }

    @SuppressLint("DefaultLocale")
    protected void updateScale() {
        // Span of visible records, raised to at least 15 so the scale is never based on a tiny or
        // zero span.
        int dataCount = getHighestVisibleXIndex() - getLowestVisibleXIndex();
        if (dataCount < 15) dataCount = 15;

        RectF contentRect = mViewPortHandler.getContentRect();
        float contentW = contentRect.right - contentRect.left;

        float scaleX;
        // With no saved value, 100 visible records give scaleX = 100 / 50 = 2, leaving about 50
        // visible. With a saved value of 20 px per record, a width of 1000 px over 100 records (10
        // px each) gives 20 / 10 = 2, which restores the saved density.
        if (ValueUtils.isMinFloat(PrefsCache.getDefault().getFloat("KEY_CHART_SCALE_X"))) {
            // 第1屏显示的最多数量为50，因此，scaleX=(dataCount/50)
            scaleX = dataCount * 1.f / 50;
        } else {
            //以上次保存的图表数据为基准计算scaleX
            scaleX = PrefsCache.getDefault().getFloat("KEY_CHART_SCALE_X") / (contentW / dataCount);
        }

        int size = seriesNames.isEmpty() ? 1 : seriesNames.size();
        // For any size of 1 or more this is size / (size / 2) * 5 = 2 * 5 = 10, whatever the
        // number of series.
        mViewPortHandler.setGranularity(size / (size / 2f) * 5);

        // postScale multiplies the current horizontal zoom instead of setting it, so repeated
        // calls compound.
        mViewPortHandler.getMatrixTouch().postScale(scaleX, 1);
        // After zooming, the number of visible records is held between 15 and 75.
        setVisibleXRange(15, 75);
        setScaleMinima(0, 1);
    }

    protected LineDataSet createLineDataSet(List<Entry> entries, int color, String label, YAxis.AxisDependency dependency) {
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setColor(color);
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setLineWidth(1.f);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawValues(false);
        // A null dependency leaves the data set on its default axis.
        if (dependency != null) {
            lineDataSet.setAxisDependency(dependency);
        }

        return lineDataSet;
    }

    protected BarDataSet createBarDataSet(List<BarEntry> entries, List<Integer> colors, String label, YAxis.AxisDependency dependencies) {
        // DataSet Configuration
        BarDataSet barDataSet = new BarDataSet(entries, label);
        // Bars are excluded from highlighting, and their colors are applied by entry index.
        barDataSet.setHighlightEnabled(false);
        barDataSet.setColors(colors);
        barDataSet.setDrawValues(false);
        barDataSet.setBarShadowColor(Color.TRANSPARENT);
        barDataSet.setAxisDependency(dependencies);

        return barDataSet;
    }

    public abstract void setInitData(EventDispatch.ChartsEvent event);

    @SuppressLint("DefaultLocale")
    public void saveScaleX() {
        if (mData == null) return;

        //以屏幕上可显示到的记录数为基准，scaleX为图表界面水平方向分辨率 (像素/记录数)
        int dataCount = getHighestVisibleXIndex() - getLowestVisibleXIndex();
        RectF contentRect = mViewPortHandler.getContentRect();
        float contentW = contentRect.right - contentRect.left;
        // If the highest and lowest visible indices are equal, dataCount is 0 and nothing is stored.
        if (dataCount <= 0) return;
        // Pixels per visible record: 1000 px over 50 records stores 20, which updateScale later
        // divides by the current per-record width.
        float scaleX = contentW / dataCount;

        //保存下来供下次使用
        PrefsCache.getDefault().putFloat("KEY_CHART_SCALE_X", scaleX);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onAfterInit() {
    }
}
