/*
 * Feeds a ViewPager a fixed, caller-supplied list of BaseFragment pages, serving each page by
 * index and reporting the list's size as the page count.
 */
package com.test.iAppTrade.ui.market.more;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.test.iAppTrade.ui.fragment.BaseFragment;

import java.util.List;

public class RLazyFragmentPA extends FragmentPagerAdapter{

    private List<? extends BaseFragment> fragments;

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Only subclasses or classes in this package can construct it. The list reference is stored as
     * given, so its order decides the page order and it must not be null.
     */
    protected RLazyFragmentPA(FragmentManager fm, List<? extends BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
