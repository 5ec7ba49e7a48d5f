/*
 * A container that hosts two pages, HSHandicapFragment and then HSDetailFragment, in a ViewPager
 * linked to a TabLayout. Both pages receive this fragment's instrument when they are built.
 * initView finds the views and then calls setupFragments. tryLoadData and cancelRequest are
 * overridden with empty bodies, so the container requests no data itself.
 */
package com.test.iAppTrade.ui.market;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.base.MarketDataFragment;

import java.util.ArrayList;

public class HandicapFragment extends MarketDataFragment {

    private TabLayout tabLayout;

    private ArrayList<Fragment> fragments;
    private ViewPager viewPager;
    private HandicapFragmentPagerAdapter pagerAdapter;

    public HandicapFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_handicap;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tabLayout = view.findViewById(R.id.handicap_tab_layout);
        viewPager = view.findViewById(R.id.handicap_fragment_pager);
        setupFragments();
    }


    /**
     * Only logs; the child pages keep whatever instrument they received in setupFragments.
     */
    @Override
    public void setInstrument(InstrumentInfo instrument) {
        super.setInstrument(instrument);
        Log.e("HandicapFragment", "setInstrument");
    }

    @Override
    public void tryLoadData() {
    }

    @Override
    public void cancelRequest() {

    }

    /**
     * Needs tabLayout and viewPager already found, and instrument already set, because each child
     * copies it at construction.
     */
    private void setupFragments() {
        Log.e("HandicapFragment", "setFragmentToAdapter");
        fragments = new ArrayList<>();

        HSHandicapFragment hsHandicapFragment = new HSHandicapFragment();
        hsHandicapFragment.setInstrument(instrument);
        fragments.add(hsHandicapFragment);

        HSDetailFragment hsDetailFragment = new HSDetailFragment();
        hsDetailFragment.setInstrument(instrument);
        fragments.add(hsDetailFragment);

        // The child fragment manager keeps the pages nested under this fragment.
        pagerAdapter = new HandicapFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates one tab per adapter page, so tabs 0 and 1 exist for the
        // getTabAt calls below.
        tabLayout.setupWithViewPager(viewPager);

        // An extra listener also moves the pager to the selected tab's position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The labels follow the order of the fragments list: the quote page first and the detail
        // page second.
        tabLayout.getTabAt(0).setText("盘口");
        tabLayout.getTabAt(1).setText("明细");
    }

}
