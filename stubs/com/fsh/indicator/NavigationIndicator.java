/* Stand-in for NavigationIndicator (com.fsh.indicator, not served here): a TabLayout subclass keeping only the members the project calls; NavigationIndicator.Tab and .OnTabSelectedListener are TabLayout's own. */
package com.fsh.indicator;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.lang.reflect.Method;

/** A row of tabs (TabLayout) that can also show no tab selected. */
public class NavigationIndicator extends TabLayout {

    public NavigationIndicator(Context context) {
        super(context);
    }

    public NavigationIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Leaves no tab selected; the selected tab gets onTabUnselected. */
    public void clearSelection() {
        try {
            Method selectTab = TabLayout.class.getDeclaredMethod("selectTab", TabLayout.Tab.class);
            selectTab.setAccessible(true);
            selectTab.invoke(this, (Object) null);
        } catch (Exception e) {
            throw new IllegalStateException("cannot clear the tab selection", e);
        }
    }

    /** Switches the pager to the selected tab. */
    public static class OnTabSelectedAdapter extends TabLayout.ViewPagerOnTabSelectedListener {
        public OnTabSelectedAdapter(ViewPager viewPager) {
            super(viewPager);
        }
    }

    /** Switches the pager to the selected tab. */
    public static class TabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
        public TabSelectedListener(ViewPager viewPager) {
            super(viewPager);
        }
    }
}
