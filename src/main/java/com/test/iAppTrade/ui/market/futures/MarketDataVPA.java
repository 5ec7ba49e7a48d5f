/*
 * Pager adapter whose pages are MarketPage views. It registers itself as its pager's page-change
 * listener. When a page is selected, the previously current page is unsubscribed and the new one
 * refreshed. Only the current page keeps live data. The pager is held through a weak reference.
 */
package com.test.iAppTrade.ui.market.futures;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.MarketPage;

public class MarketDataVPA extends PagerAdapter implements ViewPager.OnPageChangeListener {

    List<MarketPage> items;
    /**
     * Index of the page whose data is live; starts at 0.
     */
    private int currentIndex;
    private WeakReference<ViewPager> pagerRef;

    public MarketDataVPA(List<MarketPage> items, ViewPager pager) {
        this.items = items;
        pagerRef = new WeakReference<ViewPager>(pager);
        pagerRef.get().addOnPageChangeListener(this);
    }

    /**
     * Changes currentIndex without unsubscribing the previous page, unlike onPageSelected.
     */
    public void selectItem(int i) {
        if (items.isEmpty()) return;
        currentIndex = i;
        items.get(currentIndex).refreshAdapter();
    }

    public void setCurrentPage(int currentItem) {
        pagerRef.get().setCurrentItem(currentItem);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page's own view is returned as the key object, so isViewFromObject can compare by
        // identity.
        View view = items.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(items.get(position).getView());
    }

    @Override
    public void onPageSelected(int position) {
        // The old page is unsubscribed before currentIndex is overwritten; moving from 0 to 2
        // unsubscribes page 0, then refreshes page 2.
        items.get(currentIndex).unsubscribe();
        currentIndex = position;
        items.get(position).refreshAdapter();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
