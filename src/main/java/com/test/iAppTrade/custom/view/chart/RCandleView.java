/*
 * A candlestick view that keeps OHLC candles and three moving-average lines (MA5, MA10, MA20) and
 * loads them into a combined chart, with candles drawn first, then lines, all on the right axis.
 * setInitData rebuilds everything from a ChartsEvent. appendLatest adds one candle and the next MA
 * points. updateLatest rewrites the last candle and last MA values in place. replaceData puts
 * older candles in front and renumbers every x position. MA points start at x 4, 9 and 19, so when
 * each map has a value at every index, entry n of an MA list sits at x n+4, n+9 or n+19, and the
 * update and readout methods depend on that offset.
 */
package com.test.iAppTrade.custom.view.chart;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.test.iAppTrade.R;
import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.Entry;
import unnamed.ChartLoader;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import unnamed.EventDispatch;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import unnamed.NumberUtils;
import com.github.mikephil.charting.components.YAxis;

/**
 * 蜡烛图
 */
public class RCandleView extends RBaseCombinedChart {
	/**
	 * The loader from the last setInitData event; its chart list supplies the initial candles.
	 */
	private ChartLoader dataSource;
	
	/**
	 * Backing lists for the MA sets; addMaEntry never adds below x 4, 9 and 19 respectively.
	 */
	private List<Entry> ma5Entries = new ArrayList<>();
    private List<Entry> ma10Entries = new ArrayList<>();
    private List<Entry> ma20Entries = new ArrayList<>();
    /**
     * Backing list for candleDataSet; appendLatest adds through the data set instead of this list.
     */
    private List<CandleEntry> candleEntries = new ArrayList();

    /**
     * The MA sets stay null when setInitData found no points for them; appendLatest and
     * updateLatest create them on demand.
     */
    private CandleDataSet candleDataSet;
    private LineDataSet ma5Set;
    private LineDataSet ma10Set;
    private LineDataSet ma20Set;

    private TextView maInfoView;
    /**
     * Read in initColors; they stay zero until setupChart has run, so data sets built earlier get
     * zero colors.
     */
    int candleRedColor;
    int candleGreenColor;
    int lineYellowColor;
    int lineWhiteColor;
    int linePurpleColor;

    public RCandleView(Context context) {
        super(context);
    }

    public RCandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initColors(){
        candleRedColor = getResources().getColor(R.color.candle_red);
        candleGreenColor = getResources().getColor(R.color.candle_green);
        lineYellowColor = getResources().getColor(R.color.line_yellow);
        lineWhiteColor = getResources().getColor(R.color.line_white);
        linePurpleColor = getResources().getColor(R.color.line_purple);
    }


    /**
     * Returns the live candle list held by the view.
     */
    public List<CandleEntry> getcEntries() {
        return candleEntries;
    }
    
	@Override
	public void setupChart() {
		// Colors are loaded after the base setup, so data sets built later by the load methods
		// pick them up.
		super.setupChart();
    	setDrawValueAboveBar(true);
    	initColors();
	}
	
    /**
     * Sets the visible range to the label count so the whole series fits on screen after a reset.
     */
    public void updateXRange () {
        setVisibleXRange(seriesNames.size());
    }

    
    private void resetData(){
    	
    	seriesNames.clear();
    	
    	 // The first call finds this list empty and skips it, so the still-null candleDataSet is
    	 // not touched; clearEntries guards the MA sets the same way.
    	 if(!candleEntries.isEmpty()){
    		 candleEntries.clear();
    		 candleDataSet.clear();
    	 }
    	 
    	 clearEntries(ma5Entries,ma5Set);
         clearEntries(ma10Entries,ma10Set);
         clearEntries(ma20Entries,ma20Set);
    	
    	 CombinedData combined = getData();
    	 // A new CombinedData made here is only cleared and then dropped, because it is never set
    	 // on the chart.
    	 if(combined==null)
    		 combined = new CombinedData();
    	 combined.clearValues();
    	 combined.setNotifyEnabled(false);
    	 combined.notifyDataChanged();
    }
    
    private void clearEntries(List<Entry> entries,DataSet dataSet){
    	if(!entries.isEmpty()){
   		 entries.clear();
   		 dataSet.clear();
   	 }
    }

