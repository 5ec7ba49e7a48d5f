/*
 * Draws the same bars as BarRenderer but writes each rectangle with the value and category axes
 * swapped, so bars run horizontally. The first and third floats hold the scaled value edges, and
 * the second and fourth hold the category edges. Positions, stacking and the scaleX entry limit
 * match the parent.
 */
package unnamed;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class MirrorBarRenderer extends BarRenderer {

    public MirrorBarRenderer(int size, float spacing, int seriesCount, boolean stacked) {
        super(size, spacing, seriesCount, stacked);
    }

    @Override
    public void draw(BarDataSet dataSet) {
        float max = dataSet.getEntryCount() * scaleX;
        boolean isStacked = this.stacked;

        int seriesIndex = seriesCount - 1;
        float halfWidth = width / 2;
        float halfSpacing = spacing / 2;
        for (int index = 0; index < max; index++) {
            BarEntry entry = dataSet.getEntryForIndex(index);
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
                // Only the nonzero edge is scaled. y 5 gives a top of 5*scaleY, y -4 gives a
                // bottom of -4*scaleY, and y 0 scales a zero bottom, which stays 0.
                if (top > 0) top *= scaleY;
                else bottom *= scaleY;
                // axes swapped: bottom, right, top, left
                addQuad(bottom, right, top, left);
                continue;
            }
            // Stacking works as in the parent: vals {3, -2} give the value ranges 0..3 and -2..0.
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
                addQuad(bottom * scaleY, right, top * scaleY, left);
            }
        }
        // Rewinds the cursor, so the next draw writes from index 0 again.
        reset();
    }
}
