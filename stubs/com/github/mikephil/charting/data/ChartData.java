/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The x labels and the data sets of one chart, with their y range. */
@SuppressWarnings("rawtypes")
public class ChartData<T extends IDataSet> {
    protected List<String> mXVals;
    protected List<T> mDataSets;
    protected float mYMin, mYMax;
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;

    public ChartData() {
        this(new ArrayList<String>(), new ArrayList<T>());
    }

    public ChartData(List<String> xVals) {
        this(xVals, new ArrayList<T>());
    }

    public ChartData(List<String> xVals, List<T> sets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = sets == null ? new ArrayList<T>() : sets;
        calcMinMax();
    }

    protected static <S> List<S> toList(S set) {
        List<S> list = new ArrayList<>();
        list.add(set);
        return list;
    }

    protected void calcMinMax() {
        boolean first = true;
        for (T set : getDataSets()) {
            if (set == null || set.getEntryCount() == 0) continue;
            set.calcMinMax(0, set.getEntryCount() - 1);
            if (first) {
                mYMin = set.getYMin();
                mYMax = set.getYMax();
                first = false;
            } else {
                mYMin = Math.min(mYMin, set.getYMin());
                mYMax = Math.max(mYMax, set.getYMax());
            }
        }
        if (first) mYMin = mYMax = 0;
    }

    /** Recomputes the y range after entries changed. */
    public void notifyDataChanged() {
        calcMinMax();
    }

    public List<String> getXVals() { return mXVals; }

    public int getXValCount() { return mXVals.size(); }

    public List<T> getDataSets() { return mDataSets; }

    public int getDataSetCount() { return getDataSets().size(); }

    public T getDataSetByIndex(int index) {
        List<T> sets = getDataSets();
        if (index < 0 || index >= sets.size()) return null;
        return sets.get(index);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addEntry(Entry e, int dataSetIndex) {
        IDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null) {
            set.addEntry(e);
            calcMinMax();
        }
    }

    public float getYMin() { return mYMin; }

    public float getYMax() { return mYMax; }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) count += set.getEntryCount();
        return count;
    }

    /**
     * Only keeps a flag on the data, while MPAndroidChart passes the setting to every data set.
     */
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    /**
     * Also stored on the data alone, while MPAndroidChart sets it on each data set and reads it
     * back from them.
     */
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public void clearValues() {
        mDataSets.clear();
        calcMinMax();
    }
}
