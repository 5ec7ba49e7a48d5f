/*
 * RecyclerView that reports the start of each touch gesture to one registered listener before
 * normal dispatch, so the listener fires even when a child view handles the touch.
 */
package com.test.iAppTrade.custom.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义RecyclerView,按下时回调监听
 */

public class MRecyclerView extends RecyclerView {

    private OnTouchDownListener touchDownListener;

    public MRecyclerView(Context context) {
        super(context);
    }

    public MRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTouchDownListener {
        void onTouchDown();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Only ACTION_DOWN fires, so the callback runs once per gesture and before scrolling or
        // child clicks react.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchDownListener != null) {
                touchDownListener.onTouchDown();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * An overload taking OnTouchDownListener, not an override of View.setOnTouchListener; each
     * call replaces the previous listener, and null turns the callback off.
     */
    public void setOnTouchListener(OnTouchDownListener listener) {
        touchDownListener = listener;
    }
}