	/**
	 * Rebuild order: one candle, its MA points and its label per chart index; then data sets for
	 * the non-empty MA lists; then the combined data; then the readout for the newest index; then
	 * a reset refresh so the x range matches.
	 */
	@Override
	public void setInitData(EventDispatch.ChartsEvent event) {
		 // initialize entries
		resetData();
		
		this.dataSource = event.value;
		List<Chart> charts = dataSource.getCharts();
        // Maps 0, 1 and 2 hold MA5, MA10 and MA20 values keyed by candle index.
        Map<Integer, Float>[] maps = event.maTrend.getMaps();
        for (int i = 0; i < charts.size(); i++) {

            addCandleEntry(i, charts, true);
            addMaEntry(i, maps);
            seriesNames.add(charts.get(i).getTime());
        }

        candleDataSet = createCandleDataSet(candleEntries);
        if(!ma5Entries.isEmpty())
        ma5Set = createLineDataSet(ma5Entries, lineWhiteColor, "MA5", YAxis.AxisDependency.RIGHT);
        if(!ma10Entries.isEmpty())
        ma10Set = createLineDataSet(ma10Entries, lineYellowColor, "MA10", YAxis.AxisDependency.RIGHT);
        if(!ma20Entries.isEmpty())
        ma20Set = createLineDataSet(ma20Entries, linePurpleColor, "MA20", YAxis.AxisDependency.RIGHT);

        buildCombinedData();
        // With no charts this is -1, so every MA branch in setMAInfo is skipped and the readout
        // ends up empty.
        setMAInfo(seriesNames.size() - 1);
        refreshChart(true);
        
	}

	/**
	 * A new MA point's x is the list size plus its start offset. For example, 10 MA5 entries cover
	 * x 4 to 13, so the new one is x 14. It is added only when the map has that key. The new
	 * candle's x is the current candle count.
	 */
	public void appendLatest(EventDispatch.ChartsEvent event) {
		Map<Integer, Float>[] maps = event.maTrend.getMaps();
        int ma5NewIndex = ma5Entries.size() + 4;
        int ma10NewIndex = ma10Entries.size() + 9;
        int ma20NewIndex = ma20Entries.size() + 19;

        LineData maLineData = getData().getLineData();
        ILineDataSet ma5CDS = maLineData == null ? null : maLineData.getDataSetByIndex(0);
        ILineDataSet ma10CDS = maLineData == null ? null : maLineData.getDataSetByIndex(1);
        ILineDataSet ma20CDS = maLineData == null ? null : maLineData.getDataSetByIndex(2);

        // Points go into the set, not the list, which is handed to the set only when the set is
        // created here.
        if (!maps[0].isEmpty() && maps[0].containsKey(ma5NewIndex)) {
            if (ma5Set == null)
                ma5Set = createLineDataSet(ma5Entries, lineWhiteColor, "MA5", YAxis.AxisDependency.RIGHT);
            ma5Set.addEntry(new Entry(maps[0].get(ma5NewIndex), ma5NewIndex));
        }
        if (!maps[1].isEmpty() && maps[1].containsKey(ma10NewIndex)) {
            if (ma10Set == null)
                ma10Set = createLineDataSet(ma10Entries, lineYellowColor, "MA10", YAxis.AxisDependency.RIGHT);
            ma10Set.addEntry(new Entry(maps[1].get(ma10NewIndex), ma10NewIndex));
        }
        if (!maps[2].isEmpty() && maps[2].containsKey(ma20NewIndex)) {
            if (ma20Set == null)
                ma20Set = createLineDataSet(ma20Entries, linePurpleColor, "MA20", YAxis.AxisDependency.RIGHT);
            ma20Set.addEntry(new Entry(maps[2].get(ma20NewIndex), ma20NewIndex));
        }

        // The label is added with its candle so labels and candles keep the same count.
        seriesNames.add(event.charts[0].getTime());
        addCandleEntry(candleDataSet.getEntryCount(), Arrays.asList(event.charts), false);
        refreshChart(false);
	}
	
