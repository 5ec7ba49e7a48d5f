/*
 * Combines a candle chart, a bar chart, a cjl chart, two marker views, a floating highlight
 * overlay and a time label in one layout, and keeps them in step. Each chart's gesture listener is
 * a ChartSyncListener aimed at one other chart, forming a ring: candle to cjl, cjl to bar, bar to
 * candle. Selection listeners copy highlights between the charts, and the cjl chart's selection
 * also drives the markers. setInitData must run first, because it sets the flag that addData,
 * updateData and pushData check before passing events to all three charts; release clears that
 * flag. setAutoUpdate writes one autoScale flag to all three charts.
 */
package com.test.iAppTrade.custom.view.chart;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.test.iAppTrade.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.market.MinutesChartFragment;

import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import unnamed.ChartLoader;
import unnamed.ChartSyncListener;
import com.github.mikephil.charting.data.CombinedData;
import unnamed.EventDispatch;
import com.github.mikephil.charting.highlight.Highlight;
import unnamed.InformationMgr;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

public class RChart extends LinearLayout {

    private RCandleView candleChart;
    private RBarChart barChart;
    private CJLChartView cjlChart;
    private ChartMarkerView leftMarker, rightMarker;
    private TextView maInfoText, cjlTextView, indiText, indiWindowText;
    private TimeLabel timeLabel;

    /**
     * Set by setInitData and cleared by release; while it is false, addData, updateData and
     * pushData return at once, so their events are dropped.
     */
    private boolean initialized = false;
    /**
     * Loader from the last initial event; updateMarkers and the cjl change listener read marker
     * info from it by x index, so they rely on setInitData having run.
     */
    public ChartLoader data;

    private FloationView floatingView;
    /**
     * Told whether either marker is showing; it may be null, and each call site checks for that.
     */
    private MinutesChartFragment.ChartVisibilityListener listener;

    public void setListener(MinutesChartFragment.ChartVisibilityListener listener) {
        this.listener = listener;
    }

    public RChart(Context context) {
        this(context, null);
    }

    public RChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(19)
    public RChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated with attachToRoot true, so the findViewById calls below find the children of
        // this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_r_chart, this, true);
        candleChart = (RCandleView) findViewById(R.id.combined_r_candle);
        barChart = (RBarChart) findViewById(R.id.combined_r_bar);
        cjlChart = (CJLChartView) findViewById(R.id.combined_cjl);
        leftMarker = (ChartMarkerView) findViewById(R.id.left_marker);
        rightMarker = (ChartMarkerView) findViewById(R.id.right_marker);
        maInfoText = (TextView) findViewById(R.id.tv_ma_info);
        cjlTextView = (TextView) findViewById(R.id.tv_cjl);
        indiText = (TextView) findViewById(R.id.tv_indi);
        indiWindowText = (TextView) findViewById(R.id.tv_indi_window);
        candleChart.setMaTextView(maInfoText);
        timeLabel = (TimeLabel) findViewById(R.id.time_label);

        cjlChart.setTvCJL(cjlTextView);
        barChart.setTvIndi(indiText);
        barChart.setTvIndiWindow(indiWindowText);
        barChart.setTimeLabel(timeLabel);

        rightMarker.setLeft(false);

        floatingView = (FloationView) findViewById(R.id.layout_floating);
        floatingView.setCandleChart(candleChart);
        floatingView.setCJLChart(cjlChart);
        floatingView.setLeftMarker(leftMarker);
        floatingView.setRightMarker(rightMarker);
        // Touch-down clears the highlights on all three charts and reports the markers hidden; an
        // upper-area click calls onAfterInit on the cjl chart and a lower-area click calls it on
        // the bar chart.
        floatingView.setOnChartClickListener(new FloationView.ChartClickListener() {
            @Override
            public void onUpperAreaClick() {
                cjlChart.onAfterInit();
            }

            @Override
            public void onLowerAreaClick() {
                barChart.onAfterInit();
            }

            @Override
            public void onTouchDown() {
                candleChart.highlightValues(new Highlight[]{null});
                cjlChart.highlightValues(new Highlight[]{null});
                barChart.highlightValues(new Highlight[]{null});
                if (listener != null) {
                    listener.onChartVisibleChanged(false);
                }
            }
        });
        floatingView.setCharts(candleChart);

