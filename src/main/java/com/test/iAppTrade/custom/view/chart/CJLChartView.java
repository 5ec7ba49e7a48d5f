/*
 * Volume bar chart in which each Chart record becomes one bar whose height is its voldiff and
 * whose colour is the rise colour when close >= open and the fall colour otherwise. setInitData
 * rebuilds everything, appendData adds a bar on the right, updateLast rewrites the rightmost bar,
 * and replaceData prepends older bars and renumbers every x index. cjlEntries, colors and
 * seriesNames are parallel lists: index i in each describes the same bar. setupChart must run
 * before any data call so the rise and fall colours are loaded, and setTvCJL must be called before
 * setCJLIndi writes the "VOL:" text.
 */
package com.test.iAppTrade.custom.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import unnamed.ChartLoader;
import com.github.mikephil.charting.data.CombinedData;
import unnamed.EventDispatch;
import unnamed.Logger;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.components.YAxis;

public class CJLChartView extends RBaseCombinedChart {

    private OnChartChangeListener listener;
    private List<Entry> markers = new ArrayList<>();
    /**
     * Bar entries in x order; the bar data set is built over this list, and updateLast and
     * setCJLIndi index it by position.
     */
    private List<BarEntry> cjlEntries = new ArrayList<>();
    /**
     * One colour per bar, at the same index as its entry in cjlEntries.
     */
    private List<Integer> colors = new ArrayList<>();
    private int riseColor;
    private int fallColor;
    private int textColor;
    private BarDataSet indicatorSet;
    private boolean dataReady = true;
    private TextView tvCjl;
    private ChartLoader chartSource;

    public CJLChartView(Context context) {
        super(context);
    }

