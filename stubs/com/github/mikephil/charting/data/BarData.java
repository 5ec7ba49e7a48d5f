/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bar series over x labels. */
public class BarData extends ChartData<IBarDataSet> {
    public BarData() {
        super();
    }

    public BarData(List<String> xVals, List<IBarDataSet> sets) {
        super(xVals, sets);
    }

    public BarData(List<String> xVals, IBarDataSet set) {
        super(xVals, toList(set));
    }
}