	/**
	 * The last MA entry's x is the size plus the offset minus one. For example, 10 MA5 entries put
	 * the last one at x 13, which is 10+3. A value is rewritten only when the map's size equals
	 * the list size, so no point is waiting to be appended. The MA readout is refreshed only while
	 * autoScale is on.
	 */
	public synchronized void updateLatest(EventDispatch.ChartsEvent event) {
		Chart model = event.charts[0];
		Map<Integer, Float>[] maps = event.maTrend.getMaps();
        int ma5Index = ma5Entries.size() + 3;
        int ma10Index = ma10Entries.size() + 8;
        int ma20Index = ma20Entries.size() + 18;
        // Assumes at least one candle already exists.
        int lastCandleIndex = candleDataSet.getEntryCount()-1;

        // ma
        if (!maps[0].isEmpty() && maps[0].size() == ma5Entries.size()) {
            if (ma5Set == null)
                ma5Set = createLineDataSet(ma5Entries, lineWhiteColor, "MA5",YAxis.AxisDependency.RIGHT);
            ma5Set.getEntryForIndex(ma5Entries.size() - 1).setY((float)maps[0].get(ma5Index));
        }
        if (!maps[1].isEmpty() && maps[1].size() == ma10Entries.size()) {
            if (ma10Set == null)
                ma10Set = createLineDataSet(ma10Entries, lineYellowColor, "MA10",YAxis.AxisDependency.RIGHT);
            ma10Set.getEntryForIndex(ma10Entries.size() - 1).setY((float)maps[1].get(ma10Index));
        }
        if (!maps[2].isEmpty() && maps[2].size() == ma20Entries.size()) {
            if (ma20Set == null)
                ma20Set = createLineDataSet(ma20Entries, linePurpleColor, "MA20",YAxis.AxisDependency.RIGHT);
            ma20Set.getEntryForIndex(ma20Entries.size() - 1).setY((float)maps[2].get(ma20Index));
        }

        // candle
        CandleEntry candleEntry = candleDataSet.getEntryForIndex(lastCandleIndex);
        candleEntry.setClose((float) model.getClose());
        candleEntry.setHigh((float) model.getHigh());
        candleEntry.setLow((float) model.getLow());
        candleEntry.setOpen((float) model.getOpen());

        invalidateChart();

        if (autoScale) {
            setMAInfo(seriesNames.size() - 1);
        }
	}

	/**
	 * Each older chart is inserted at the front in loop order, so charts [a, b] end up as b, a
	 * ahead of the existing candles. Every x is then renumbered from 0, and the MA lists are
	 * rebuilt from the maps at the new indexes. All three MA sets are recreated even if empty.
	 */
	public void replaceData(EventDispatch.ChartsEvent event) {
        Map<Integer, Float>[] maps = event.maTrend.getMaps();

        for (int i = 0; i < event.charts.length; i++) {
            Chart model = event.charts[i];
            // The x given here is temporary; the renumbering loop below overwrites it.
            candleEntries.add(0, new CandleEntry(i, (float) model.getHigh(), (float) model.getLow(), (float) model.getOpen(), (float) model.getClose()));
            seriesNames.add(0, model.getTime());
        }

        ma5Entries.clear();
        ma10Entries.clear();
        ma20Entries.clear();
        for (int i = 0; i < candleEntries.size(); i++) {
            candleEntries.get(i).setX(i);
            addMaEntry(i, maps);
        }

        candleDataSet = createCandleDataSet(candleEntries);
        ma5Set = createLineDataSet(ma5Entries, lineWhiteColor, "MA5",YAxis.AxisDependency.RIGHT);
        ma10Set = createLineDataSet(ma10Entries, lineYellowColor, "MA10",YAxis.AxisDependency.RIGHT);
        ma20Set = createLineDataSet(ma20Entries, linePurpleColor, "MA20",YAxis.AxisDependency.RIGHT);

        buildCombinedData();
        refreshChart(false);
    }
	
