/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Line, bar and candle data over one set of x labels; its data sets are those of all three. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CombinedData extends ChartData<IDataSet> {
    private LineData mLineData;
    private BarData mBarData;
    private CandleData mCandleData;
    private boolean mNotifyEnabled = true;

    public CombinedData() {
        super();
    }

    public CombinedData(List<String> xVals) {
        super(xVals);
    }

    public void setXValues(List<String> xVals) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
    }

    public void setLabels(List<String> xVals) {
        setXValues(xVals);
    }

    public void setData(LineData data) {
        mLineData = data;
        calcMinMax();
    }

    public void setData(BarData data) {
        mBarData = data;
        calcMinMax();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        calcMinMax();
    }

    public void addLineData(LineData data) { setData(data); }

    public void setBarData(BarData data) { setData(data); }

    public void addCandleOverlayData(CandleData data) { setData(data); }

    public LineData getLineData() { return mLineData; }

    public BarData getBarData() { return mBarData; }

    public CandleData getCandleData() { return mCandleData; }

    /** The line, bar and candle data that are set, in that order. */
    public List<ChartData> getAllData() {
        List<ChartData> all = new ArrayList<>();
        if (mLineData != null) all.add(mLineData);
        if (mBarData != null) all.add(mBarData);
        if (mCandleData != null) all.add(mCandleData);
        return all;
    }

    @Override
    public List<IDataSet> getDataSets() {
        List<IDataSet> sets = new ArrayList<>();
        if (mLineData == null && mBarData == null && mCandleData == null) return sets;
        for (ChartData d : getAllData()) sets.addAll(d.getDataSets());
        return sets;
    }

    @Override
    public void clearValues() {
        mLineData = null;
        mBarData = null;
        mCandleData = null;
        calcMinMax();
    }

    @Override
    public void notifyDataChanged() {
        for (ChartData d : getAllData()) d.notifyDataChanged();
        calcMinMax();
    }

    public void setNotifyEnabled(boolean enabled) { mNotifyEnabled = enabled; }

    @Override
    public void setDrawValues(boolean enabled) {
        super.setDrawValues(enabled);
        for (ChartData d : getAllData()) d.setDrawValues(enabled);
    }
}
