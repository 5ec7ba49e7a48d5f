/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/** Turns a y value into the label drawn. */
public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
