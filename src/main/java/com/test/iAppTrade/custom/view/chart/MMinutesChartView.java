/*
 * Shows an intraday minute chart as two stacked charts: an upper LineChart with the price line and
 * the average-price line, and a lower CombinedChart with volume bars and an open-interest line.
 * setData looks up the instrument and hands the Chart list to buildChartData, which turns the
 * records into entries, builds the x-axis slots and session labels, and installs the data in both
 * charts. After that, addChart appends one point to every data set, and refreshChart overwrites
 * the last point in place. updateBounds computes price bounds centred on the pre-settlement price
 * and sets a dirty flag; applyAxisBounds pushes the bounds to the axes only when that flag is set.
 * A value selected in either chart is highlighted in the other; a selection on the upper chart
 * also fills the floating markers, and when the selected point is the last one, refreshChart keeps
 * the markers current.
 */
package com.test.iAppTrade.custom.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.test.iAppTrade.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.Chart;
import com.test.iAppTrade.ui.market.MinutesChartFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import unnamed.ChartLoader;
import com.github.mikephil.charting.data.CombinedData;
import unnamed.DualColorAxisRenderer;
import com.github.mikephil.charting.data.Entry;
import unnamed.Exchange2;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import unnamed.InformationMgr;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import unnamed.Logger;
import unnamed.NumberUtils;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class MMinutesChartView extends LinearLayout {

    /**
     * Used as the tag for Logger calls; it is the canonical name of the runtime class.
     */
    private final String tag = getClass().getCanonicalName();

    private LineChart lineChart;

    private CombinedChart combinedChart;

    /**
     * Overlay given both charts and both markers in the constructor; of its three callbacks, only
     * onTouchDown does anything here.
     */
    private FloationView floatingView;

    /**
     * The two markers show the values of the selected minute; updateMarkers chooses which one to
     * show from where the selected x index falls.
     */
    private MinutesMarkerView leftMarker;

    private MinutesMarkerView rightMarker;

    private XAxis lineTopXAxis;

    private XAxis lineBottomXAxis;

    private XAxis combinedXAxis;

    private YAxis lineLeftAxis;

    private YAxis lineRightAxis;

    private YAxis combinedLeftAxis;

    private YAxis combinedRightAxis;

    // x axis labels
    private ArrayList<AxisLabel> labels = new ArrayList<AxisLabel>();

    /**
     * Shared by every LineData, BarData and CombinedData built here. It is filled once with
     * minuteCount empty strings, so the x range always spans the whole trading day even when fewer
     * points exist; the visible text comes from the formatter in updateAxes.
     */
    private ArrayList<String> xValues = new ArrayList<String>();

    private float offset = 0;

    private int entryCount = 0;

    // 数据集索引
    private int leftDataSetIndex = 0, rightDataSetIndex = 1; // 对应LineDataSet索引
    /**
     * Positions of the volume set inside the lower chart's BarData and of the open-interest set
     * inside its LineData; buildChartData creates each with a single set.
     */
    private int volumeIndex = 0; // 对应BarDataSet索引
    private int openIntIndex = 0; // 对应OpenInt索引

    // 基准价格
    private float basePrice;

    /**
     * True while the highlighted entry is the last price point. refreshChart then also refreshes
     * the markers, and appendChart clears it because a new point becomes the last one.
     */
    private boolean highlighted = false;

    /**
     * Supplies the exchange and instrument ids, the high and low prices and the session ranges. It
     * stays null until setData, and buildChartData returns without doing anything while it is
     * null.
     */
    public ChartLoader chartConfig;

    private InstrumentInfo instrument;

    /**
     * Holds the caller's list by reference, so appendChart also adds to the caller's list. Because
     * entry x indexes equal positions in this list, updateMarkers can look a record up by x index.
     */
    private ArrayList<Chart> charts;

    /**
     * The last bounds computed by updateBounds; a change to either one sets dirty, so
     * applyAxisBounds rewrites the axes only when needed.
     */
    private float maxBound, minBound;

    private boolean dirty;

    /**
     * One bar colour per volume entry, in the same order as the entries. appendChart adds a colour
     * and updateLastChart replaces the last one, so the list must stay the same length as the bar
     * set.
     */
    private ArrayList<Integer> colors;

    /**
     * Total trading minutes across all session ranges. It is computed once, while still zero, and
     * sets the xValues size, the x-axis maximum and the thirds that updateMarkers uses to pick a
     * side.
     */
    private int minuteCount;

    /**
     * Told false on touch-down, and after each selection on the upper chart told whether either
     * marker is visible.
     */
    private MinutesChartFragment.ChartVisibilityListener listener;

    public MMinutesChartView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and calls setupCharts; views created through the
     * other two constructors leave the chart and marker fields unset.
     */
    public MMinutesChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Logger.info(tag, "初始化分时线");

        // Inflates with attachToRoot set to true, so the returned view is this layout itself and
        // the findViewById calls below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_minutes_chart_view, this, true);

        lineChart = (LineChart) view.findViewById(R.id.line_chart);

        combinedChart = (CombinedChart) view.findViewById(R.id.combined_chart);

        floatingView = (FloationView) view.findViewById(R.id.layout_floating);

        leftMarker = (MinutesMarkerView) view.findViewById(R.id.left_marker);
        rightMarker = (MinutesMarkerView) view.findViewById(R.id.right_marker);
        // Marks this marker as the right-hand one; the left marker keeps whatever default the view
        // has.
        rightMarker.setLeft(false);

        floatingView.setCharts(lineChart, combinedChart);
        floatingView.setLeftMarker(leftMarker);
        floatingView.setRightMarker(rightMarker);
        // Taps in the upper and lower areas are ignored; only touch-down reports to the listener,
        // and it always reports false.
        floatingView.setOnChartClickListener(new FloationView.ChartClickListener() {
            @Override
            public void onUpperAreaClick() {

            }

            @Override
            public void onLowerAreaClick() {

            }

            @Override
            public void onTouchDown() {
                if (listener != null) {
                    listener.onChartVisibleChanged(false);
                }
            }
        });

        // Must run after the fields above are assigned, because it configures lineChart and
        // combinedChart and attaches their listeners.
        setupCharts();

    }

    public MMinutesChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(MinutesChartFragment.ChartVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化图表
     */
    public void setupCharts() {

        // 设置图表描述
        lineChart.setDescription(null);

        // 背景是否显示网格
        lineChart.setDrawGridBackground(true);

        // 设置网格背景色
        lineChart.setGridBackgroundColor(getResources().getColor(R.color.setting_item_divider));

        // 设置不允许缩放
        lineChart.setScaleEnabled(false);

        // 设置背景色
        lineChart.setBackgroundColor(getResources().getColor(R.color.chart_bg));

        // 允许拖拽
        lineChart.setDragEnabled(true);
        // 设置无图例
        lineChart.getLegend().setEnabled(false);

        // 没有数据时显示文字提示
        lineChart.setNoDataText(getResources().getString(R.string.chart_no_data_text));

        // Fixed offsets are used instead of automatic ones. The right offset uses the same
        // dimension as the lower chart, so both plot areas span the same width and the same x
        // index lands at the same horizontal position.
        lineChart.setViewPortOffsets(0, 2, getResources().getDimension(R.dimen.chart_view_port_off_right), 15);

        // 设置x轴显示在上方
        lineTopXAxis = lineChart.getXAxis();
        // getXAxis returns the chart's one x axis, so the settings applied below through
        // lineBottomXAxis reconfigure this same object. It ends up at the bottom with its axis
        // line drawn and no labels.
        lineTopXAxis.setPosition(XAxis.XAxisPosition.TOP);
        lineTopXAxis.setEnabled(true);
        lineTopXAxis.setDrawAxisLine(false);

        // 设置x轴网格线
        lineBottomXAxis = lineChart.getXAxis();
        lineBottomXAxis.setEnabled(true);
        lineBottomXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        lineBottomXAxis.setDrawGridLines(false);
        lineBottomXAxis.setDrawLabels(false);
        lineBottomXAxis.setDrawAxisLine(true);
        lineBottomXAxis.setGridLineWidth(1f);
        lineBottomXAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_line));

        // 设置左侧Y轴
        lineLeftAxis = lineChart.getAxisLeft();
        // Starts with no limit lines; updateAxes removes them again before adding the base-price
        // line, so repeated calls leave only one.
        lineLeftAxis.removeAllLimitLines();
        lineLeftAxis.setEnabled(true);
        lineLeftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Forcing exactly five labels spreads them evenly between the min and max bounds set later
        // by applyAxisBounds.
        lineLeftAxis.setLabelCount(5, true);
        // Zero is only the starting minimum; applyAxisBounds replaces it with minBound once the
        // bounds have been computed.
        lineLeftAxis.setAxisMinValue(0.0f);
        lineLeftAxis.setGridColor(getResources().getColor(R.color.chart_y_gray_line));
        lineLeftAxis.setTextColor(Color.WHITE);
        lineLeftAxis.setDrawGridLines(true);
        lineLeftAxis.setAxisLineWidth(0.5f);

        // 设置右侧Y轴
        lineRightAxis = lineChart.getAxisRight();
        lineRightAxis.setEnabled(true);
        // The right axis is drawn outside the plot and shows the percentage change from basePrice
        // through the formatter set in updateAxes.
        lineRightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        lineRightAxis.setLabelCount(5, true);
        lineRightAxis.setTextColor(Color.YELLOW);
        lineRightAxis.setDrawGridLines(true);
        lineRightAxis.setDrawAxisLine(false);
        lineRightAxis.setTextSize(9f);
        lineRightAxis.setAxisMinValue(0.0f);



        //-----------------------下半部---------------------------



        // 设置图表描述
        combinedChart.setDescription(null);

        // 背景是否显示网格
        combinedChart.setDrawGridBackground(true);

        // 设置网格背景色
        combinedChart.setGridBackgroundColor(getResources().getColor(R.color.setting_item_divider));

        // 设置背景色
        combinedChart.setBackgroundColor(getResources().getColor(R.color.chart_bg));

        // 设置不允许缩放
        combinedChart.setScaleEnabled(false);

        // 没有数据时显示文字提示
        combinedChart.setNoDataText(getResources().getString(R.string.chart_no_data_text));

        // 设置无图例
        combinedChart.getLegend().setEnabled(false);

        // 设置与顶部视图偏移，区别分时线图
        combinedChart.setViewPortOffsets(0, 15, getResources().getDimension(R.dimen.chart_view_port_off_right), getResources().getDimension(R.dimen.bottom_chart_view_port_off_bottom));

        // 设置X轴
        combinedXAxis = combinedChart.getXAxis();
        // The lower chart's top offset of 15 separates it from the upper chart, and its right
        // offset uses the same dimension as the upper chart so the x columns line up.
        combinedXAxis.setEnabled(true);
        combinedXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        combinedXAxis.setDrawAxisLine(true);
        combinedXAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_line));
        combinedXAxis.setGridLineWidth(1f);
        combinedXAxis.setDrawGridLines(false);
        combinedXAxis.setAxisLineWidth(0.5f);
        combinedXAxis.setAvoidFirstLastClipping(false);
        // The only x labels in the view are drawn here, because label drawing on the upper chart's
        // x axis is turned off.
        combinedXAxis.setDrawLabels(true);
        combinedXAxis.setTextColor(getResources().getColor(R.color.white));
        combinedXAxis.setTextSize(9f);

        // 设置左侧Y轴
        combinedLeftAxis = combinedChart.getAxisLeft();
        combinedLeftAxis.setEnabled(true);
        combinedLeftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Three forced labels per axis on the lower chart; only the right axis draws them, since
        // label drawing is turned off on the left.
        combinedLeftAxis.setLabelCount(3, true);
        combinedLeftAxis.setDrawLabels(false);
        combinedLeftAxis.setGridColor(getResources().getColor(R.color.chart_y_gray_line));
        combinedLeftAxis.setDrawGridLines(true);
        combinedLeftAxis.setAxisMinValue(0.0f);
        combinedLeftAxis.setTextColor(getResources().getColor(R.color.minute_limit_line_color));

        // 设置右侧Y轴
        combinedRightAxis = combinedChart.getAxisRight();
        combinedRightAxis.setEnabled(true);
        combinedRightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        combinedRightAxis.setDrawLabels(true);
        combinedRightAxis.setAxisMinValue(0.0f);
        combinedRightAxis.setDrawAxisLine(false);
        combinedRightAxis.setTextColor(getResources().getColor(R.color.minute_limit_line_color));
        combinedRightAxis.setLabelCount(3, true);
        combinedRightAxis.setDrawGridLines(true);

        // 设置数据选择监听
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Updates the markers before the other chart is touched, so they reflect the newly
                // selected entry.
                updateMarkers(e, dataSetIndex, h);

                // Passes the same Highlight to the lower chart. This works because both charts
                // share xValues and the same x indexes, so the vertical highlight lines line up.
                combinedChart.highlightValues(new Highlight[] { h });

                ILineDataSet priceSet = lineChart.getLineData().getDataSetByIndex(0);
                // Compares the selected x index with the x index of the last price entry. This
                // relies on the price set having at least one entry, since index count-1 is read.
                if (e.getXIndex() == priceSet.getEntryForIndex(priceSet.getEntryCount() - 1).getXIndex()) {
                    highlighted = true;
                } else {
                    highlighted = false;
                }
            }

            @Override
            public void onNothingSelected() {
                // The cast picks the Highlight[] overload of highlightValues; passing null clears
                // the highlight in the lower chart.
                combinedChart.highlightValues((Highlight[]) null);
                highlighted = false;
            }
        });

        combinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Mirrors the lower chart's selection onto the upper chart; this listener does not
                // call updateMarkers itself.
                lineChart.highlightValues(new Highlight[] { h });

                ILineDataSet priceSet = lineChart.getLineData().getDataSetByIndex(0);
                if (e.getXIndex() == priceSet.getEntryForIndex(priceSet.getEntryCount() - 1).getXIndex()) {
                    highlighted = true;
                } else {
                    highlighted = false;
                }
            }

            @Override
            public void onNothingSelected() {
                lineChart.highlightValues((Highlight[]) null);
                highlighted = false;
            }
        });

    }

    public void setData(ChartLoader config, ArrayList<Chart> data) {
        chartConfig = config;

        // Resolves the instrument before building, because averagePrice reads its exchange id and
        // volume multiple for every entry.
        instrument = InformationMgr.getInstance().findInstrument(config.getExchangeId(), config.getInstrumentId());

        leftMarker.setInstrument(instrument);
        rightMarker.setInstrument(instrument);

        // Must come after the markers get the instrument; addChart and refreshChart depend on the
        // charts and colors it sets up, so setData has to be called first.
        buildChartData(data);
    }

    public void addChart(Chart chart) {
        // Adds one record to the end of every data set; it needs data already built by setData.
        appendChart(chart);
    }

    public void refreshChart(Chart data) {
        // Overwrites the newest point with updated values of the same minute instead of adding a
        // point.
        updateLastChart(data);
    }

    /**
     * 生成数据集
     */
    private void buildChartData(ArrayList<Chart> data) {
        if (chartConfig == null)
            return;

        // Takes the caller's list itself; appendChart later adds to it.
        charts = data;

        offset = 0;
        entryCount = 0;

        // Computes the bounds and basePrice first, so updateAxes below can build the base-price
        // line and formatters from them.
        updateBounds();


        ArrayList<Entry> priceEntries = new ArrayList<>(); // 分时线
        ArrayList<Entry> averageEntries = new ArrayList<>(); // 均线
        ArrayList<BarEntry> volumeEntries = new ArrayList<>(); // 分时成交量
        ArrayList<Entry> openIntEntries = new ArrayList<>(); // 持仓量

        // 生成数据点
        colors = new ArrayList<>();
        for (int i = 0; i < charts.size(); i++) {
            // Omitted records are skipped but the loop index still advances, so gaps remain. For
            // example, if record 2 is omitted, entries sit at x 0, 1 and 3, and each x index still
            // equals the position in charts.
            if (charts.get(i).isOmit()) {
                continue;
            }
            priceEntries.add(new Entry((float) charts.get(i).getClose(), i)); // 分时
            averageEntries.add(new Entry(averagePrice(charts.get(i)), i)); // 计算成交均价
            // Fill records get a zero-height bar instead of none, keeping their x slot and keeping
            // the colors list aligned with the bars.
            if (charts.get(i).isFill()) { // 成交量
                volumeEntries.add(new BarEntry((float) 0, i));
            } else {
                volumeEntries.add(new BarEntry((float) charts.get(i).getVoldiff(), i));
            }
            openIntEntries.add(new Entry((float) charts.get(i).getOpenInt(), i)); // 持仓量

            // Adds one colour for each non-omitted record, the same count as volumeEntries, so
            // setColors gives each bar its own colour.
            colors.add(candleColor(charts.get(i))); // 创建柱形颜色列表
        }

        // 处理分时线x轴标签
        if (minuteCount == 0) {
            // Runs only while minuteCount is zero; later calls keep the first count even if the
            // session ranges change.
            minuteCount = countMinutes(chartConfig.getSessionRanges());
        }

        Log.e("MinutesChartView", "minuteCount : " + minuteCount + ",chart count " + charts.size());

        // xValues is filled only when it is empty, so it keeps its first size across rebuilds.
        if (xValues != null && xValues.size() < 1) {
            for (int i = 0; i < minuteCount; i++) {
                xValues.add("");
            }
        }

        int index = 0;
        // Builds labels once. Each session start gets a label at the running index, which then
        // advances by that session's minutes minus one. For sessions of 75 and 60 minutes, labels
        // land at 0 and 74, and the final end-time label lands at 74+59 = 133.
        if (labels != null && labels.size() < 1) {
            for (int i = 0; i < chartConfig.getSessionRanges().size(); i++) {

                AxisLabel label = new AxisLabel();

                int start = chartConfig.getSessionRanges().get(i).get(0);
                int end = chartConfig.getSessionRanges().get(i).get(1);

                if (index == 0) {
                    label.setIndex(0);
                } else {
                    label.setIndex(index);
                }

                label.setLabel(AppUtils.formatHhmm(start));
                labels.add(label);

                index += AppUtils.minutesBetween(start, end) - 1;
            }

            AxisLabel last = new AxisLabel();
            // The final label shows the end time of the last session at the index reached after
            // the loop.
            int lastEnd = chartConfig.getSessionRanges().get(chartConfig.getSessionRanges().size() - 1).get(1);
            last.setIndex(index);
            last.setLabel(AppUtils.formatHhmm(lastEnd));
            labels.add(last);
        }

        // Axes are set up only when there are records, since the labels and basePrice are
        // meaningless for an empty day.
        if (charts.size() > 0) {
            // 更新坐标轴
            updateAxes();
        }

        // With no trading minutes there is no x range, so no data sets are built and the charts
        // keep their previous data.
        if (minuteCount < 1) {
            return;
        }

        // 分时数据集_始终显示在左侧
        LineDataSet priceSet = createPriceSet(priceEntries, "");

        // 均价线数据集
        LineDataSet averageSet = createAverageSet(averageEntries, "");

        // 创建成交量数据集
        BarDataSet volumeSet = createVolumeSet(volumeEntries, "");

        // 持仓量数据集
        LineDataSet openIntSet = createOpenIntSet(openIntEntries, "");

        // Price and average go together into the upper chart's LineData at indexes 0 and 1,
        // matching leftDataSetIndex and rightDataSetIndex. Volume and open interest go into the
        // lower chart.
        applyChartData(buildLineData(priceSet, averageSet), buildBarData(volumeSet), buildLineData(openIntSet));
    }

    /**
     * Makes the price axis symmetric around the pre-settlement price, padded by two price ticks.
     * For example, base 3000, high 3050, low 2980 and tick 1 give range max(50, 20) = 50, so the
     * axis runs from 2948 to 3052.
     */
    private void updateBounds() {

        // Any failure, such as an instrument that is not found or a price that cannot be parsed,
        // is printed, and the previous bounds stay in place.
        try {
            InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(chartConfig.getExchangeId(), chartConfig.getInstrumentId());

            float base = Float.parseFloat(instrument.quote.presettlementPrice.get());
            float highPrice = chartConfig.getHighPrice();
            float lowPrice = chartConfig.getLowPrice();

            float range = Math.max(Math.abs(base - highPrice), Math.abs(base - lowPrice));
            float max = base + range;
            float min = base - range;

            // A second lookup by instrument id alone, used here only for the price tick.
            InstrumentInfo info = InformationMgr.getInstance().findInstrument(chartConfig.getInstrumentId());
            max += info.getPriceTick() * 2;
            min -= info.getPriceTick() * 2;

            if (max != maxBound) {
                maxBound = max;
                dirty = true;
            }

            if (min != minBound) {
                minBound = min;
                dirty = true;
            }

            // basePrice is set only while it is zero, so the base-price line and percent axis keep
            // the first base value for the life of the view.
            if (basePrice == 0) {
                basePrice = base;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void appendChart(Chart chart) {
        // Any earlier selection no longer points at the newest point, so refreshChart must stop
        // updating the markers.
        highlighted = false;
        charts.add(chart);
        LineData lineData = lineChart.getData();
        if (lineData != null && lineData != null) {

            LineDataSet priceDataSet = (LineDataSet) lineData.getDataSetByIndex(leftDataSetIndex);
            LineDataSet averageDataSet = (LineDataSet) lineData.getDataSetByIndex(rightDataSetIndex);

            if (priceDataSet != null) {
                int entryCount = priceDataSet.getEntryCount();
                // The new x index is one past the last entry's x index, so each appended point
                // directly follows the previous one whatever gaps earlier omitted records left.
                int index = priceDataSet.getEntryForIndex(entryCount - 1).getXIndex() + 1;
                // 添加分时价格数据点
                float priceValue = (float) chart.getClose();
                lineData.addEntry(new Entry(priceValue, index), leftDataSetIndex);

                lineChart.notifyDataSetChanged();
                // entryCount was read before the add, so it is the new point's position in the
                // set; the view scrolls to it.
                lineChart.moveViewTo(entryCount, priceValue, YAxis.AxisDependency.LEFT);
                lineChart.invalidate();
            }

            if (averageDataSet != null) {
                int entryCount = averageDataSet.getEntryCount();
                int index = averageDataSet.getEntryForIndex(entryCount - 1).getXIndex() + 1;
                // 添加均价数据点
                float averValue = averagePrice(chart);
                lineData.addEntry(new Entry(averValue, index), rightDataSetIndex);
                lineChart.notifyDataSetChanged();
                lineChart.moveViewTo(entryCount, averValue, YAxis.AxisDependency.RIGHT);
                lineChart.invalidate();
            }

        }

        // Bounds are recomputed after every append because the high and low in chartConfig may
        // have moved; the axes change only if the bounds did.
        updateBounds();

        applyAxisBounds();

        CombinedData combinedData = combinedChart.getData();
        if (combinedData != null) {
            BarData barData = combinedData.getBarData();
            LineData openIntLineData = combinedData.getLineData();

            if (barData != null) {
                // 成交量数据集
                BarDataSet volumeDataSet = (BarDataSet) barData.getDataSetByIndex(volumeIndex);
                if (volumeDataSet != null) {
                    int volumeIndex = volumeDataSet.getEntryForIndex(volumeDataSet.getEntryCount() - 1).getXIndex() + 1;
                    float volumeValue = (float) chart.getVoldiff();
                    // The colour is added before setColors so the list stays the same length as
                    // the bars after the new entry is added.
                    colors.add(candleColor(chart)); // 更新成交量柱状图颜色
                    volumeDataSet.addEntry(new BarEntry(volumeValue, volumeIndex));
                    volumeDataSet.setColors(colors);
                    // notifyDataChanged recalculates the data's min and max, and
                    // notifyDataSetChanged makes the chart re-read them before invalidate redraws
                    // it.
                    combinedData.notifyDataChanged();
                    combinedChart.notifyDataSetChanged();
                    combinedChart.invalidate();
                }
            }

            if (openIntLineData != null) {
                // 持仓量数据集
                LineDataSet openIntDataSet = (LineDataSet) openIntLineData.getDataSetByIndex(openIntIndex);
                if (openIntDataSet != null) {
                    int openIntXIndex = openIntDataSet.getEntryForIndex(openIntDataSet.getEntryCount() - 1).getXIndex() + 1;
                    float openIntValue = (float) chart.getOpenInt();
                    openIntDataSet.addEntry(new Entry(openIntValue, openIntXIndex));
                    combinedData.notifyDataChanged();
                    combinedChart.notifyDataSetChanged();
                    combinedChart.invalidate();
                }
            }
        }

    }

    /**
     * 更新最后一个数据点，已选中最新数据时同时更新Marker数据
     */
    private void updateLastChart(Chart chart) {

        // Changes values in place with setVal; no entry is added and no x index changes, so the
        // point stays in the same minute slot.
        LineData lineData = lineChart.getData();
        if (lineData != null) {

            LineDataSet priceDataSet = (LineDataSet) lineData.getDataSetByIndex(leftDataSetIndex);
            LineDataSet averageDataSet = (LineDataSet) lineData.getDataSetByIndex(rightDataSetIndex);

            if (lineData != null) {
                // 更新分时价格数据点
                if (priceDataSet != null && priceDataSet.getEntryCount() > 0) {
                    float priceValue = (float) chart.getClose();
                    priceDataSet.getEntryForIndex(priceDataSet.getEntryCount() - 1).setVal(priceValue);

                }

                // 更新均价数据点
                if (averageDataSet != null && averageDataSet.getEntryCount() > 0) {
                    float averValue = averagePrice(chart);
                    averageDataSet.getEntryForIndex(averageDataSet.getEntryCount() - 1).setVal(averValue);

                }
            }

            // Bounds are refreshed after the overwrite, then the data and the chart are notified
            // so the new values and axis range are drawn.
            updateBounds();
            applyAxisBounds();
            lineData.notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        }

        CombinedData combinedData = combinedChart.getData();
        if (combinedData != null) {
            BarData barData = combinedData.getBarData();
            LineData openIntLineData = combinedData.getLineData();

            if (barData != null) {
                // 更新成交量数据点
                BarDataSet volumeDataSet = (BarDataSet) barData.getDataSetByIndex(volumeIndex);
                if (volumeDataSet != null && volumeDataSet.getEntryCount() > 0) {
                    BarEntry barEntry = volumeDataSet.getEntryForIndex(volumeDataSet.getEntryCount() - 1);
                    // Replaces the last colour, because the open/close relation of the current
                    // minute can flip as it updates; colors must not be empty here.
                    colors.set(colors.size() - 1, candleColor(chart));
                    volumeDataSet.setColors(colors);
                    barEntry.setVal((float) chart.getVoldiff());
                }
            }

            if (openIntLineData != null) {
                // 更新持仓量数据点
                LineDataSet openIntDataSet = (LineDataSet) openIntLineData.getDataSetByIndex(openIntIndex);
                if (openIntLineData != null && openIntDataSet.getEntryCount() > 0) {
                    openIntDataSet.getEntryForIndex(openIntDataSet.getEntryCount() - 1).setVal((float) chart.getOpenInt());
                }
            }

            combinedData.notifyDataChanged();
            combinedChart.notifyDataSetChanged();
            combinedChart.invalidate();
        }

        // Only when the newest point is selected are the markers refreshed, so a marker showing an
        // older minute is left untouched.
        if (highlighted) {
            updateLatestMarker();
        }
    }

    /**
     * 计算当前交易时段所有交易分钟数
     */
    private int countMinutes(List<List<Integer>> sessionRanges) {

        // Adds minutesBetween for each [start, end] pair; sessions of 75 and 60 minutes give 135.
        int minutes = 0;
        for (List<Integer> sectionTimes : sessionRanges) {
            minutes += AppUtils.minutesBetween(sectionTimes.get(0), sectionTimes.get(1));
        }
        return minutes;
    }

    /**
     * 更新坐标轴
     */
    private void updateAxes() {

        // 设置x轴最大范围
        combinedXAxis.setAxisMaxValue((float) minuteCount);
        // Labels are never skipped, so the formatter runs for every x index. It returns text only
        // where an AxisLabel index matches, which puts ticks at session boundaries.
        combinedXAxis.setLabelsToSkip(0);

        // Scans labels in order and returns the first match, or an empty string.
        combinedXAxis.setValueFormatter(new XAxisValueFormatter() {
            @Override
            public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {

                String label = "";
                for (AxisLabel axisLabel : labels) {
                    if (index == axisLabel.getIndex()) {
                        label = axisLabel.getLabel();
                        break;
                    }
                }

                return label;
            }
        });

        // 设置x轴最大范围
        lineBottomXAxis.setAxisMaxValue((float) minuteCount);

        // 创建左侧Y轴样式
        DualColorAxisRenderer dualColorAxisRender = new DualColorAxisRenderer(
                basePrice,
                Color.WHITE,
                getResources().getColor(R.color.minute_yaxis_label_less_color),
                getResources().getColor(R.color.minute_yaxis_label_more_color));

        // The renderer is built with basePrice and three colours and set as the left axis
        // formatter.
        lineLeftAxis.setValueFormatter(dualColorAxisRender);

        // 设置最大最小范围
        applyAxisBounds();

        // 创建右侧Y轴样式
        lineRightAxis.setValueFormatter(dualColorAxisRender);

        // This formatter replaces the one set just before. It shows the percent change from
        // basePrice with two decimals: with base 3000, the value 3052 gives 52/3000*100, shown as
        // "1.73%", and 2948 gives "-1.73%".
        lineRightAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {

                float diff = (value - basePrice);
                DecimalFormat format = new DecimalFormat("0.00");
                return format.format(diff / basePrice * 100) + "%";
            }
        });

        // Clearing before adding keeps exactly one base-price line when updateAxes runs more than
        // once.
        lineLeftAxis.removeAllLimitLines();

        LimitLine line = new LimitLine(basePrice);
        line.setLineWidth(1f);
        line.setLineColor(getResources().getColor(R.color.minute_limit_line_color));
        // The dash pattern is 10 on and 10 off, starting at phase 3.
        line.enableDashedLine(10f, 10f, 3f);
        lineLeftAxis.addLimitLine(line);
    }

    /**
     * Both y axes get identical bounds, so a price on the left axis and its percent change on the
     * right sit at the same height. The flag is cleared only after the bounds are applied.
     */
    private void applyAxisBounds() {
        if (dirty) {
            lineLeftAxis.setAxisMaxValue(maxBound);
            lineLeftAxis.setAxisMinValue(minBound);

            lineRightAxis.setAxisMaxValue(maxBound);
            lineRightAxis.setAxisMinValue(minBound);

            dirty = false;
        }
    }

    /**
     * 将数据赋值给图表
     */
    private void applyChartData(LineData lineData, BarData barData, LineData openIntLineData) {

        try {
            // The lower chart's data uses the same xValues as the upper chart, which keeps the x
            // indexes of the two charts matching for the mirrored highlights.
            CombinedData combinedData = new CombinedData(xValues);
            combinedData.setData(barData);
            combinedData.setData(openIntLineData);

            // 更新线型图数据
            lineChart.setData(lineData);

            //更新柱状图
            combinedChart.setData(combinedData);

            lineChart.invalidate();
            combinedChart.invalidate();

        } catch (Throwable e) {

            // A failure while applying data is only printed; the charts keep whatever data they
            // had.
            e.printStackTrace();
        }

    }

    /**
     * 生成指定的配置对象的均价线
     */
    private LineDataSet createAverageSet(ArrayList<Entry> dataList, String axisName) {

        // 生成线型图的数据集
        LineDataSet setAverage = new LineDataSet(dataList, axisName);
        setAverage.setColor(getResources().getColor(R.color.minute_average_color));
        setAverage.setLineWidth(1f);
        setAverage.setDrawCircles(false);
        setAverage.setDrawCircleHole(false);
        setAverage.setDrawValues(false);
        // Highlighting is turned off for this set and on for the price set.
        setAverage.setHighlightEnabled(false);
        setAverage.setAxisDependency(YAxis.AxisDependency.LEFT);
        return setAverage;
    }

    /**
     * 生成指定的配置对象的持仓量
     */
    private LineDataSet createOpenIntSet(ArrayList<Entry> dataList, String axisName) {

        // 生成线型图的数据集
        LineDataSet setOpenInt = new LineDataSet(dataList, axisName);
        setOpenInt.setColor(Color.YELLOW);
        setOpenInt.setLineWidth(1f);
        setOpenInt.setDrawCircles(false);
        setOpenInt.setDrawCircleHole(false);
        setOpenInt.setDrawValues(false);
        // Only the vertical highlight line is drawn on the open-interest set; the horizontal one
        // is turned off.
        setOpenInt.setDrawHorizontalHighlightIndicator(false);
        setOpenInt.setAxisDependency(YAxis.AxisDependency.LEFT);

        return setOpenInt;
    }

    /**
     * 生成指定的配置对象的分时线数据集
     */
    private LineDataSet createPriceSet(ArrayList<Entry> dataList, String axisName) {

        if (dataList == null) {
            return null;
        }

        // 生成线型图的数据集
        LineDataSet setPrice = new LineDataSet(dataList, axisName);

        setPrice.setColor(getResources().getColor(R.color.minute_chart_line_color));
        setPrice.setLineWidth(1f);
        setPrice.setDrawCircles(false);
        setPrice.setDrawCircleHole(false);
        setPrice.setDrawValues(false);
        setPrice.setHighlightEnabled(true);
        setPrice.setHighLightColor(getResources().getColor(R.color.white));
        setPrice.setAxisDependency(YAxis.AxisDependency.LEFT);
        // The area under the price line is filled, using minute_fill_color.
        setPrice.setDrawFilled(true);
        setPrice.setFillColor(getResources().getColor(R.color.minute_fill_color));

        return setPrice;
    }

    /**
     * 生成线型图数据
     */
    private LineData buildLineData(LineDataSet... dataSets) {
        if (dataSets == null) {
            return null;
        }

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();

        for (LineDataSet dataSet : dataSets) {
            lineDataSets.add(dataSet);
        }

        // Every set shares xValues, so each data object covers the full day of minuteCount slots.
        return new LineData(xValues, lineDataSets);
    }

    /**
     * 生成指定的配置对象的成交量数据集
     */
    private BarDataSet createVolumeSet(ArrayList<BarEntry> dataList, String axisName) {

        // 生成柱状图的数据集
        BarDataSet setVolume = new BarDataSet(dataList, axisName);
        setVolume.setDrawValues(false);
        setVolume.setColor(Color.RED);
        // Gets the colors field list, which appendChart and updateLastChart later change and pass
        // to setColors again.
        setVolume.setColors(colors);
        setVolume.setHighLightColor(Color.WHITE);
        setVolume.setHighlightEnabled(true);
        setVolume.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return setVolume;
    }

    /**
     * 生成柱状线型图数据
     */
    private BarData buildBarData(BarDataSet... dataSets) {
        if (dataSets == null) {
            return null;
        }

        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();

        for (IBarDataSet barDataSet : dataSets) {
            barDataSets.add(barDataSet);
        }

        return new BarData(xValues, barDataSets);
    }

    /**
     * 当用户点击分时线图表时，更新浮动显示视图中的各种值
     */
    private void updateMarkers(Entry e, int dataSetIndex, Highlight h) {
        try {
            // Uses thirds of the trading day. With 135 minutes, x below 45 shows the right marker
            // and calls refresh on the left one; x above 90 does the reverse; between them, the
            // left marker is shown only when neither is ready.
            if (e.getXIndex() < minuteCount / 3) { //显示在右边
                leftMarker.refresh();
                rightMarker.show();
            } else if (e.getXIndex() > (minuteCount / 3) * 2) { //显示在左边
                leftMarker.show();
                rightMarker.refresh();
            } else if (!leftMarker.isReady() && !rightMarker.isReady()) {
                leftMarker.show();
            }

            ILineDataSet avgSet = lineChart.getLineData().getDataSetByIndex(1);
            // Looks the average up by x index, not position, so it matches the price entry at the
            // same minute even when gaps exist.
            Entry averageEntry = avgSet.getEntryForXIndex(e.getXIndex());

            // 1-基准价
            double lastSettle = Double.parseDouble(instrument.quote.presettlementPrice.get());

            MinutesMarkerView.MinutesData data = new MinutesMarkerView.MinutesData();

            // Stops before any marker is filled when the x index falls outside charts; the lookup
            // below needs the x index to be a valid list position.
            if (e.getXIndex() >= charts.size() || e.getXIndex() < 0 || charts.isEmpty()) {
                return;
            }

            Chart chart = charts.get(e.getXIndex());
            // 2-最新价
            data.setDataPrice(NumberUtils.formatDecimal(String.valueOf(chart.getClose()), instrument.getPriceTick()));//最新价
            // 3-日期/时间
            data.setTime(chart.getTime());
            data.setDate(chart.getTradeDate());
            // 4-现手
            data.setDataVolume(String.valueOf(chart.getVoldiff()));//现手v

            // 5-均价
            data.setAvPrice(NumberUtils.formatDecimal(String.valueOf(averageEntry.getVal()), instrument.getPriceTick()));//均价
            // 6-涨跌
            double updown = chart.getClose() - lastSettle;
            // 7-涨跌幅
            double ratio = 100 * (updown) * 1.0 / (lastSettle);

            // Instruments whose price tick is 1 or more use 0.01 for the change and percent;
            // smaller ticks use the tick itself. A close of 3052 against a settle of 3000 gives
            // change 52 and ratio 1.7333.
            double tick = 0;
            if (instrument.getPriceTick() >= 1) {
                tick = 0.01;
            } else {
                tick = instrument.getPriceTick();
            }

            data.setDataUpdown(NumberUtils.formatDecimal(String.valueOf(updown), tick));//涨跌v
            data.setDataUpdownRatio(NumberUtils.formatDecimal(String.valueOf(ratio), tick) + "%");//涨跌幅

            // 设置字体颜色
            data.setColor(getResources().getColor(updown == 0 ? R.color.quote_white : updown > 0 ? R.color.quote_red : R.color.quote_green));

            // 8-持仓量
            data.setDataPosVolume(String.valueOf(chart.getOpenInt()));//持仓

            // 赋值给MakerView
            if (leftMarker.isReady()) {
                // Only markers reporting isReady get the new values.
                leftMarker.setMarkerViewInfo(data);
            }

            if (rightMarker.isReady()) {
                rightMarker.setMarkerViewInfo(data);
            }

            if (listener != null) {
                // Reports true when either marker is visible after this selection.
                listener.onChartVisibleChanged(leftMarker.visible || rightMarker.visible);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Builds the same marker values as updateMarkers, but always from the last record and the last
     * average entry. It neither picks a side nor notifies the listener.
     */
    private void updateLatestMarker() {
        try {
            ILineDataSet avgSet = lineChart.getLineData().getDataSetByIndex(1);
            Entry averageEntry = avgSet.getEntryForIndex(avgSet.getEntryCount() - 1);


            // 1-基准价
            double lastSettle = Double.parseDouble(instrument.quote.presettlementPrice.get());

            MinutesMarkerView.MinutesData data = new MinutesMarkerView.MinutesData();

            // Assumes charts is non-empty; any exception is caught and printed below.
            Chart chart = charts.get(charts.size() - 1);
            // 2-最新价
            data.setDataPrice(NumberUtils.formatDecimal(String.valueOf(chart.getClose()), instrument.getPriceTick()));//最新价
            // 3-日期/时间
            data.setTime(chart.getTime());
            data.setDate(chart.getTradeDate());
            // 4-现手
            data.setDataVolume(String.valueOf(chart.getVoldiff()));//现手v

            // 5-均价
            data.setAvPrice(NumberUtils.formatDecimal(String.valueOf(averageEntry.getVal()), instrument.getPriceTick()));//均价
            // 6-涨跌
            double updown = chart.getClose() - lastSettle;
            // 7-涨跌幅
            double ratio = 100 * (updown) * 1.0 / (lastSettle);

            double tick = 0;
            if (instrument.getPriceTick() >= 1) {
                tick = 0.01;
            } else {
                tick = instrument.getPriceTick();
            }

            data.setDataUpdown(NumberUtils.formatDecimal(String.valueOf(updown), tick));//涨跌v
            data.setDataUpdownRatio(NumberUtils.formatDecimal(String.valueOf(ratio), tick) + "%");//涨跌幅

            // 设置字体颜色
            data.setColor(getResources().getColor(updown == 0 ? R.color.quote_white : updown > 0 ? R.color.quote_red : R.color.quote_green));

            // 8-持仓量
            data.setDataPosVolume(String.valueOf(chart.getOpenInt()));//持仓

            // 赋值给MakerView
            if (leftMarker.isReady()) {
                leftMarker.setMarkerViewInfo(data);
            }

            if (rightMarker.isReady()) {
                rightMarker.setMarkerViewInfo(data);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * 计算成交均价
     */
    private float averagePrice(Chart chart) {
        // The average price is turnover divided by volume. For exchanges other than CZCE it is
        // also divided by the volume multiple: turnover 3,000,000, volume 100 and multiple 10 give
        // 30000/10 = 3000.
        float price = (float) (chart.getTurnover() / chart.getVol());
        if (Exchange2.CZCE.getExchangeId().equals(instrument.getExchangeID())) {
            return price;
        } else {
            return price / (float) instrument.getVolumeMultiple();
        }
    }

    /**
     * 取得 Candle 颜色
     *
     * @return colorInt
     */
    private Integer candleColor(Chart chart) {

        // Green when open exceeds close; red otherwise, including when open equals close.
        return chart.getOpen() - chart.getClose() > 0 ? getResources().getColor(R.color.candle_green) : getResources().getColor(R.color.candle_red);
    }

    /**
     * 清空highlight
     */
    public void clearHighlight() {
        // Refreshes whichever markers are ready, then clears the highlights in both charts.
        try {
            if (leftMarker.isReady()) {
                leftMarker.refresh();
            }

            if (rightMarker.isReady()) {
                rightMarker.refresh();
            }
            combinedChart.highlightValues((Highlight[]) null);
            lineChart.highlightValues((Highlight[]) null);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Pairs an x index with the HH:mm text drawn there; the x-axis formatter matches on the index.
     */
    class AxisLabel {
        private int index;

        private String label;

        public AxisLabel() {

        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
