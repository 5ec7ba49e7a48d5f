package unnamed;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Price labels of the minute chart's y axis, split at the base price (the previous settlement):
 * getLabelColor gives the neutral colour at the base, one colour below it and another above.
 */
public class DualColorAxisRenderer implements YAxisValueFormatter {
    private final float basePrice;
    private final int neutralColor;
    private final int lessColor;
    private final int moreColor;
    private final DecimalFormat format = new DecimalFormat("0.00");

    public DualColorAxisRenderer(float basePrice, int neutralColor, int lessColor, int moreColor) {
        this.basePrice = basePrice;
        this.neutralColor = neutralColor;
        this.lessColor = lessColor;
        this.moreColor = moreColor;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return format.format(value);
    }

    public int getLabelColor(float value) {
        if (value < basePrice) {
            return lessColor;
        }
        return value > basePrice ? moreColor : neutralColor;
    }
}
