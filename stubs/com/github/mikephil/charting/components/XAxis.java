/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): keeps only the members the project calls. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;

/** The x axis settings. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping;
    private int mSpaceBetweenLabels = 4;
    private int mLabelsToSkip = -1;
    private XAxisValueFormatter mFormatter;

    public void setPosition(XAxisPosition position) { mPosition = position; }

    public XAxisPosition getPosition() { return mPosition; }

    public void setAvoidFirstLastClipping(boolean enabled) { mAvoidFirstLastClipping = enabled; }

    public void setSpaceBetweenLabels(int characters) { mSpaceBetweenLabels = characters; }

    /**
     * Stores the count as given, while MPAndroidChart raises a negative count to zero.
     */
    public void setLabelsToSkip(int count) { mLabelsToSkip = count; }

    public void setValueFormatter(XAxisValueFormatter formatter) { mFormatter = formatter; }

    public XAxisValueFormatter getValueFormatter() { return mFormatter; }
}
