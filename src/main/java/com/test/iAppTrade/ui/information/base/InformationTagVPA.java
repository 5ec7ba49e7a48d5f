package com.test.iAppTrade.ui.information.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of information pages; the list is the adapter's own, so callers that
 * change it call notifyDataSetChanged afterwards.
 */
public class InformationTagVPA extends FragmentPagerAdapter {

    private final List<? extends InformationTagView> pages;

    public InformationTagVPA(FragmentManager fm, List<? extends InformationTagView> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public long getItemId(int position) {
        // Pages are told apart by identity, so a reordered or replaced list does not hand back the
        // fragment that sat at that position before.
        return System.identityHashCode(pages.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = pages.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
