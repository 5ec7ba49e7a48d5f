/*
 * ViewPager whose swipe paging can be switched off. While scrollEnabled is false it never takes
 * touches from its pages and swallows any touch that reaches it, so only code such as
 * setCurrentItem changes the page.
 */
package com.test.iAppTrade.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.test.iAppTrade.R;

/**
 * 可控制的ViewPager
 */
public class ControllableViewPager extends ViewPager {
    /**
     * Set by initFromAttributes and afterwards only by setScroll; it is read on every touch, so a
     * change takes effect with the next event.
     */
    private boolean scrollEnabled;//默认false

    public ControllableViewPager(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public ControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ControllableViewPager);
            this.scrollEnabled = ta.getBoolean(R.styleable.ControllableViewPager_cvp00_scrollEnabled, false);
            ta.recycle();
        } else {
            // A view built in code has no attributes, so it pages by swipe unless setScroll(false)
            // is called; a view from XML is locked unless cvp00_scrollEnabled is true.
            this.scrollEnabled = true; //如果是动态创建View
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // Returning false lets the page's child views keep every touch, horizontal swipes
        // included.
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.scrollEnabled) {
            return callSuperOnTouchEvent(ev);
        }
        return true;// 直接消费事件, 拦截掉
    }

    private boolean callSuperOnTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
