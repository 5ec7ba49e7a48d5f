/*
 * Supplies pages from a list of MarketDataFragment that subclasses assign to fragments; until the
 * list is set, getCount returns 0, so no page is requested.
 */
package com.test.iAppTrade.ui.market;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.test.iAppTrade.ui.base.MarketDataFragment;

import java.util.List;

public class MarketDataFragmentPagerAdapter extends FragmentPagerAdapter {
    protected MarketDataFragmentPagerAdapter(FragmentManager fm){
        super(fm);
    }
    /**
     * getItem returns the stored instance at the position, so the list needs one fragment per
     * page.
     */
    protected List<MarketDataFragment> fragments;
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return  null == fragments ? 0 : fragments.size();
    }


}