    public CJLChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CJLChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnChartChangeListener listener) {
        this.listener = listener;
    }


    public List<BarEntry> getCjlEntries() {
        return cjlEntries;
    }

    public void refresh() {
        // Allows at most as many visible x values as there are labels, so every bar can fit on
        // screen.
        setVisibleXRangeMaximum(seriesNames.size());
    }

    private void initColors() {
        riseColor = getResources().getColor(R.color.candle_red);
        fallColor = getResources().getColor(R.color.candle_green);
        textColor = getResources().getColor(R.color.line_white);
    }

    @Override
    public void setupChart() {
        super.setupChart();
        setDrawHighlightArrow(false);
        mXAxis.setLabelCount(8);
        // Left-axis labels switch to whole ten-thousands above 9999: 25000 gives 25000/10000 =
        // 2.5, truncated to "2万"; 9999 stays a float and prints as "9999.0".
        mAxisLeft.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                if (value > 9999) {
                    int tenThousands = (int) (value / 10000);
                    return Integer.valueOf(tenThousands) + "万";
                } else {
                    return value / 1 + "";
                }
            }
        });
        // addEntry reads riseColor and fallColor, which stay 0 until this call.
        initColors();
    }

    private void clearData() {
        cjlEntries.clear();
        seriesNames.clear();
        colors.clear();
        markers.clear();
        if (indicatorSet != null) {
            indicatorSet.clear();
        }
        CombinedData combinedData = getData();
        if (combinedData == null) {
            combinedData = new CombinedData();
        }
        combinedData.clearValues();
        combinedData.setDrawValues(false);
    }

    @Override
    public void setInitData(EventDispatch.ChartsEvent event) {
        // Empties all parallel lists and the current data set so that a rebuild does not stack on
        // top of an older series.
        clearData();
        chartSource = event.value;
        List<Chart> dataSource = event.value.getCharts();
        // The loop runs to getChartCount rather than the list size; if the count is larger than
        // the list, get(i) throws IndexOutOfBoundsException.
        int size = event.value.getChartCount();
        event.wrTrend.reset();
        for (int i = 0; i < size; ++i) {
            addEntry(i, dataSource.get(i), true);
            seriesNames.add(dataSource.get(i).getTradeDate());
        }

        Logger.infoSecond("CJLChartView", String.format("getDataSize = %s count = %s", event.value.getCharts().size(), event.value.getChartCount()));

        // The data set takes cjlEntries and the colors list built in the loop above.
        BarDataSet indiSet = new BarDataSet(cjlEntries, "CJL");
        indicatorSet = indiSet;
        indiSet.setupDefaults();
        indiSet.applyStyle();
        indiSet.setColors(colors);

        indiSet.setDrawValues(true);
        indiSet.setAlpha(255);
        indiSet.setValueTextColor(Color.WHITE);
        indiSet.setHighlightEnabled(false);

        indicatorSet.setColors(colors);

        applyData();

        // Shows the volume of the last bar; skipped for an empty series because the index would be
        // -1.
        if (!cjlEntries.isEmpty()) {
            setCJLIndi(cjlEntries.size() - 1);
        }

        refreshData(true);
    }

    private void addEntry(int idx, Chart chartData, boolean isHistory) {
        cjlEntries.add(new BarEntry(chartData.getVoldiff(), idx));

        // Equal open and close counts as a rise: open 10 and close 10 gives riseColor.
        colors.add(chartData.getClose() >= chartData.getOpen() ? riseColor : fallColor);
    }

    private void applyData() {
        CombinedData combinedData = getData();
        if (combinedData == null) {
            combinedData = new CombinedData();
        }
        combinedData.clearValues();
        // Labels and bar data share seriesNames, so label count and bar count must match.
        combinedData.setLabels(seriesNames);
        BarData barData = new BarData(seriesNames, indicatorSet);
        barData.setDrawValues(true);
        combinedData.setBarData(barData);
        this.setData(combinedData);
        Logger.infoSecond("CJLChartView", String.format("设置数据时，x轴数据长度=%s,成交量数据长度=%s dataSize=%s", seriesNames.size(), indicatorSet.getEntryCount(), combinedData.getAllData().size()));
        // Both axes start at zero so bar heights are drawn from the baseline.
        mAxisRight.setAxisMinimum(0);
        mAxisLeft.setAxisMinimum(0);
        updateScale();
    }

    private void refreshData(boolean redraw) {
        // Library recalculation runs first; redraw=true also resets the visible range through
        // refresh, while false only repaints.
        notifyDataSetChanged();
        if (redraw) refresh();
        else invalidate();
    }


    public void appendData(EventDispatch.ChartsEvent event) {
        event.wrTrend.reset();
        // Only the first chart of the event is used.
        Chart chartData = event.charts[0];
        // Expects chart data already built by setInitData; with 120 bars the new bar gets x index
        // 120.
        BarDataSet indSet = (BarDataSet) getData().getDataSets().get(0);
        indSet.addEntry(new BarEntry(chartData.getVoldiff(), indSet.getEntryCount()));
        colors.add(chartData.getClose() >= chartData.getOpen() ? riseColor : fallColor);
        seriesNames.add(chartData.getTradeDate());
        refreshData(false);

        if (listener != null) {
            listener.onDataChanged();
        }

    }

    public void updateLast(EventDispatch.ChartsEvent event) {
        event.wrTrend.reset();
        Chart chartData = event.charts[0];
        // Rewrites the rightmost bar and its colour in place without changing the bar count.
        int idx = indicatorSet.getEntryCount() - 1;
        indicatorSet.getEntryForIndex(idx).setY(chartData.getVoldiff());
        colors.set(colors.size() - 1, chartData.getClose() >= chartData.getOpen() ? riseColor : fallColor);
        refreshData(false);

        // With autoScale on, the label and listener follow the newest bar after each update.
        if (autoScale) {
            setCJLIndi(cjlEntries.size() - 1);
        }
        if (autoScale && listener != null) {
            listener.onPositionSelected(cjlEntries.size() - 1);
        }
    }

    public void replaceData(EventDispatch.ChartsEvent event) {
        event.wrTrend.reset();
        Chart[] charts = event.charts;
        try {
            // Labels are rebuilt below as blanks, one per bar, so the previous date labels are
            // dropped.
            seriesNames.clear();
            for (int i = 0; i < charts.length; ++i) {
                Chart chartData = charts[i];

                // Each chart is inserted at position 0, which reverses the array: [a, b, c] ends
                // up as c, b, a before the existing bars. The x index given here is replaced by
                // the loop below.
                cjlEntries.add(0, new BarEntry(chartData.getVoldiff(), i));

                colors.add(0, chartData.getClose() >= chartData.getOpen() ? riseColor : fallColor);
            }

        } catch (Exception e) {
            Log.e("CJL", "insert Data fail");
            Logger.error("CJLChartView", "insert data fail", e);
        }

        // 插入后重新编号 x 索引
        for (int i = 0; i < cjlEntries.size(); ++i) {
            // After prepending, each entry's x index is reset to its list position so that indices
            // run 0..n-1 again.
            cjlEntries.get(i).setXIndex(i);
            seriesNames.add("");
        }

        applyData();

    }

    public void setTvCJL(TextView tv) {
        tvCjl = tv;
    }

    public void setCJLIndi(int idx) {
        IBarDataSet indiSet = (IBarDataSet) getData().getDataSets().get(0);
        // Text is the data set's label, then a fixed run of tab and backspace characters, then
        // "VOL:" and the bar's value cut to an int, so 12345.6 shows as "VOL:12345", all in
        // textColor.
        String label = indiSet.getLabel() + "\t\t\t\t\t\b\b\b\b\b\b\b\b\b\b\b\b\b\b";

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(label);
        spanBuilder.append("VOL:" + (int)indiSet.getEntryForIndex(idx).getY());
        spanBuilder.setSpan(new ForegroundColorSpan(textColor), 0, spanBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCjl.setText(spanBuilder);
    }

    /**
     * Callback for host code: onDataChanged fires after appendData, and onPositionSelected fires
     * with the last index after updateLast when autoScale is on.
     */
    public interface OnChartChangeListener {

        void onDataChanged();

        void onPositionSelected(int index);
    }

}
