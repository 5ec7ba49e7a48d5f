/*
 * Nested scroll view that turns long vertical drags into swipe callbacks and shares vertical
 * scrolling with an embedded RecyclerView. dispatchTouchEvent records the touch-down point and,
 * past a 130 px vertical drag, fires one OrientationListener callback per gesture.
 * onInterceptTouchEvent takes vertical moves from the list while the list sits at its top. That
 * only applies while atBottom is false, and onScrollChanged keeps atBottom current and reports it
 * to ScrollToBottomListener.
 */
package com.test.iAppTrade.custom.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.test.iAppTrade.ui.base.MarketDataFragment;

public class RHScrollView extends NestedScrollView {
    private RecyclerView recyclerView;
    private float startY = 0f;

    /**
     * Public so callers can read it. It is recomputed on every scroll change and is true once the
     * visible bottom reaches the end of the content.
     */
    public boolean atBottom = false;

    private ScrollToBottomListener bottomListener;
    private OrientationListener orientationListener;
    private MarketDataFragment fragment;

    /**
     * Reset on each ACTION_DOWN, so at most one swipe callback fires per gesture.
     */
    private boolean scrollTriggered = false;

    public RHScrollView(Context context) {
        super(context);
    }

    public RHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFragment(MarketDataFragment fragment) {
        this.fragment = fragment;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private float downX;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                downX = ev.getX();
                downY = ev.getY();
                scrollTriggered = false;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean isPending = fragment != null && fragment.isRefreshPending();
                float xDist = Math.abs(ev.getX() - downX);
                float yDist = Math.abs(ev.getY() - downY);
                // Moves with no displacement and mostly horizontal drags pass through untouched,
                // so sideways gestures still reach the children.
                if (xDist == 0f && yDist == 0f) {
                    return super.dispatchTouchEvent(ev);
                }
                if (xDist > yDist) {
                    return super.dispatchTouchEvent(ev);
                }
                // Example: down at y = 500 and moved to y = 360 gives 140 > 130, so onSwipeUp
                // fires once. Later moves in that gesture return true and never reach the scroll
                // view. A pending refresh disables both directions. The listener is called without
                // a null check, so it must be set first.
                if (startY > ev.getY() && Math.abs(startY - ev.getY()) > 130f && !isPending) {
                    if (!scrollTriggered) {
                        orientationListener.onSwipeUp();
                        scrollTriggered = true;
                    }
                    return true;
                } else if (ev.getY() > startY && Math.abs(ev.getY() - startY) > 130f && !isPending) {
                    if (!scrollTriggered) {
                        orientationListener.onSwipeDown();
                        scrollTriggered = true;
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isPending = fragment != null && fragment.isRefreshPending();
        // True only when the first attached child's top edge is at 0. With no list, adapter or
        // child it is false, and NestedScrollView's own rules decide.
        boolean listAtTop = recyclerView != null
                && recyclerView.getAdapter() != null
                && recyclerView.getChildAt(0) != null
                && recyclerView.getChildAt(0).getTop() == 0;
        float xDist, yDist;
        float ex = ev.getX();
        float ey = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ex;
                downY = ey;
                break;
            case MotionEvent.ACTION_MOVE:
                xDist = Math.abs(ex - downX);
                yDist = Math.abs(ey - downY);
                if (xDist == 0f && yDist == 0f) {
                    return false;
                }
                if (xDist > yDist) {
                    return false;
                }
                // Returning true makes this view scroll instead of the list until this view
                // reaches its bottom.
                if (!atBottom && listAtTop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: height 800 plus scrollY 1200 against content 2000 gives 2000 >= 2000, so the
        // view is at the bottom. The listener is called on every scroll change, not only when the
        // state flips.
        if (getHeight() + t >= getChildAt(0).getMeasuredHeight()) {
            if (bottomListener != null) {
                bottomListener.onReachBottom();
            }
            atBottom = true;
        } else {
            if (bottomListener != null) {
                bottomListener.onLeaveBottom();
            }
            atBottom = false;
        }
    }

    public void setScrollToBottomListener(ScrollToBottomListener listener) {
        this.bottomListener = listener;
    }

    public void setScrollOrientationListener(OrientationListener listener) {
        this.orientationListener = listener;
    }

    public interface ScrollToBottomListener {
        void onReachBottom();

        void onLeaveBottom();
    }

    public interface OrientationListener {
        void onSwipeUp();

        void onSwipeDown();
    }
}