        candleChart.setupChart();
        barChart.setupChart();
        cjlChart.setupChart();

        // The candle chart's gestures go to the cjl chart; the cjl chart's go to the bar chart and
        // the bar chart's go back to the candle chart, which closes the ring.
        candleChart.setOnChartGestureListener(new ChartSyncListener(candleChart, new Chart[]{cjlChart}) {
            @Override
            public void onScaleEnd() {
                // 更新底部工具框的日期和时间
                barChart.updateTimeLabel();
            }

            @Override
            public void onTranslateEnd() {
                barChart.updateTimeLabel();
            }
        });

        cjlChart.setOnChartGestureListener(new ChartSyncListener(cjlChart, new Chart[]{barChart}));

        barChart.setOnChartGestureListener(new ChartSyncListener(barChart, new Chart[]{candleChart}));

        candleChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry entry, int dataSetIndex, Highlight h) {
                // Auto update stays on only when the last candle is selected: with 50 entries,
                // index 49 keeps it on and index 48 turns it off.
                setAutoUpdate(entry.getXIndex() == candleChart.getcEntries().size() - 1);
                cjlChart.highlightValues(new Highlight[]{h});

                // Moves the floating highlight to the x of the selected candle; any exception is
                // swallowed, so the selection still finishes without the highlight moving.
                try {
                    CombinedData data = candleChart.getData();
                    CandleDataSet dataSet = (CandleDataSet) data.getCandleData().getDataSetByIndex(0);
                    CandleEntry candleEntry = dataSet.getEntryForIndex(entry.getXIndex());

                    // 移动Marker view
                    RectF contentRect = candleChart.getContentRect();
                    // The highlight spans the width of the candle chart's content rect.
                    floatingView.setHighlightLength(contentRect.right - contentRect.left);
                    floatingView.moveHighlight(candleEntry.getX(), candleChart);
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected() {
                setAutoUpdate(true);
                cjlChart.highlightValues(new Highlight[]{null});
                floatingView.setHighlightVisible(false);
            }
        });
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                setAutoUpdate(e.getXIndex() == barChart.getkEntries().size() - 1);
                // The highlight is rebuilt with data set index 1 before it goes to the candle
                // chart.
                Highlight highlight = new Highlight(h.getX(), h.getY(), h.getXIndex(), 1);
                candleChart.highlightValues(new Highlight[]{highlight});
            }

            @Override
            public void onNothingSelected() {
                setAutoUpdate(true);
                candleChart.highlightValues(new Highlight[]{null});
            }
        });
        cjlChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(final Entry e, final int dataSetIndex, final Highlight h) {
                // The cjl chart acts as the hub: at one x index it updates the bar chart's
                // indicator text, the candle chart's MA text and its own indicator, places the
                // markers, then highlights the other two charts.
                setAutoUpdate(e.getXIndex() == cjlChart.getCjlEntries().size() - 1);
                barChart.setShowIndi(e.getXIndex());
                candleChart.setMAInfo(e.getXIndex());
                cjlChart.setCJLIndi(e.getXIndex());

                updateMarkers(e, dataSetIndex, h);

                barChart.highlightValues(new Highlight[]{h});
                candleChart.highlightValues(new Highlight[]{h});
            }

            @Override
            public void onNothingSelected() {
                setAutoUpdate(true);
                barChart.highlightValues(new Highlight[]{null});
            }
        });

        cjlChart.setListener(new CJLChartView.OnChartChangeListener() {
            @Override
            public void onPositionSelected(int index) {
                // Runs only while auto update is on: markers that are ready get info for the new
                // index, and the highlight moves to the last candle entry.
                if (cjlChart.autoScale) {
                    if (leftMarker.isReady()) {
                        leftMarker.setMarkerViewInfo(data.getChartAt(index));
                    }
                    if (rightMarker.isReady()) {
                        rightMarker.setMarkerViewInfo(data.getChartAt(index));
                    }

                    if (candleChart.autoScale && leftMarker.visible || rightMarker.visible) {
                        try {
                            CombinedData data = candleChart.getData();
                            CandleDataSet dataSet = (CandleDataSet) data.getCandleData().getDataSetByIndex(0);
                            CandleEntry candleEntry = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1);

                            // 移动Marker view
                            RectF contentRect = candleChart.getContentRect();
                            floatingView.setHighlightLength(contentRect.right - contentRect.left);
                            floatingView.moveHighlight(candleEntry.getX(), candleChart);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onDataChanged() {
                // If either marker is ready when the data changes, auto update is turned off on
                // all three charts.
                if (leftMarker.isReady()) {
                    setAutoUpdate(false);
                }

                if (rightMarker.isReady()) {
                    setAutoUpdate(false);
                }
            }
        });

        candleChart.setLogEnabled(false);
        cjlChart.setLogEnabled(false);
        barChart.setLogEnabled(false);
    }

    public void setAutoUpdate(boolean update) {
        candleChart.autoScale = update;
        cjlChart.autoScale = update;
        barChart.autoScale = update;
    }

    /**
     * Picks a marker by where the selected x falls in the bar chart's visible window, split into
     * thirds with integer division. Example: visible indices 100 to 130 give range 30; x 105 gives
     * pt 5, which is below 10, so the left marker is refreshed and the right one shown; x 125
     * gives pt 25, which is at least 20, so the right marker is refreshed and the left one shown.
     * In the middle third, the left marker is shown only if neither marker is ready.
     */
    private void updateMarkers(Entry e, int dataSetIndex, Highlight h) {
        int xIndex = e.getXIndex();
        int highInd = barChart.getHighestVisibleXIndex();
        int lowInd = barChart.getLowestVisibleXIndex();
        int range = highInd - lowInd;
        int pt = xIndex - lowInd;

        if (range >= 10) {
            if (pt < range / 3) {
                leftMarker.refresh();
                rightMarker.show();
            } else {
                if (pt < range / 3 * 2) {
                    if (!leftMarker.isReady() && !rightMarker.isReady()) {
                        leftMarker.show();
                    }
                } else {
                    rightMarker.refresh();
                    leftMarker.show();
                }
            }
        } else {
            leftMarker.refresh();
            rightMarker.show();
        }

        // Each marker that is ready then gets data for the selected index, and the listener learns
        // whether either marker is visible.
        if (leftMarker.isReady()) {
            leftMarker.setMarkerViewInfo(data.getChartAt(xIndex));
        }
        if (rightMarker.isReady()) {
            rightMarker.setMarkerViewInfo(data.getChartAt(xIndex));
        }

        if (listener != null) {
            listener.onChartVisibleChanged(leftMarker.visible || rightMarker.visible);
        }
    }

    /**
     * Stores the loader, looks up the instrument by exchange id and instrument id for both
     * markers, and seeds all three charts before setting initialized. Synchronized with
     * updateData.
     */
    public synchronized void setInitData(EventDispatch.ChartsEvent event) {
        data = event.value;

        InstrumentInfo info = InformationMgr.getInstance().findInstrument(data.getExchangeId(),
                data.getInstrumentId());

        leftMarker.setInstrument(info);
        rightMarker.setInstrument(info);

        candleChart.setInitData(event);
        barChart.setInitData(event);
        cjlChart.setInitData(event);

        initialized = true;
        // Offsets are fixed only after the charts hold data; a rescale then runs 300 ms later
        // through the handler, not inline.
        adjustViewPort();
        updateHandler.sendEmptyMessageDelayed(291, 300);
    }

    public void addData(EventDispatch.ChartsEvent event) {
        if (!initialized) {
            return;
        }

        // Each chart has its own append method; no rescale is scheduled here, unlike in pushData.
        candleChart.appendLatest(event);
        cjlChart.appendData(event);
        barChart.appendLatest(event);
    }

    public synchronized void updateData(EventDispatch.ChartsEvent event) {
        if (!initialized) {
            return;
        }

        // Replaces the newest entry on each chart instead of adding one.
        candleChart.updateLatest(event);
        cjlChart.updateLast(event);
        barChart.updateDataSets(event);
    }

    public void pushData(EventDispatch.ChartsEvent event) {
        if (!initialized) {
            return;
        }

        // Replaces the data wholesale on all three charts and then schedules the same delayed
        // rescale that setInitData uses.
        candleChart.replaceData(event);
        cjlChart.replaceData(event);
        barChart.replaceData(event);
        updateHandler.sendEmptyMessageDelayed(291, 300);
    }

    @SuppressLint("HandlerLeak")
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            candleChart.setAutoScaleMinMaxEnabled(true);
            cjlChart.setAutoScaleMinMaxEnabled(true);
            barChart.setAutoScaleMinMaxEnabled(true);

            candleChart.updateXRange();
            cjlChart.refresh();
            barChart.refreshLastIndex();
            barChart.updateTimeLabel();
        }
    };

    /**
     * Gives all three charts zero left and top offsets and the same right offset from resources so
     * their x axes line up; only the bar chart gets a bottom offset.
     */
    private void adjustViewPort() {
        float candleLeft = candleChart.getViewPortHandler().getOffsetLeft();
        float barLeft = barChart.getViewPortHandler().getOffsetLeft();

        float candleRight = candleChart.getViewPortHandler().getOffsetRight();
        float barRight = barChart.getViewPortHandler().getOffsetRight();

        barChart.getViewPortHandler().getScaleX();
        if (!(barLeft < candleLeft)) {
            float delta = barLeft - candleLeft;
            Utils.convertDpToPixel(delta);
            candleChart.setExtraLeftOffset(0f);
        }

        if (!(barRight < candleRight)) {
            Utils.convertDpToPixel(barRight);
            candleChart.setExtraRightOffset(0f);
        }

        // 设置右侧的空白部分
        candleChart.setViewPortOffsets(0, 0,
                getResources().getDimension(R.dimen.chart_view_port_off_right), 0);
        cjlChart.setViewPortOffsets(0, 0,
                getResources().getDimension(R.dimen.chart_view_port_off_right), 0);
        barChart.setViewPortOffsets(0, 0,
                getResources().getDimension(R.dimen.chart_view_port_off_right),
                getResources().getDimension(R.dimen.bottom_chart_view_port_off_bottom)
        );

        // The time label is sized to the bar chart's content width so its start, center and end
        // texts sit under the plotted area.
        RectF rect = barChart.getContentRect();
        timeLabel.setLayoutWidth((int) (rect.right - rect.left));
    }

    public void setInfo(InstrumentInfo info) {
        candleChart.setInfo(info);
    }

    /**
     * Saves each chart's horizontal scale, refreshes both markers and clears all highlights; with
     * initialized false, data events are ignored until setInitData runs again.
     */
    public void release() {
        initialized = false;
        candleChart.saveScaleX();
        cjlChart.saveScaleX();
        barChart.saveScaleX();
        leftMarker.refresh();
        rightMarker.refresh();

        barChart.highlightValues((Highlight[]) null);
        candleChart.highlightValues((Highlight[]) null);
        cjlChart.highlightValues((Highlight[]) null);
        floatingView.setHighlightVisible(false);
    }

    /**
     * Clears the same marker and highlight state as release but leaves initialized and the saved
     * scales alone, so data events still go through.
     */
    public void clearCharts() {
        leftMarker.refresh();
        rightMarker.refresh();
        cjlChart.highlightValues((Highlight[]) null);
        candleChart.highlightValues((Highlight[]) null);
        barChart.highlightValues((Highlight[]) null);
        floatingView.setHighlightVisible(false);
    }
}
