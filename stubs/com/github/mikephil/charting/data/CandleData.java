/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.List;

/** Candle series over x labels. */
public class CandleData extends ChartData<ICandleDataSet> {
    public CandleData(List<String> xVals, List<ICandleDataSet> sets) {
        super(xVals, sets);
    }

    public CandleData(List<String> xVals, ICandleDataSet set) {
        super(xVals, toList(set));
    }
}
