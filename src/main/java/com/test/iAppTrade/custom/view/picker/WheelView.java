/*
 * Draws the items of data as a vertical wheel, each row itemHeight() tall, with the item at
 * selectedPosition at the view's centre. A drag only changes scrollOffset, which shifts every row
 * in onDraw, and the offset is clamped so the first or last item can stop at the centre but not
 * pass it. On release the offset is rounded to whole rows, added to selectedPosition and reset to
 * zero, so between touches the offset is always zero. onMeasure sizes the view from the widest
 * item and visibleItems rows.
 */
package com.test.iAppTrade.custom.view.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.test.iAppTrade.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列数据项，选中项居中显示。上下拖动后停在最近的一项，并回调OnItemSelectedListener
 */
public class WheelView<T> extends View {

    /**
     * Called only from a touch release, and only when the snapped position differs from the one
     * before; data is what getSelectedItemData returns for that position.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, @Nullable T data, int position);
    }

    /**
     * Shared by measuring and drawing; onDraw changes its size and colour for each item, so each
     * use sets the text size first.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setData replaces null with an empty list; the list passed in is kept as
     * it is.
     */
    private List<T> data = new ArrayList<>();
    /**
     * Index of the centred item, kept in 0..size-1 by setData and the touch handler, and 0 while
     * the list is empty.
     */
    private int selectedPosition;
    private float textSize;
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int selectedRectColor = Color.TRANSPARENT;
    private float lineSpacing;
    private int visibleItems = 5;
    private boolean curved;
    private boolean autoFitTextSize;
    /**
     * Pixels dragged since touch down, positive when the finger moves up, which brings later items
     * towards the centre.
     */
    private float scrollOffset;
    private float lastY;
    private OnItemSelectedListener<T> onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes missing from the layout fall back to 15sp text, 2dp spacing and 5 visible rows;
     * centre alignment makes the x passed to drawText the middle of each item.
     */
    public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        textSize = a.getDimension(R.styleable.WheelView_wv00_textSize, sp(15));
        normalTextColor = a.getColor(R.styleable.WheelView_wv01_textColor, normalTextColor);
        selectedTextColor = a.getColor(R.styleable.WheelView_wv02_selectedTextColor, selectedTextColor);
        lineSpacing = a.getDimension(R.styleable.WheelView_wv03_lineSpacing, dp(2));
        visibleItems = a.getInt(R.styleable.WheelView_wv04_visibleItems, 5);
        curved = a.getBoolean(R.styleable.WheelView_wv12_curved, false);
        autoFitTextSize = a.getBoolean(R.styleable.WheelView_wv15_autoFitTextSize, false);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A selection past the new end moves to the last item, so selected 7 with a 3-item list
     * becomes 2, and an empty list gives 0; a layout pass is needed because the width follows the
     * widest item.
     */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (selectedPosition >= this.data.size()) {
            selectedPosition = Math.max(0, this.data.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Null for an empty list, since selectedPosition is then 0 and out of range.
     */
    @Nullable
    public T getSelectedItemData() {
        return selectedPosition >= 0 && selectedPosition < data.size() ? data.get(selectedPosition) : null;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * Positions outside the list are ignored; the jump takes effect at once and does not call the
     * listener.
     */
    public void setSelectedItemPosition(int position, boolean isSmoothScroll, int smoothDuration) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selectedPosition = position;
        scrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setTextSize(float textSize, boolean isSp) {
        this.textSize = isSp ? sp(textSize) : textSize;
        requestLayout();
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setSelectedRectColor(int color) {
        selectedRectColor = color;
        invalidate();
    }

    public void setLineSpacing(float lineSpacing, boolean isDp) {
        this.lineSpacing = isDp ? dp(lineSpacing) : lineSpacing;
        requestLayout();
        invalidate();
    }

    /**
     * Fewer than one row is raised to one, so the measured height stays above the padding.
     */
    public void setVisibleItems(int visibleItems) {
        this.visibleItems = Math.max(1, visibleItems);
        requestLayout();
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setAutoFitTextSize(boolean autoFitTextSize) {
        this.autoFitTextSize = autoFitTextSize;
        invalidate();
    }

    /**
     * Row pitch in pixels: with 15sp text at density 2 (30px) and 2dp spacing (4px) each row is
     * 34px.
     */
    private float itemHeight() {
        return textSize + lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float maxWidth = 0;
        for (T item : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(String.valueOf(item)));
        }
        int width = (int) (maxWidth + getPaddingLeft() + getPaddingRight() + dp(8));
        // With 5 rows of 34px the wanted height is 170px plus padding; resolveSize lets the
        // parent's spec cap or fix both sizes.
        int height = (int) (itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The band behind the centred row is drawn only when a non-transparent colour has been
        // set.
        if (selectedRectColor != Color.TRANSPARENT) {
            paint.setColor(selectedRectColor);
            canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        }
        for (int i = 0; i < data.size(); i++) {
            // Row i sits (i - selectedPosition) rows from the centre, moved up by the drag: with
            // selectedPosition 2, 34px rows and an offset of 10, item 3 is drawn 24px below the
            // centre.
            float y = centerY + (i - selectedPosition) * itemHeight - scrollOffset;
            // Rows more than one row beyond either edge are skipped; one row of margin keeps a row
            // that is only partly visible still drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            String text = String.valueOf(data.get(i));
            float size = textSize;
            if (curved) {
                // 离中心越远字越小
                float ratio = Math.abs(y - centerY) / (getHeight() / 2f);
                // ratio is 0 at the centre and 1 at the top or bottom edge, so a row halfway out
                // is drawn at 80% and an edge row at 60%, the floor for rows further out.
                size = textSize * Math.max(0.6f, 1 - ratio * 0.4f);
            }
            paint.setTextSize(size);
            if (autoFitTextSize) {
                float width = paint.measureText(text);
                // Text wider than the view is scaled down so it just fits: 300px of text in a
                // 200px view is drawn at two thirds of its size.
                if (width > getWidth() && width > 0) {
                    paint.setTextSize(size * getWidth() / width);
                }
            }
            paint.setColor(i == selectedPosition ? selectedTextColor : normalTextColor);
            // ascent is negative, so this moves the baseline down by half the text height and
            // centres the glyphs vertically on y.
            canvas.drawText(text, centerX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to select the touch falls to the default View handling.
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                // The clamp lets the first item reach the centre at min and the last at max: 5
                // items, selectedPosition 1 and 34px rows give -34 to 102.
                float min = -selectedPosition * itemHeight();
                float max = (data.size() - 1 - selectedPosition) * itemHeight();
                scrollOffset = Math.max(min, Math.min(max, scrollOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds the drag to the nearest row: an offset of 50px with 34px rows is 1.47,
                // rounded to 1, so position 1 becomes 2.
                int position = selectedPosition + Math.round(scrollOffset / itemHeight());
                position = Math.max(0, Math.min(data.size() - 1, position));
                // Zeroing the offset together with setting the new position keeps the drawing in
                // place, since the drag is now expressed by selectedPosition.
                scrollOffset = 0;
                boolean changed = position != selectedPosition;
                selectedPosition = position;
                invalidate();
                if (changed && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, getSelectedItemData(), position);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