	  /**
	   * Reuses the chart's data when present and clears it. Line data gets only the non-null MA
	   * sets, in MA5, MA10, MA20 order. Candles are added as an overlay. The result is assigned to
	   * the chart and rescaled.
	   */
	  private void buildCombinedData() {
		  CombinedData combined = getData();
		  if(combined==null)
			  combined = new CombinedData();
		  combined.clearValues();

	        combined.setXValues(seriesNames);

	        List<ILineDataSet> lineSets = new ArrayList<>();
	        if (ma5Set != null) lineSets.add(ma5Set);
	        if (ma10Set != null) lineSets.add(ma10Set);
	        if (ma20Set != null) lineSets.add(ma20Set);
	        if(!lineSets.isEmpty())
	        combined.addLineData(new LineData(seriesNames, lineSets));

	        combined.addCandleOverlayData(new CandleData(seriesNames, candleDataSet));

	        // Candles are drawn before lines so the MA lines stay visible on top.
	        setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE});

	        setData(combined);

	        updateScale();
	    }

   
    /**
     * The reset path follows setData, so it only fixes the x range and redraws. Otherwise the
     * chart is told its data changed before the redraw.
     */
    private void refreshChart(boolean reset) {
        if (reset) {
            updateXRange();
            invalidate();
        } else {
            invalidateChart();
        }
    }

    /**
     * Synchronized on the view, the same lock updateLatest holds while it calls this.
     */
    private synchronized void invalidateChart() {
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * 添加candle entry
     *
     * @param addChart：true添加到列表末尾,false添加到dataset
     */
    private void addCandleEntry(int index, List<Chart> charts, boolean addChart) {
        // An index outside the list is logged and skipped, and no entry is added.
        try {

            Chart model;
        	// True reads charts[index] into the list at x index; false reads charts[0] straight
        	// into the data set at x index.
        	if(addChart){
	            model = charts.get(index);
	            candleEntries.add(new CandleEntry(
	                    index,
	                    (float) model.getHigh(),
	                    (float) model.getLow(),
	                    (float) model.getOpen(),
	                    (float) model.getClose()
	            ));
        	}else{
	            model = charts.get(0);
	            candleDataSet.addEntry(new CandleEntry(
	                    index,
	                    (float) model.getHigh(),
	                    (float) model.getLow(),
	                    (float) model.getOpen(),
	                    (float) model.getClose()
	            ));
        	}
        } catch (IndexOutOfBoundsException e) {
            Log.e("RCandleView", "add candle entry fail,index " + index + ",size " + charts.size());
        }
    }

    /**
     * 添加移动平均线 entry
     */
    private void addMaEntry(int index, Map<Integer, Float>[] maps) {
        // The first index with a full window is 4 for MA5, 9 for MA10 and 19 for MA20; lower
        // indexes add nothing.
        if (index < 4) {
            return;
        }						

        try {
            // A missing value skips that point, after which later entries no longer follow the
            // size-plus-offset rule.
            if(maps[0].get(index)!=null)
            ma5Entries.add(new Entry((maps[0].get(index)), index));

            if (index < 9) {
                return;
            }
            
            if(maps[1].get(index)!=null)
            ma10Entries.add(new Entry((maps[1].get(index)), index));

            if (index < 19) {
                return;
            }
            if(maps[2].get(index)!=null)
            ma20Entries.add(new Entry((maps[2].get(index)), index));

        } catch (IndexOutOfBoundsException e) {
            Log.e("RCandleView", "add ma fail index " + index);
        }
    }

    private CandleDataSet createCandleDataSet(List<CandleEntry> entries) {
        CandleDataSet dataSet = new CandleDataSet(entries, "");

        // Rising candles are hollow green outlines and falling ones are filled red. Shadows take
        // the candle's color and level candles use white.
        dataSet.setIncreasingStyle(Paint.Style.STROKE);
        dataSet.setDecreasingColor(candleRedColor);
        dataSet.setDecreasingStyle(Paint.Style.FILL);
        dataSet.setIncreasingColor(candleGreenColor);
        dataSet.setShadowColor(lineWhiteColor);
        dataSet.setShadowColorSameAsCandle(true);

        dataSet.setNeutralColor(lineWhiteColor);

        dataSet.setHighlightEnabled(true);

        // Values are drawn at size 10 in white, and the candles use the right axis like the MA
        // lines.
        dataSet.setValueTextSize(10f);
        dataSet.setDrawValues(true);
        dataSet.setBarSpace(1f);
        dataSet.setShadowWidth(2f);
        dataSet.setValueTextColor(lineWhiteColor);

        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        return dataSet;
    }

    public void setMaTextView(TextView maTextView) {
        this.maInfoView = maTextView;
    }

    /**
     * 显示指定位置的均线数值
     */
    public void setMAInfo(int index) {
        // Assumes chart data has already been set.
        LineData lineData = getData().getLineData();

        SpannableStringBuilder maText = new SpannableStringBuilder();

        if (lineData != null && lineData.getDataSets() != null && !lineData.getDataSets().isEmpty()) {
            List<ILineDataSet> lineDataSets = lineData.getDataSets();

            for (ILineDataSet dataSet : lineDataSets) {
                int start = maText.length();
                String label = dataSet.getLabel();
                int pos;
                // Subtracting the start offset turns an x index into a list position. For example,
                // index 30 maps to MA5 entry 26, MA10 entry 21 and MA20 entry 11. Any label other
                // than MA5 or MA10 is treated as MA20.
                if (label.equalsIgnoreCase("MA5")) {
                    if(index<4) continue;
                    pos = index - 4;
                } else if (label.equalsIgnoreCase("MA10")) {
                    if(index<9) continue;
                    pos = index - 9;
                } else {
                    if(index<19) continue;
                    pos = index - 19;
                }

                Entry entry = dataSet.getEntryForIndex(pos);
                int color = dataSet.getColor();

                // The value is formatted with a 0.01 step, and four \b characters trail each item;
                // the span colors the item with its line's color.
                maText.append(label + ":" + NumberUtils.formatDecimal(entry.getY() + "", 0.01) + "\b\b\b\b");
                maText.setSpan(new ForegroundColorSpan(color), start, maText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            maInfoView.setText(maText);

        } else {
        	// With no line data, the empty text clears any earlier readout.
        	maInfoView.setText(maText);
        }
    }

}
