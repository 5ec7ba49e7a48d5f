/*
 * Draws the titles evenly spaced down the padded height and maps a touch's y position to a title
 * using the same spacing. selectedIndex links the two: a touch landing on a new index stores it,
 * redraws so that title is bold, then reports it. A new title list resets the index to -1.
 */
package com.test.iAppTrade.custom.view.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引条：竖直排列索引标题，手指按下或滑动到某个标题时回调OnLetterChangeListener，
 * 同一标题只回调一次，选中的标题高亮
 */
public class WaveSideBar extends View {

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexTitles = new ArrayList<>();
    private OnLetterChangeListener listener;
    private int selectedIndex = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.GRAY);
    }

    public void setIndexTitles(List<String> indexTitles) {
        // Null becomes an empty list; a non-null list is kept by reference, not copied.
        this.indexTitles = indexTitles == null ? new ArrayList<String>() : indexTitles;
        selectedIndex = -1;
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Each title gets an equal slice of the height inside the padding; an empty list gives 0
        // rather than dividing by zero.
        return indexTitles.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexTitles.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < indexTitles.size(); i++) {
            textPaint.setFakeBoldText(i == selectedIndex);
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            // ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down until the glyphs are centred on centerY.
            float baseline = centerY - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(indexTitles.get(i), x, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no titles, itemHeight is 0, so the touch is left to View.
        if (indexTitles.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 20px top padding and 20px rows, y = 75 gives (75 - 20) / 20 = 2.75,
                // truncated to 2. Touches above or below the titles are clamped to the first or
                // last title.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(indexTitles.size() - 1, index));
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterChange(indexTitles.get(index));
                    }
                }
                // Consuming ACTION_DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
