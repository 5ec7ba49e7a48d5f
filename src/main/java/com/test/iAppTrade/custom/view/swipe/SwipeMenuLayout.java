/*
 * Lays the first child out at the layout's full width and the other children in a row to its
 * right, with menuWidth the sum of their widths. Opening and closing scroll the layout's own
 * content horizontally between 0 and menuWidth: while dragging, onTouchEvent calls scrollTo
 * directly, and on release smoothTo starts a Scroller that computeScroll plays one frame at a
 * time. onInterceptTouchEvent takes a gesture away from the children only when it moves mainly
 * sideways beyond the touch slop. The opened flag is set when an animation starts, and the
 * listener hears only real changes of it.
 */
package com.test.iAppTrade.custom.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单：第一个子View为内容，占满宽度；其后的子View为菜单，依次排在内容右侧。
 * 向左滑动超过菜单宽度的一半时展开，否则收起；展开、收起和开始拖动时通知SwipeListener
 */
public class SwipeMenuLayout extends ViewGroup {

    public interface SwipeListener {
        void onStartDrag();

        void onOpen();

        void onClose();
    }

    /**
     * Distance in pixels a finger must move sideways before the gesture counts as a drag.
     */
    private final int touchSlop;
    private final Scroller scroller;
    private SwipeListener swipeListener;
    private boolean swipeEnabled = true;
    /**
     * Sum of the measured widths of the visible children after the first; while it is 0 both touch
     * handlers leave the events alone.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean opened;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean isOpen() {
        return opened;
    }

    /**
     * 收起菜单
     */
    public void close() {
        // The animation starts from wherever the content is scrolled to; onClose is sent only if
        // the layout was open.
        smoothTo(0);
        setOpened(false);
    }

    private void open() {
        smoothTo(menuWidth);
        setOpened(true);
    }

    /**
     * A repeated open or close sends nothing, so the listener sees alternating onOpen and onClose
     * calls.
     */
    private void setOpened(boolean open) {
        if (opened == open) return;
        opened = open;
        if (swipeListener != null) {
            if (open) swipeListener.onOpen();
            else swipeListener.onClose();
        }
    }

    /**
     * Animates from the current scroll position over 200ms: at scrollX 30 and a target of 120 it
     * scrolls by 90; invalidate is what starts the computeScroll frames.
     */
    private void smoothTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current x and asks for another frame until the
        // animation has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            // The content child is forced to the full width; menu children are measured from their
            // own layout params against the parent's spec.
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // 菜单高度与内容一致
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed side by side from x 0, so the menus lie beyond the right edge and
        // show only when the content is scrolled.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || menuWidth == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // With a slop of 16px, dx 20 and dy 5 start a drag; dx 20 and dy 30 leave the
                // gesture to the children or a vertical scroller.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag() {
        dragging = true;
        // From here the parent cannot intercept, so the rest of the gesture stays with this
        // layout.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (swipeListener != null) swipeListener.onStartDrag();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || menuWidth == 0) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true on down keeps the following moves coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // This path starts a drag on sideways distance alone, without the vertical check
                // used when intercepting.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) startDrag();
                if (dragging) {
                    // A finger moving left raises scrollX, bringing the menus in; the value is
                    // held between 0 and menuWidth.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Opens only past half the menu: with menuWidth 120, scrollX 61 opens and
                    // scrollX 60 closes.
                    if (getScrollX() > menuWidth / 2) open();
                    else close();
                    dragging = false;
                } else if (opened) {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
