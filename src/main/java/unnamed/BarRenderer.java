/*
 * Turns each entry of a bar data set into rectangles and writes each as four floats (left, top,
 * right, bottom) into the inherited vertex array. A plain entry gives one rectangle, and a stacked
 * entry gives one per value. scaleX limits how many entries are drawn and scaleY scales bar
 * heights, so a caller can animate both through setScale. The array must hold four floats per
 * rectangle, or addQuad runs past its end.
 */
package unnamed;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarRenderer extends BufferBase<BarDataSet> {

    protected float width = 0;
    protected float spacing = 0;
    protected int offset = 0;
    protected int seriesCount = 1;
    protected boolean stacked = false;
    protected boolean reversed = false;

    public BarRenderer(int size, float spacing, int seriesCount, boolean stacked) {
        super(size);
        this.spacing = spacing;
        this.seriesCount = seriesCount;
        this.stacked = stacked;
    }

    public void setWidth(float barWidth) {
        this.width = barWidth;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setReversed(boolean reverse) {
        this.reversed = reverse;
    }

    protected void addQuad(float x1, float y1, float x2, float y2) {
        vertices[position++] = x1;
        vertices[position++] = y1;
        vertices[position++] = x2;
        vertices[position++] = y2;
    }

    public void draw(BarDataSet dataSet) {
        // The loop draws only the indices below this product: with 10 entries and scaleX 0.5, max
        // is 5, so indices 0 to 4 are drawn.
        float max = dataSet.getEntryCount() * scaleX;
        boolean isStacked = this.stacked;

        int seriesIndex = seriesCount - 1;
        float halfWidth = width / 2;
        float halfSpacing = spacing / 2;
        for (int index = 0; index < max; index++) {
            BarEntry entry = dataSet.getEntryForIndex(index);
            // Example: x 2, seriesCount 3, offset 1 and spacing 0.2 give 2 + 4 + 1 + 0.4 + 0.1 =
            // 7.5. A width of 0.2 then puts the edges at 7.1 and 7.9, so a bar is 1 - width wide.
            float x = entry.getX() + (entry.getX() * seriesIndex) + (offset * 1) + (spacing * entry.getX()) + halfSpacing;
            float y = entry.getY();
            float[] vals = entry.getYVals();
            if (!isStacked || vals == null) {
                float left = x - 0.5f + halfWidth;
                float right = x + 0.5f - halfWidth;
                float bottom, top;
                if (reversed) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }
                // Both edges are scaled; the zero edge stays 0, so bars grow from zero. For y of 0
                // both edges stay 0.
                top *= scaleY;
                bottom *= scaleY;
                addQuad(left, top, right, bottom);
                continue;
            }
            // Positive values stack upward from 0. Negative ones start at the lowest point, which
            // is minus the sum of the negative magnitudes, and climb toward 0. For vals {3, -2, 4,
            // -1} this gives the segments 0..3, -3..-1, 3..7 and -1..0.
            float posY = 0;
            float negY = -entry.getNegativeSum();
            float yStart = 0f;
            // fill the stack
            for (int k = 0; k < vals.length; k++) {
                float value = vals[k];
                if (value >= 0) {
                    y = posY;
                    yStart = posY + value;
                    posY = yStart;
                } else {
                    y = negY;
                    yStart = negY + Math.abs(value);
                    negY = negY + Math.abs(value);
                }
                float left = x - 0.5f + halfWidth;
                float right = x + 0.5f - halfWidth;
                float bottom, top;
                if (reversed) {
                    bottom = y >= yStart ? y : yStart;
                    top = y <= yStart ? y : yStart;
                } else {
                    top = y >= yStart ? y : yStart;
                    bottom = y <= yStart ? y : yStart;
                }
                // multiply the height of the rect with the phase
                addQuad(left, top * scaleY, right, bottom * scaleY);
            }
        }
        // Rewinds the cursor so that the next draw overwrites the array from index 0.
        reset();
    }
}
