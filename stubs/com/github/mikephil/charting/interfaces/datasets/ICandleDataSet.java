/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.CandleEntry;

/** A candle data set as the charts read it. */
public interface ICandleDataSet extends IDataSet<CandleEntry> {
}
