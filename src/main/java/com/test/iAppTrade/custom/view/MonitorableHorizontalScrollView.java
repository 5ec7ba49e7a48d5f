/*
 * HorizontalScrollView that reports scroll state to one listener. A move reports TOUCH_SCROLL;
 * after the finger lifts, a runnable on the supplied Handler compares getScrollX every 50 ms,
 * reporting FLING while it changes and IDLE once it holds still. State tracking runs only after
 * setHandler has been called; until then touches go straight to the base class. Horizontal drags
 * past the touch slop are also taken away from child views.
 */
package com.test.iAppTrade.custom.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * 带滚动状态检测的ScrollView
 */

public class MonitorableHorizontalScrollView extends HorizontalScrollView {

    public enum ScrollState {
        IDLE,
        TOUCH_SCROLL,
        FLING
    }

    public interface OnScrollStateChangeListener {
        void onScrollStateChanged(ScrollState newState);
    }

    /**
     * Starts far outside any real offset, so the first check after the first lift always differs
     * and reports FLING at least once. Afterwards it keeps the last polled position, so if a later
     * gesture ends at exactly that position the first check reports IDLE at once.
     */
    private int lastScrollX = -9999999;
    private ScrollState scrollState = ScrollState.IDLE;
    private int flingInterval = 50;//50ms
    private OnScrollStateChangeListener scrollStateListener;
    private Handler uiHandler;
    private float touchDownX;
    private float touchDownY;
    /**
     * Field initializers run after the super constructor, so getContext already returns the
     * context here. The slop is the scaled pixel distance a move must exceed before it counts as a
     * drag.
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public MonitorableHorizontalScrollView(Context context) {
        super(context);
    }

    public MonitorableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnScrollStateChangeListener l) {
        this.scrollStateListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is saved for the move check, and the event still falls through to
            // super, so the base class sees the start of every gesture.
            touchDownX = event.getX();
            touchDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - touchDownX);
            float dy = Math.abs(event.getY() - touchDownY);
            // A move is taken from the children only when the horizontal offset exceeds touchSlop
            // and is the larger one. Any other move returns false without consulting
            // super.
            return dx > touchSlop && dx > dy;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setHandler(Handler handler) {
        uiHandler = handler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (null == uiHandler) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollState = ScrollState.TOUCH_SCROLL;
                if (null != scrollStateListener) {
                    this.scrollStateListener.onScrollStateChanged(scrollState);
                }
                // Cancels a poll left from an earlier lift so that only one checker chain runs.
                // The listener receives TOUCH_SCROLL on every move event, not only the first one.
                uiHandler.removeCallbacks(scrollStateChecker);
                break;
            case MotionEvent.ACTION_UP:
                // Polling starts at once; the first run compares against lastScrollX to choose
                // between FLING and IDLE.
                uiHandler.post(scrollStateChecker);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private Runnable scrollStateChecker = new Runnable() {
        @Override
        public void run() {
            int newScrollX = getScrollX();
            if (newScrollX == lastScrollX) {
                scrollState = ScrollState.IDLE;
                if (null != scrollStateListener) {
                    scrollStateListener.onScrollStateChanged(scrollState);
                }
                uiHandler.removeCallbacks(this);
            } else {
                scrollState = ScrollState.FLING;
                if (null != scrollStateListener) {
                    scrollStateListener.onScrollStateChanged(scrollState);
                }
                // Example: scrollX 480 against lastScrollX 300 reports FLING, stores 480 and
                // rechecks in 50 ms; if the offset is still 480 then, IDLE is reported and the
                // chain stops.
                lastScrollX = MonitorableHorizontalScrollView.this.getScrollX();
                uiHandler.postDelayed(this, flingInterval);
            }
        }
    };
}
