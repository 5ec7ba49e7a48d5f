/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): keeps only the members the project calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/** A line under the selected title: as wide as the title, or of a set width (MODE_EXACTLY). */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;
    private int mSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) { mMode = mode; }

    public void setLineHeight(float lineHeight) { mLineHeight = lineHeight; }

    public void setLineWidth(float lineWidth) { mLineWidth = lineWidth; }

    public void setRoundRadius(float roundRadius) { mRoundRadius = roundRadius; }

    public void setColors(Integer... colors) { mColors = Arrays.asList(colors); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList == null || mSelected < 0 || mSelected >= mPositionDataList.size()) return;
        PositionData p = mPositionDataList.get(mSelected);
        float left, right;
        // MODE_WRAP_CONTENT falls to the else branch like MODE_MATCH_EDGE and uses the title's
        // outer edges, while the library fits the line to the title's content.
        if (mMode == MODE_EXACTLY) {
            left = p.horizontalCenter() - mLineWidth / 2;
            right = p.horizontalCenter() + mLineWidth / 2;
        } else {
            left = p.mLeft;
            right = p.mRight;
        }
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        if (mColors != null && !mColors.isEmpty()) mPaint.setColor(mColors.get(mSelected % mColors.size()));
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /**
     * Scroll progress is ignored, so the line jumps on selection, while the library's
     * LinePagerIndicator slides it using scroll offsets.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
    }
}
