/*
 * Shows market quotes as a pager with one page per exchange, a tab indicator of exchange names
 * above it, and header toggles that switch what every page displays. When the view is created, the
 * exchange tables are fetched and one page is built per table in the same order. The indicator
 * tabs read the same list, so a tab index, a page index and a table index always match. The header
 * toggles write to one shared status object, which is handed to each page. Quote subscriptions
 * follow visibility: the current page's instruments are subscribed while the fragment is shown,
 * and unsubscribed when it is hidden or paused.
 */
package com.test.iAppTrade.ui.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.ControllableViewPager;
import com.test.iAppTrade.custom.view.indicator.CommonPagerIndicator;
import com.test.iAppTrade.custom.view.indicator.PagerTitle;
import com.test.iAppTrade.module.instrument.ExchangeTable;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.fragment.BaseFragment;
import com.test.iAppTrade.ui.market.futures.MarketDataVPA;
import com.test.iAppTrade.ui.transaction.SearchContractActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.InformationMgr;
import unnamed.InstrumentGroup2;
import unnamed.MarketPage;
import unnamed.ObservableStatus;
import unnamed.QuoteService;
import unnamed.AppUtils;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MarketFragment extends BaseFragment {

    @BindView(R.id.market_indicator)
    MagicIndicator indicator;
    @BindView(R.id.tv_updown_ratio)
    TextView tvUpdown;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.m_action_bar_title)
    TextView actionBarTitle;
    @BindView(R.id.m_action_bar_image)
    ImageView actionBarImage;
    @BindView(R.id.vp_market)
    ControllableViewPager vpMarket;

    /**
     * Rebuilt on every initExchangePages call, so it wraps the current vpMarket even when the
     * pages themselves are reused.
     */
    private MarketDataVPA pagerAdapter;
    private FragmentContainerHelper indicatorAttacher = new FragmentContainerHelper();
    /**
     * Handed to every page; status holds the up/down display choice (0 or 1) and mode holds the
     * volume display choice (2 or 3).
     */
    private ObservableStatus marketConfig = new ObservableStatus();
    /**
     * Indicator tab count, tab titles and the subscription lookup all index into this list, so it
     * must stay in step with exchangePages.
     */
    private List<ExchangeTable> exchangeTables = new ArrayList<>();
    /**
     * Entry i is the page built for exchangeTables entry i.
     */
    private List<MarketPage> exchangePages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market;
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick({ R.id.iv_updown_ratio, R.id.tv_updown_ratio, R.id.tv_volume, R.id.iv_volume,
                R.id.m_action_bar_image
    })
    public void onViewClicked(View view) {
        // The text and the icon of each header control lead to the same toggle.
        switch (view.getId()) {
            case R.id.tv_volume:
            case R.id.iv_volume:
                toggleVolume();
                break;
            case R.id.tv_updown_ratio:
            case R.id.iv_updown_ratio:
                toggleUpdownRatio();
                break;
            case R.id.m_action_bar_image: {
                Intent intent = new Intent(getActivity(), SearchContractActivity.class);
                // Tells the search screen it was opened from this page, as the value 2 under the
                // ACTIVITY_FROM_PAGE key.
                intent.putExtra("ACTIVITY_FROM_PAGE", 2);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Example: status 0 becomes 1 and shows the ratio label; status 1 becomes 0 and shows the
     * plain up/down label. Any value other than 0 is treated like 1, so it resets to 0.
     */
    private void toggleUpdownRatio() {
        if (marketConfig.status.get() == 0) {
            marketConfig.status.set(1);
            tvUpdown.setText(R.string.updown_ratio);
        }
        else {
            marketConfig.status.set(0);
            tvUpdown.setText(R.string.updown);
        }
    }

    /**
     * Only mode 2 leads to 3, which shows the position-volume label. Every other value, including
     * 3, sets mode 2 and shows the volume label.
     */
    private void toggleVolume() {
        if (marketConfig.mode.get() == 2) {
            marketConfig.mode.set(3);
            tvVolume.setText(R.string.title_position_volume);
        }
        else {
            marketConfig.mode.set(2);
            tvVolume.setText(R.string.volume);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);

        actionBarTitle.setText("");
        actionBarImage.setImageResource(R.drawable.search_icon);

        // Order matters: the indicator adapter reads exchangeTables, and selectExchange uses
        // pagerAdapter, and both are set here.
        initExchangePages();

        setupIndicator();

        // Does nothing when there are no exchange tables, because selectExchange ignores
        // out-of-range indices.
        selectExchange(0);
    }

    /**
     * Builds pages only while exchangePages is empty; once it holds pages, later calls only bind
     * them to the current pager. Every page receives the one marketConfig that the header toggles
     * write to.
     */
    private void initExchangePages() {
        if (exchangePages.isEmpty()) {
            exchangeTables.clear();
            exchangeTables.addAll(InformationMgr.getInstance().getSortedExchangeTables());

            for (ExchangeTable exchangeTable : exchangeTables) {
                MarketPage marketPage = new MarketPage(exchangeTable);
                marketPage.initView(getContext(), marketConfig);
                exchangePages.add(marketPage);
            }
        }

        pagerAdapter = new MarketDataVPA(exchangePages, vpMarket);
        vpMarket.setAdapter(pagerAdapter);
        // make default
        pagerAdapter.selectItem(0);
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With pivot scrolling on, the tab bar scrolls so the selected tab sits at 0.25 of its
        // width.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setSmoothScroll(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return exchangeTables.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                PagerTitle pagerTitle = new PagerTitle(getContext());
                // Each title uses the AbbName of the exchange at the same index as its page.
                pagerTitle.setText(exchangeTables.get(index).getExchange().AbbName);
                pagerTitle.setNormalColor(getResources().getColor(R.color.indicator_text_normal));
                pagerTitle.setSelectedColor(getResources().getColor(R.color.indicator_text_selected));
                pagerTitle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tab tap goes through selectExchange, which moves the pager through the
                        // adapter and applies the same range check.
                        selectExchange(index);
                    }
                });

                return pagerTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator commonPagerIndicator = new CommonPagerIndicator(getContext());

                float indicatorWidth = context.getResources().getDimensionPixelSize(R.dimen.abc_dip_44);
                int height = context.getResources().getDimensionPixelSize(R.dimen.abc_indicator_height);

                commonPagerIndicator.setDrawableHeight(height);
                commonPagerIndicator.setDrawableWidth((int) indicatorWidth);
                commonPagerIndicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.tab_indicator));
                // MODE_EXACTLY draws the indicator drawable at the fixed width and height set just
                // above.
                commonPagerIndicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                return commonPagerIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards pager scrolls and page changes to the indicator, so the
        // highlighted tab follows swipes.
        indicatorAttacher.attachMagicIndicator(indicator);
        ViewPagerHelper.bind(indicator, vpMarket);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment subscribes the current page's instruments; hiding it unsubscribes
        // them.
        updateSubscription(!hidden);

        if (!hidden) {
            if (pagerAdapter != null) {
                int currentPage = vpMarket.getCurrentItem();
                // currentPage comes from the pager, whose pages are exchangePages, so the list is
                // only checked for emptiness.
                if (exchangePages.size() != 0) {
                    exchangePages.get(currentPage).refreshAdapter();
                }
            }
            AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
        }
    }

    private void selectExchange(int exchangeIndex) {
        // Example: with 3 tables, index 3 or -1 returns without touching the pager.
        if (exchangeIndex < 0 || exchangeIndex >= exchangeTables.size()) {
            return;
        }

        pagerAdapter.setCurrentPage(exchangeIndex);
        Log.e("MarketFragment", "select exchange : " + exchangeTables.get(exchangeIndex).getExchange().exchangeId + ":" + exchangeTables.get(exchangeIndex).getExchange().exchangeName);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the guarded registration in onViewCreated.
        EventBus.getDefault().unregister(this);
        // Frees the kept page views from this pager, so the next pager can add them.
        vpMarket.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is hidden, onHiddenChanged has already dropped the subscription, so
        // resume and pause only act on a visible fragment.
        if (!isHidden()) {
            if (exchangeTables == null) {
                initExchangePages();
            }
            updateSubscription(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            updateSubscription(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchExchangeEvent(EventDispatch.ExchangeTableEvent evt) {
    }

    /**
     * Builds the instrument array for the exchange on the current page and passes it, with the
     * subscribe flag, to the quote service. If the pager index falls outside exchangeTables, for
     * example when the list is empty, nothing is sent.
     */
    protected void updateSubscription(boolean subscribe) {
        int currentPage = vpMarket.getCurrentItem();
        if (currentPage < 0 || currentPage >= exchangeTables.size()) {
            return;
        }
        // get subscribable ids
        int expandedCount = 0;
        ExchangeTable exchangeTable = exchangeTables.get(currentPage);
        // Counts children only for expanded groups, so the array is sized as one main instrument
        // per group plus those children.
        for (InstrumentGroup2 group : exchangeTable.getProductTables()) {
            expandedCount += group.expanded ? group.getChildCount() : 0;
        }

        // Example: 3 groups where only the second is expanded, with 4 children, give 3 + 4 = 7
        // slots. The fill loop writes getInstruments() entries, so for each expanded group
        // getInstruments().size() has to equal getChildCount() for the array to be filled exactly.
        InstrumentInfo[] instruments = new InstrumentInfo[exchangeTable.getProductTables().size() + expandedCount];

        int j = 0;
        // Each group's main instrument is followed directly by its expanded instruments, for
        // example main1, main2, the four children of group 2, then main3.
        for (int i = 0; i < exchangeTable.getProductTables().size(); i++) {
            instruments[j++] = exchangeTable.getProductTables().get(i).mainInstrument;

            if (exchangeTable.getProductTables().get(i).expanded) {
                for (int k = 0; k < exchangeTable.getProductTables().get(i).getInstruments().size(); k++) {
                    instruments[j++] = exchangeTable.getProductTables().get(i).getInstruments().get(k);
                }
            }
        }

        QuoteService.getInstance().subscribeInstruments(
                        subscribe,
                        false,
                        instruments);
    }

}
