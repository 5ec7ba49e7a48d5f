/*
 * Draws a technical-indicator panel that shows one of KDJ, RSI, BIAS, ATR, DMI, WR or MACD at a
 * time over a shared x axis of trade dates. A ChartsEvent passed to setInitData or replaceData
 * rebuilds every per-indicator entry list from scratch, using each point's position as its x
 * value. The lists are then wrapped in data sets and the panel switches to MACD. appendLatest adds
 * one point per series, and updateDataSets rewrites the newest point in place. rebuildChart swaps
 * which data sets sit in the CombinedData whenever the indicator changes through the picker popup,
 * updateIndiTitle or setIndiType. setShowIndi and updateTimeLabel copy values and dates into
 * TextViews and a TimeLabel that are supplied from outside.
 */
package com.test.iAppTrade.custom.view.chart;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.picker.PickerIndicatorPopupwindow;

import java.util.ArrayList;
import java.util.List;

import unnamed.AtrIndicator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import unnamed.BiasIndicator;
import unnamed.EventDispatch.ChartsEvent;
import unnamed.ChartLoader;
import com.github.mikephil.charting.data.CombinedData;
import unnamed.PrefsCache;
import unnamed.DmiIndicator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import unnamed.IndicatorType;
import unnamed.KdjIndicator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import unnamed.Logger;
import unnamed.MacdIndicator;
import unnamed.NumberUtils;
import unnamed.RsiIndicator;
import unnamed.WrIndicator;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * setupChart must run before any data load, because it reads the colors used for every series and
 * creates the picker popup that the setTvIndiWindow click handler shows.
 */
public class RBarChart extends RBaseCombinedChart {
    /**
     * Source of the trade dates in seriesNames and of the MACD max/min used by updateYAxisLimit;
     * it is replaced on each full load.
     */
    private ChartLoader dataSource;

    private int macdRedColor;
    private int macdGreenColor;
    private int lineWhiteColor;
    private int lineYellowColor;
    private int linePurpleColor;
    private int lineBlueColor;
    /**
     * Raw entry lists, one per plotted line, filled only during a full load (isInitDatas true);
     * each entry's x is its position in the indicator's value list, and loadAll builds the data
     * sets from them.
     */
    private List<Entry> kEntries = new ArrayList<>();
    private List<Entry> dEntries = new ArrayList<>();
    private List<Entry> jEntries = new ArrayList<>();

    private List<Entry> rsi1Entries = new ArrayList<>();
    private List<Entry> rsi2Entries = new ArrayList<>();

    private List<Entry> bias1Entries = new ArrayList<>();
    private List<Entry> bias2Entries = new ArrayList<>();
    private List<Entry> bias3Entries = new ArrayList<>();

    private List<Entry> trEntries = new ArrayList<>();
    private List<Entry> atrEntries = new ArrayList<>();

    private List<Entry> pdiEntries = new ArrayList<>();
    private List<Entry> mdiEntries = new ArrayList<>();
    private List<Entry> adxEntries = new ArrayList<>();
    private List<Entry> adxrEntries = new ArrayList<>();

    private List<Entry> wrEntries = new ArrayList<>();
    private List<Entry> diffEntries = new ArrayList<>();
    private List<Entry> deaEntries = new ArrayList<>();
    /**
     * barEntries and macdColors grow together, one color per bar: red for a value of zero or more,
     * green below zero; barSeries is created with macdColors as its colors.
     */
    private List<BarEntry> barEntries = new ArrayList<>();
    private List<Integer> macdColors = new ArrayList<>();
    /**
     * Data sets built in loadAll and null until the first full load, which is why the clear*Series
     * methods check for null; appendLatest and updateDataSets use them directly, so they need a
     * full load first.
     */
    private LineDataSet kSeries;
    private LineDataSet dSeries;
    private LineDataSet jSeries;
    private LineDataSet wrSeries;
    private LineDataSet diffSeries;
    private LineDataSet deaSeries;
    private LineDataSet pdiSeries;
    private LineDataSet mdiSeries;
    private LineDataSet adxSeries;
    private LineDataSet adxrSeries;
    private LineDataSet atrSeries;
    private LineDataSet trSeries;
    private LineDataSet bias1Series;
    private LineDataSet bias2Series;
    private LineDataSet bias3Series;
    private LineDataSet rsi1Series;
    private LineDataSet rsi2Series;
    /**
     * Indicator currently shown; it starts as KDJ, but loadAll always switches it to MACD.
     */
    private IndicatorType indiType = IndicatorType.KDJ;
    private BarDataSet barSeries;

    private TextView indiTextView;
    private TextView indiWindowTextView;
    private TimeLabel timeLabel;

    public RBarChart(Context context) {
        super(context);
    }

