/*
 * Serves a list of BaseView3 pages to a ViewPager and builds each page's view on first use.
 * instantiateItem initializes a page whose root view is null, attaches the root if it is not
 * already in the container, and returns that root as the page key. isViewFromObject compares that
 * key by identity. destroyItem calls onDestroyView and detaches the root, and setPrimaryItem flags
 * the shown page as active.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.BaseView3;
import unnamed.Logger;

public class CommonVPAdapter extends PagerAdapter {

    private List<? extends BaseView3> items;

    public CommonVPAdapter(List<? extends BaseView3> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseView3 baseView = items.get(position);
        if (baseView.getRootView() == null) {
            baseView.initView();
        }
        // Guards against adding the same root twice when a page is instantiated again while its
        // view is still attached. Without it, addView would throw because the view already has a
        // parent.
        if (container.indexOfChild(baseView.getRootView()) < 0)
            container.addView(baseView.getRootView());

        return baseView.getRootView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        BaseView3 baseView = items.get(position);
        Logger.logError("CommonVpAdapter", "adapter destroyItem " + baseView.getClass().getName());
        View view = baseView.getRootView();
        // A page that never built its view has nothing to tear down.
        if (view == null) return;

        baseView.onDestroyView();

        container.removeView(view);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The page shown is the active one.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setActive(i == position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