    public RBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called at the start of setupChart, so every color field is 0 until then and any series
     * created earlier would use 0.
     */
    private void initColors() {
        macdRedColor = getResources().getColor(R.color.macd_red);
        macdGreenColor = getResources().getColor(R.color.macd_green);
        lineWhiteColor = getResources().getColor(R.color.line_white);
        lineYellowColor = getResources().getColor(R.color.line_yellow);
        linePurpleColor = getResources().getColor(R.color.line_purple);
        lineBlueColor = getResources().getColor(R.color.line_blue);
    }

    /**
     * Returns the field itself rather than a copy.
     */
    public List<Entry> getkEntries() {
        return kEntries;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void setupChart() {
        // Colors must be loaded first, because the axis text colors below use lineWhiteColor.
        initColors();
        // 显示边界
        setDrawBorders(false);
        // 设置描述文本- 在右下角
        setDescription("");
        // enable/disable dragging (moving chart with finger) for x-axis
        setDragEnabled(true);
        // 缩放
        setScaleYEnabled(true);
        setHighlightPerDragEnabled(true);

        // enable/disable grid background
        setDrawGridBackground(true);

        setGridBackgroundColor(getResources().getColor(R.color.setting_item_divider));

        //图例
        Legend legend = mLegend;
        legend.setXOffset(0f);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setYOffset(10f);

        XAxis xAxis = mXAxis;
        xAxis.setDrawGridLines(true);
        // Dashed vertical grid lines with dash length 10, gap 3 and phase 0.
        xAxis.enableGridDashedLine(10f, 3f, 0f);
        xAxis.setGridColor(getResources().getColor(R.color.chart_grid_line));
        // X labels are off; dates are shown by the external TimeLabel through updateTimeLabel
        // instead.
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴的位置

        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(lineWhiteColor);

        xAxis.setAxisLineColor(getResources().getColor(R.color.xaxis_color)); // x axis
        xAxis.setAvoidFirstLastClipping(true);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(8);
        xAxis.setAxisLineWidth(1.2f);

        // The left axis draws grid lines only; updateYAxisLimit fixes its range for MACD, and
        // rebuildChart resets it for the other indicators.
        YAxis axisLeft = mAxisLeft;
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(getResources().getColor(R.color.chart_grid_line));
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setSpaceBottom(0f);
        axisLeft.setTextColor(lineWhiteColor);
        // Forces three evenly spaced labels (true), giving top, middle and bottom values.
        axisLeft.setLabelCount(3, true);
        axisLeft.setAxisLineWidth(1.2f);

        YAxis axisRight = mAxisRight;
        axisRight.setDrawLabels(true);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(true);
        axisRight.setLabelCount(3, true);
        axisRight.setGridColor(getResources().getColor(R.color.chart_grid_line));
        axisRight.setTextColor(getResources().getColor(R.color.lable_text_color));// 设置Y轴文字颜色
        axisRight.setAxisLineWidth(1.2f);
        // Every series is bound to the right axis, so these labels, formatted through
        // NumberUtils.formatDouble, follow the plotted values.
        axisRight.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return NumberUtils.formatDouble(value, 0.01);
            }
        });

        // The legend is positioned above but then disabled; setShowIndi writes the values into
        // indiTextView instead.
        legend.setEnabled(false);

        setNoDataText(getResources().getString(R.string.chart_no_data_text));
        //设置滑动手势滑完有动画
        setDragDecelerationEnabled(true);
        // A coefficient of 0.9 makes a fling slow down gradually; values closer to 1 keep it
        // moving longer.
        setDragDecelerationFrictionCoef(0.9f);

        // Picking an indicator sets indiType from the chosen title's label prefix and rebuilds the
        // data without calling setIndiType, so this choice is not written to PrefsCache.
        // indiWindowTextView must already be set, because it receives the title.
        pickerPopup = new PickerIndicatorPopupwindow(getContext(), new PickerIndicatorPopupwindow.IndicatorListener() {
            @Override
            public void onIndicatorSelected(String title) {
                Logger.info("pickindi", "点击了 " + title);
                indiWindowTextView.setText(title);
                indiType = IndicatorType.fromLabelPrefix(title);
                rebuildChart();
                notifyAndRedraw(false);
            }
        });
    }

    public void setTimeLabel(TimeLabel timeLabel) {
        this.timeLabel = timeLabel;
    }

    /**
     * Moves the view toward x = seriesNames.size(), one past the last point, so the newest data
     * comes into view, then redraws.
     */
    public void refreshLastIndex() {
        moveViewToX(seriesNames.size());
        invalidate();
    }

    @Override
    public void setInitData(ChartsEvent dataSet) {
        dataSource = dataSet.value;
        loadAll(dataSet.atrTrend,
                dataSet.kdjTrend,
                dataSet.rsiTrend,
                dataSet.biasTrend,
                dataSet.dmiTrend,
                dataSet.macdTrend,
                dataSet.wrTrend,
                true);
    }

    /**
     * The event's lists must hold the whole history. Each add* call uses the current entry count
     * of its first series as the index, so with 100 points plotted it reads element 100 of every
     * list and places it at x = 100. A list that is too short is caught and logged by its add*
     * method and that series gets no new point, but the date is still added to seriesNames.
     */
    public void appendLatest(ChartsEvent dataSet) {
        List<KdjIndicator.KdjValue> kdjValues = dataSet.kdjTrend.getValues();
        List<RsiIndicator.RsiValue> rsiValues = dataSet.rsiTrend.getValues();
        List<BiasIndicator.BiasPoint> biasValues = dataSet.biasTrend.getValues();
        List<AtrIndicator.AtrPoint> atrValues = dataSet.atrTrend.getValues();
        List<DmiIndicator.DmiPoint> dmiValues = dataSet.dmiTrend.getValues();
        List<MacdIndicator.MacdValue> macdValues = dataSet.macdTrend.getValues();
        List<WrIndicator.WrValue> wrValues = dataSet.wrTrend.getValues();


        addKdjEntries(kSeries.getEntryCount(), kdjValues, false);
        addRsiEntries(rsi1Series.getEntryCount(), rsiValues, false);
        addBiasEntries(bias1Series.getEntryCount(), biasValues, false);
        addAtrEntries(trSeries.getEntryCount(), atrValues, false);
        addDmiEntries(pdiSeries.getEntryCount(), dmiValues, false);
        addWrEntries(wrSeries.getEntryCount(), wrValues, false);
        addMacdEntries(diffSeries.getEntryCount(), macdValues, false);
        // The x-axis name for the new point is the trade date of the event's first chart.
        seriesNames.add(dataSet.charts[0].getTradeDate());
        notifyAndRedraw(false);
    }

    /**
     * Rewrites the newest point of each series in place instead of adding one. Each value comes
     * from the same position in the event's list: with 100 entries, entry 99 gets element 99. A
     * list shorter than the plotted series makes get throw IndexOutOfBoundsException, which is not
     * caught here.
     */
    public void updateDataSets(ChartsEvent dataSet) {
        List<KdjIndicator.KdjValue> kdjValues = dataSet.kdjTrend.getValues();
        List<RsiIndicator.RsiValue> rsiValues = dataSet.rsiTrend.getValues();
        List<BiasIndicator.BiasPoint> biasValues = dataSet.biasTrend.getValues();
        List<AtrIndicator.AtrPoint> atrValues = dataSet.atrTrend.getValues();
        List<DmiIndicator.DmiPoint> dmiValues = dataSet.dmiTrend.getValues();
        List<MacdIndicator.MacdValue> macdValues = dataSet.macdTrend.getValues();
        List<WrIndicator.WrValue> wrValues = dataSet.wrTrend.getValues();

        kSeries.getEntryForIndex(kSeries.getEntryCount() - 1).setVal(kdjValues.get(kSeries.getEntryCount() - 1).kValue);// k
        dSeries.getEntryForIndex(dSeries.getEntryCount() - 1).setVal(kdjValues.get(dSeries.getEntryCount() - 1).dValue);// d
        jSeries.getEntryForIndex(jSeries.getEntryCount() - 1).setVal(kdjValues.get(jSeries.getEntryCount() - 1).jValue);// j
        rsi1Series.getEntryForIndex(rsi1Series.getEntryCount() - 1).setVal(rsiValues.get(rsi1Series.getEntryCount() - 1).rsi1);// rsi1
        rsi2Series.getEntryForIndex(rsi2Series.getEntryCount() - 1).setVal(rsiValues.get(rsi1Series.getEntryCount() - 1).rsi2);// rsi2
        bias1Series.getEntryForIndex(bias1Series.getEntryCount() - 1).setVal(biasValues.get(bias1Series.getEntryCount() - 1).bias1);//bias1
        bias2Series.getEntryForIndex(bias2Series.getEntryCount() - 1).setVal(biasValues.get(bias2Series.getEntryCount() - 1).bias2);//bias2
        bias3Series.getEntryForIndex(bias3Series.getEntryCount() - 1).setVal(biasValues.get(bias3Series.getEntryCount() - 1).bias3);//bias3
        // The TR line is fed from the ar field of each ATR point, matching addAtrEntries.
        trSeries.getEntryForIndex(trSeries.getEntryCount() - 1).setVal(atrValues.get(trSeries.getEntryCount() - 1).ar);// ar
        atrSeries.getEntryForIndex(atrSeries.getEntryCount() - 1).setVal(atrValues.get(atrSeries.getEntryCount() - 1).atr);// atr
        pdiSeries.getEntryForIndex(pdiSeries.getEntryCount() - 1).setVal(dmiValues.get(pdiSeries.getEntryCount() - 1).pdi);// pdi
        mdiSeries.getEntryForIndex(mdiSeries.getEntryCount() - 1).setVal(dmiValues.get(mdiSeries.getEntryCount() - 1).mdi);// mdi
        adxSeries.getEntryForIndex(adxSeries.getEntryCount() - 1).setVal(dmiValues.get(adxSeries.getEntryCount() - 1).adx);// adx
        adxrSeries.getEntryForIndex(adxrSeries.getEntryCount() - 1).setVal(dmiValues.get(adxrSeries.getEntryCount() - 1).adxr);// adxr
        wrSeries.getEntryForIndex(wrSeries.getEntryCount() - 1).setVal(wrValues.get(wrSeries.getEntryCount() - 1).wrValue);// wr
        diffSeries.getEntryForIndex(diffSeries.getEntryCount() - 1).setVal(macdValues.get(diffSeries.getEntryCount() - 1).difValue);// dif
        deaSeries.getEntryForIndex(deaSeries.getEntryCount() - 1).setVal(macdValues.get(deaSeries.getEntryCount() - 1).deaValue);// dea
        barSeries.getEntryForIndex(barSeries.getEntryCount() - 1).setVal(macdValues.get(barSeries.getEntryCount() - 1).barValue);// bar
        // The newest bar color comes from the same position of the MACD list used for the bar
        // above. A value of zero counts as positive and is colored red.
        macdColors.set(macdColors.size() - 1, macdValues.get(barSeries.getEntryCount() - 1).barValue >= 0 ? macdRedColor : macdGreenColor);
        notifyAndRedraw(false);
        // With autoScale on, the value readout is refreshed at the last index so it follows the
        // changing point.
        if (autoScale) {
            setShowIndi(seriesNames.size() - 1);
        }
    }

    /**
     * This replaces the current series with the full lists in the event rather than appending to
     * them. dataSource is replaced with the one in the event.
     */
    public void replaceData(ChartsEvent dataSet) {
        dataSource = dataSet.value;
        loadAll(dataSet.atrTrend,
                dataSet.kdjTrend,
                dataSet.rsiTrend,
                dataSet.biasTrend,
                dataSet.dmiTrend,
                dataSet.macdTrend,
                dataSet.wrTrend,
                false);
    }

    /**
     * Shared body of setInitData and replaceData: rebuilds the entry lists, seriesNames and all
     * data sets, then shows MACD.
     */
    private void loadAll(AtrIndicator atrTrend,
                         KdjIndicator kdjTrend,
                         RsiIndicator rsiTrend,
                         BiasIndicator biasTrend,
                         DmiIndicator dmiTrend,
                         MacdIndicator macdTrend,
                         WrIndicator wrTrend, boolean scrollToLast) {
        // Everything is cleared first, so the initial load and replaceData both rebuild every
        // series from the full lists instead of adding to them.
        clearAll();

        List<KdjIndicator.KdjValue> kdjValues = kdjTrend.getValues();
        List<RsiIndicator.RsiValue> rsiValues = rsiTrend.getValues();
        List<BiasIndicator.BiasPoint> biasValues = biasTrend.getValues();
        List<AtrIndicator.AtrPoint> atrValues = atrTrend.getValues();
        List<DmiIndicator.DmiPoint> dmiValues = dmiTrend.getValues();
        List<MacdIndicator.MacdValue> macdValues = macdTrend.getValues();
        List<WrIndicator.WrValue> wrValues = wrTrend.getValues();

        // The count comes from the KDJ list alone; every other list is read at the same indexes,
        // and a shorter one logs an error for each missing index and ends up with fewer entries.
        int totalSize = kdjValues.size();

        for (int i = 0; i < totalSize; i++) {
            addKdjEntries(i, kdjValues, true);
            addRsiEntries(i, rsiValues, true);
            addBiasEntries(i, biasValues, true);
            addAtrEntries(i, atrValues, true);
            addDmiEntries(i, dmiValues, true);
            addMacdEntries(i, macdValues, true);
            addWrEntries(i, wrValues, true);
            // dataSource must already be set; setInitData and replaceData both set it before
            // loading.
            seriesNames.add(dataSource.getChartAt(i).getTradeDate());
        }

        // New data set objects are made on every full load, after clearAll has emptied the old
        // ones; all of them bind to the right axis.
        kSeries = createLineDataSet(kEntries, lineWhiteColor, "K", YAxis.AxisDependency.RIGHT);
        dSeries = createLineDataSet(dEntries, lineYellowColor, "D", YAxis.AxisDependency.RIGHT);
        jSeries = createLineDataSet(jEntries, linePurpleColor, "J", YAxis.AxisDependency.RIGHT);
        rsi1Series = createLineDataSet(rsi1Entries, lineWhiteColor, "RSI1", YAxis.AxisDependency.RIGHT);
        rsi2Series = createLineDataSet(rsi2Entries, lineYellowColor, "RSI2", YAxis.AxisDependency.RIGHT);
        bias1Series = createLineDataSet(bias1Entries, lineWhiteColor, "BIAS1", YAxis.AxisDependency.RIGHT);
        bias2Series = createLineDataSet(bias2Entries, lineYellowColor, "BIAS2", YAxis.AxisDependency.RIGHT);
        bias3Series = createLineDataSet(bias3Entries, linePurpleColor, "BIAS3", YAxis.AxisDependency.RIGHT);
        trSeries = createLineDataSet(trEntries, lineWhiteColor, "TR", YAxis.AxisDependency.RIGHT);
        atrSeries = createLineDataSet(atrEntries, lineYellowColor, "ATR", YAxis.AxisDependency.RIGHT);
        pdiSeries = createLineDataSet(pdiEntries, lineWhiteColor, "PDI", YAxis.AxisDependency.RIGHT);
        mdiSeries = createLineDataSet(mdiEntries, lineYellowColor, "MDI", YAxis.AxisDependency.RIGHT);
        adxSeries = createLineDataSet(adxEntries, linePurpleColor, "ADX", YAxis.AxisDependency.RIGHT);
        // ADXR uses the MACD green as the fourth DMI line color.
        adxrSeries = createLineDataSet(adxrEntries, macdGreenColor, "ADXR", YAxis.AxisDependency.RIGHT);
        diffSeries = createLineDataSet(diffEntries, lineWhiteColor, "DIFF", YAxis.AxisDependency.RIGHT);
        deaSeries = createLineDataSet(deaEntries, lineYellowColor, "DEA", YAxis.AxisDependency.RIGHT);
        barSeries = createBarDataSet(barEntries, macdColors, "BAR", YAxis.AxisDependency.RIGHT);
        wrSeries = createLineDataSet(wrEntries, lineWhiteColor, "WR", YAxis.AxisDependency.RIGHT);
        // setIndiType saves MACD as the remembered type and calls rebuildChart, which calls
        // setData, so getData() is non-null when notifyAndRedraw reads it below.
        setIndiType(IndicatorType.MACD);
        // scrollToLast is true only for the initial load, which also runs refreshLastIndex; later
        // loads just invalidate.
        notifyAndRedraw(scrollToLast);
    }

    /**
     * Adds the KDJ point at index either to the raw lists (full load, before the data sets exist)
     * or straight into the live data sets (append). An index past the end of list is logged, not
     * thrown, so all three lines skip that point.
     */
    private void addKdjEntries(int index, List<KdjIndicator.KdjValue> list, boolean isInitDatas) {
        try {
            // 加 Y 轴数据，默认按照顺序，用每项的 index 作为 x 轴坐标
            KdjIndicator.KdjValue value = list.get(index);
            if (isInitDatas) {
                kEntries.add(new Entry(value.kValue, index));
                dEntries.add(new Entry(value.dValue, index));
                jEntries.add(new Entry(value.jValue, index));
            } else {
                kSeries.addEntry(new Entry(value.kValue, index));
                dSeries.addEntry(new Entry(value.dValue, index));
                jSeries.addEntry(new Entry(value.jValue, index));

            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("RBarChart", "add KDJ Entry error,index " + index + ",size " + list.size());
        }
    }

    /**
     * Same pattern as addKdjEntries for the two RSI lines.
     */
    private void addRsiEntries(int index, List<RsiIndicator.RsiValue> list, boolean isInitDatas) {
        try {
            // 加 Y 轴数据，默认按照顺序，用每项的 index 作为 x 轴坐标
            RsiIndicator.RsiValue value = list.get(index);
            if (isInitDatas) {
                rsi1Entries.add(new Entry(value.rsi1, index));
                rsi2Entries.add(new Entry(value.rsi2, index));
            } else {
                rsi1Series.addEntry(new Entry(value.rsi1, index));
                rsi2Series.addEntry(new Entry(value.rsi2, index));

            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("RBarChart", "add RSI Entry error,index " + index + ",size " + list.size());
        }
    }

    /**
     * With isInitDatas false this needs the BIAS data sets from a full load; all three lines share
     * the same x.
     */
    public void addBiasEntries(int index, List<BiasIndicator.BiasPoint> list, boolean isInitDatas) {
        try {
            // 加 Y 轴数据，默认按照顺序，用每项的 index 作为 x 轴坐标
            BiasIndicator.BiasPoint value = list.get(index);
            if (isInitDatas) {
                bias1Entries.add(new Entry(value.bias1, index));
                bias2Entries.add(new Entry(value.bias2, index));
                bias3Entries.add(new Entry(value.bias3, index));
            } else {
                bias1Series.addEntry(new Entry(value.bias1, index));
                bias2Series.addEntry(new Entry(value.bias2, index));
                bias3Series.addEntry(new Entry(value.bias3, index));

            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("RBarChart", "add BIAS Entry error,index " + index + ",size " + list.size());
        }
    }

    /**
     * The TR line takes the ar field and the ATR line takes atr.
     */
    public void addAtrEntries(int index, List<AtrIndicator.AtrPoint> list, boolean isInitDatas) {
        try {
            // 加 Y 轴数据，默认按照顺序，用每项的 index 作为 x 轴坐标
            AtrIndicator.AtrPoint value = list.get(index);
            if (isInitDatas) {
                trEntries.add(new Entry(value.ar, index));
                atrEntries.add(new Entry(value.atr, index));
            } else {
                trSeries.addEntry(new Entry(value.ar, index));
                atrSeries.addEntry(new Entry(value.atr, index));

            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("RBarChart", "add ATR Entry error,index " + index + ",size " + list.size());
        }
    }

    /**
     * The log call passes the exception itself rather than the index and size.
     */
    public void addWrEntries(int index, List<WrIndicator.WrValue> list, boolean isInitDatas) {
        try {
            // 加 Y 轴数据，默认按照顺序，用每项的 index 作为 x 轴坐标
            WrIndicator.WrValue value = list.get(index);
            if (isInitDatas) {
                wrEntries.add(new Entry(value.wrValue, index));
            } else {
                wrSeries.addEntry(new Entry(value.wrValue, index));
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("RBarChart", "add WR Entry error", e);
        }
    }

    /**
     * The four DMI lines advance together; a missing index skips all four.
     */
    public void addDmiEntries(int index, List<DmiIndicator.DmiPoint> list, boolean isInitDatas) {
        try {
            // 加 Y 轴数据，默认按照顺序，用每项的 index 作为 x 轴坐标
            DmiIndicator.DmiPoint value = list.get(index);
            if (isInitDatas) {
                pdiEntries.add(new Entry(value.pdi, index));
                mdiEntries.add(new Entry(value.mdi, index));
                adxEntries.add(new Entry(value.adx, index));
                adxrEntries.add(new Entry(value.adxr, index));
            } else {
                pdiSeries.addEntry(new Entry(value.pdi, index));
                mdiSeries.addEntry(new Entry(value.mdi, index));
                adxSeries.addEntry(new Entry(value.adx, index));
                adxrSeries.addEntry(new Entry(value.adxr, index));
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("RBarChart", "add DMI Entry error,index " + index + ",size " + list.size());
        }
    }

    /**
     * Each bar also appends one color to macdColors, keeping it the same length as the bars; for
     * example, 0.0 gives red and -0.3 gives green.
     */
    public void addMacdEntries(int index, List<MacdIndicator.MacdValue> list, boolean isInitDatas) {
        try {
            // 加 Y 轴数据，默认按照顺序，用每项的 index 作为 x 轴坐标
            MacdIndicator.MacdValue value = list.get(index);
            if (isInitDatas) {
                diffEntries.add(new Entry(value.difValue, index));
                deaEntries.add(new Entry(value.deaValue, index));
                barEntries.add(new BarEntry(value.barValue, index));
                macdColors.add(value.barValue >= 0.0f ? macdRedColor : macdGreenColor);
            } else {
                diffSeries.addEntry(new Entry(value.difValue, index));
                deaSeries.addEntry(new Entry(value.deaValue, index));
                barSeries.addEntry(new BarEntry(value.barValue, index));
                macdColors.add(value.barValue >= 0.0f ? macdRedColor : macdGreenColor);

            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("RBarChart", "add MACD Entry error,index " + index + ",size " + list.size());
        }
    }

    /**
     * Tells both the CombinedData and the chart that the data changed, so ranges are recomputed
     * before drawing. getData() must be non-null; rebuildChart ensures this through setData.
     */
    private void notifyAndRedraw(boolean scrollToLast) {
        CombinedData combinedData = getData();
        combinedData.notifyDataChanged();
        notifyDataSetChanged();
        // A full initial load scrolls to the newest point; every other caller only redraws.
        if (scrollToLast) {
            refreshLastIndex();
        } else {
            invalidate();// 重新绘制
        }
    }

    /**
     * Puts the data sets for the current indiType into the chart's CombinedData, reusing it when
     * present, with seriesNames as the shared x values. The data sets are not rebuilt here, so
     * they must already exist from a full load.
     */
    private void rebuildChart() {
        CombinedData data = getData();
        if (data == null) {
            data = new CombinedData();
        }
        data.clearValues();

        data.setXValues(seriesNames);
        List<ILineDataSet> lineDataSets;
        YAxis leftAxis = mAxisLeft;
        // Resetting the left-axis limits first means only MACD, which sets them again in
        // updateYAxisLimit, gets a fixed range; every other indicator uses the automatic range.
        leftAxis.resetAxisMaxValue();
        leftAxis.resetAxisMinValue();

        switch (indiType) {
            case KDJ:
                // KDJ also sets an empty BarData before adding its three lines.
                data.setData(new BarData());
                lineDataSets = new ArrayList<>();
                lineDataSets.add(kSeries);
                lineDataSets.add(dSeries);
                lineDataSets.add(jSeries);
                data.setData(new LineData(seriesNames, lineDataSets));
                break;
            case RSI:
                lineDataSets = new ArrayList<>();
                lineDataSets.add(rsi1Series);
                lineDataSets.add(rsi2Series);
                data.setData(new LineData(seriesNames, lineDataSets));
                break;
            case BIAS:
                lineDataSets = new ArrayList<>();
                lineDataSets.add(bias1Series);
                lineDataSets.add(bias2Series);
                lineDataSets.add(bias3Series);
                data.setData(new LineData(seriesNames, lineDataSets));
                break;
            case ATR:
                lineDataSets = new ArrayList<>();
                lineDataSets.add(trSeries);
                lineDataSets.add(atrSeries);
                data.setData(new LineData(seriesNames, lineDataSets));
                break;
            case DMI:
                lineDataSets = new ArrayList<>();
                lineDataSets.add(pdiSeries);
                lineDataSets.add(mdiSeries);
                lineDataSets.add(adxSeries);
                lineDataSets.add(adxrSeries);
                data.setData(new LineData(seriesNames, lineDataSets));
                break;
            case WR:
                lineDataSets = new ArrayList<>();
                lineDataSets.add(wrSeries);
                data.setData(new LineData(seriesNames, lineDataSets));
                break;
            case MACD:
                lineDataSets = new ArrayList<>();
                lineDataSets.add(diffSeries);
                lineDataSets.add(deaSeries);
                data.setData(new LineData(seriesNames, lineDataSets));
                barSeries.setBarSpacePercent(0.1f);
                List<IBarDataSet> barDataSetList = new ArrayList<>();
                barDataSetList.add(barSeries);
                data.setData(new BarData(seriesNames, barDataSetList));
                updateYAxisLimit();
                // Bars are drawn before lines, so the DIFF and DEA lines appear on top of the
                // histogram.
                setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
                break;
        }
        // After the new data is set, the scale, time labels and value readout are refreshed, with
        // the readout taken at the last index.
        setData(data);
        updateScale();
        updateTimeLabel();
        setShowIndi(seriesNames.size() - 1);
    }

    /**
     * Makes the left axis range symmetric around zero.
     */
    private void updateYAxisLimit() {
        // Example: a max of 3.2 and a min of -5.0 give 5.0, so the axis runs from -5.0 to 5.0 and
        // zero stays centered. dataSource must be non-null.
        float kMax = dataSource.getMacdIndicator().getMax();
        float kMin = dataSource.getMacdIndicator().getMin();
        YAxis leftAxis = mAxisLeft;
        leftAxis.resetAxisMinValue();
        leftAxis.resetAxisMaxValue();
        float max = Math.max(Math.abs(kMax), Math.abs(kMin));
        leftAxis.setAxisMaxValue(max);
        leftAxis.setAxisMinValue(-max);
    }


    /**
     * Created in setupChart and shown when indiWindowTextView is clicked.
     */
    private PickerIndicatorPopupwindow pickerPopup;

    @Override
    public void onAfterInit() {
        updateIndiTitle();
    }

    /**
     * Steps to the type after indiType, then applies and saves it through setIndiType, then shows
     * the label up to its first "(", so "ABC(1,2)" shows as "ABC". A label without "(" makes
     * indexOf return -1 and substring throw; the catch then leaves the title unchanged, and the
     * same happens if indiWindowTextView is null.
     */
    public void updateIndiTitle() {
        IndicatorType type = IndicatorType.next(indiType);
        setIndiType(type);
        try {
            String shortTitle = type.getLabel().substring(0, type.getLabel().indexOf("("));
            indiWindowTextView.setText(shortTitle);
        } catch (Exception ignore) {
        }
    }


    /**
     * The field must be set before rebuildChart, which reads indiType to choose the data sets; the
     * view is then redrawn without scrolling.
     */
    public void setIndiType(IndicatorType type) {
        saveIndiType(type);
        indiType = type;
        rebuildChart();
        notifyAndRedraw(false);
    }

    private void saveIndiType(IndicatorType type) {
        // Stored under a fixed key in the default PrefsCache; this class only ever writes it.
        PrefsCache.getDefault().putIndicator("REMEMBER_K_CHART_GRAPH_INDI_TYPE", type);
    }

    /**
     * Empties the raw lists and the existing data sets, then clears the values of the current
     * CombinedData and turns off value labels on the points.
     */
    private void clearAll() {
        clearEntries();
        resetIndiData();
        //置空
        CombinedData data = getData();
        if (data == null) {
            data = new CombinedData();
        }
        data.clearValues();
        data.setDrawValues(false);
    }

    /**
     * Also clears seriesNames and macdColors, which loadAll refills in the same loop as the
     * entries.
     */
    private void clearEntries() {
        kEntries.clear();
        dEntries.clear();
        jEntries.clear();
        rsi1Entries.clear();
        rsi2Entries.clear();
        bias1Entries.clear();
        bias2Entries.clear();
        bias3Entries.clear();
        trEntries.clear();
        atrEntries.clear();
        pdiEntries.clear();
        mdiEntries.clear();
        adxEntries.clear();
        adxrEntries.clear();
        diffEntries.clear();
        deaEntries.clear();
        barEntries.clear();
        wrEntries.clear();
        seriesNames.clear();
        macdColors.clear();
    }

    /**
     * Empties the data set objects too. Each clear*Series checks only the first set of its group
     * for null, because loadAll assigns every set of a group together.
     */
    private void resetIndiData() {
        clearKSeries();
        clearRsiSeries();
        clearBiasSeries();
        clearAtrSeries();
        clearDmiSeries();
        clearMacdSeries();
        clearWrSeries();
    }

    private void clearKSeries() {
        if (kSeries != null) {
            kSeries.clear();
            dSeries.clear();
            jSeries.clear();
        }
    }

    private void clearRsiSeries() {
        if (rsi1Series != null) {
            rsi1Series.clear();
            rsi2Series.clear();
        }
    }

    private void clearBiasSeries() {
        if (bias1Series != null) {
            bias1Series.clear();
            bias2Series.clear();
            bias3Series.clear();
        }
    }

    private void clearAtrSeries() {
        if (trSeries != null) {
            trSeries.clear();
            atrSeries.clear();
        }
    }

    private void clearDmiSeries() {
        if (pdiSeries != null) {
            pdiSeries.clear();
            mdiSeries.clear();
            adxSeries.clear();
            adxrSeries.clear();
        }
    }

    private void clearMacdSeries() {
        if (diffSeries != null) {
            diffSeries.clear();
            deaSeries.clear();
            barSeries.clear();
        }
    }

    private void clearWrSeries() {
        if (wrSeries != null) {
            wrSeries.clear();
        }
    }

    /**
     * Target of the colored value readout built by setShowIndi.
     */
    public void setTvIndi(TextView tvIndi) {
        indiTextView = tvIndi;
    }

    /**
     * Clicking this view opens the indicator picker; setupChart must have run first so that
     * pickerPopup exists.
     */
    public void setTvIndiWindow(TextView tvIndiWindow) {
        indiWindowTextView = tvIndiWindow;
        indiWindowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerPopup.show();
            }
        });
    }

    /**
     * Builds a one-line colored readout for the point at index: the indicator label in yellow,
     * then "label:value" for each line data set in that set's color, and for MACD the bar value in
     * purple. index is a position within each set's entries. The line sets are read from the
     * current LineData, so they follow indiType.
     */
    public void setShowIndi(int index) {
        try {
            List<ILineDataSet> dataSets = getData().getLineData().getDataSets();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(indiType.getLabel() + "\b\b");
            ssb.setSpan(new ForegroundColorSpan(lineYellowColor), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            String desc;
            int start;
            int color;
            for (ILineDataSet dataSet : dataSets) {
                Entry entry = dataSet.getEntryForIndex(index);
                start = ssb.length();
                String value = "" + entry.getVal();
                // Each value is turned into a string and passed through NumberUtils.formatDecimal
                // before it is shown.
                value = NumberUtils.formatDecimal(value, 0.02);
                String label = dataSet.getLabel();
                color = dataSet.getColor();
                desc = label + ":" + value + "\b\b";
                ssb.append(desc);
                ssb.setSpan(new ForegroundColorSpan(color), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            if (indiType == IndicatorType.MACD) {
                // The MACD bar set is the only data set in the BarData, at index 0.
                IBarDataSet barDataSet = getData().getBarData().getDataSetByIndex(0);
                String label = barDataSet.getLabel();
                String value = "" + barDataSet.getEntryForIndex(index).getVal();
                value = NumberUtils.formatDecimal(value, 0.02);
                start = ssb.length();
                ssb.append(label + ":" + value);
                ssb.setSpan(new ForegroundColorSpan(linePurpleColor), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            indiTextView.setText(ssb);
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.error("RBarChart", "setShowIndi error ", t);
        }
    }

    /**
     * Shows the dates at the left edge, the middle and the right edge of the visible range.
     * Nothing changes if either edge falls outside seriesNames, for example a negative index.
     */
    public void updateTimeLabel() {
        int leftX = getLowestVisibleXIndex();
        int rightX = getHighestVisibleXIndex();

        if (leftX < 0
                || leftX >= seriesNames.size()
                || rightX < 0
                || rightX >= seriesNames.size()) {
            return;
        }

        // Integer average: visible edges 10 and 25 give a middle of 17.
        int mid = (leftX + rightX) / 2;
        String leftLabel = seriesNames.get(leftX);
        String midLabel = seriesNames.get(mid);
        String rightLabel = seriesNames.get(rightX);

        // timeLabel must have been supplied through setTimeLabel, because it is used here without
        // a null check.
        timeLabel.setLabels(leftLabel, midLabel, rightLabel);
    }

}
