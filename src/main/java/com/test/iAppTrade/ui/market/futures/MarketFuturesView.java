/*
 * Builds the futures market screen: a pager with one MarketPage per exchange table, with a
 * synthetic "全部" table first, plus a tab indicator bound to the pager and two sort toggles. The
 * constructor creates the collections and the shared sort state, then init runs loadExchanges,
 * initIndicator and selectExchange(0) in that order. Every page receives the same
 * ObservableStatus, which the sort toggles write to. onVisible and onInvisible refresh or
 * unsubscribe only the page currently shown.
 */
package com.test.iAppTrade.ui.market.futures;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydedor.db.bean.Exchange;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.ControllableViewPager;
import com.test.iAppTrade.custom.view.indicator.CommonPagerIndicator;
import com.test.iAppTrade.custom.view.indicator.PagerTitle;
import com.test.iAppTrade.module.instrument.ExchangeTable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.BaseView2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.InformationMgr;
import unnamed.MarketPage;
import unnamed.ObservableStatus;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MarketFuturesView extends BaseView2 {


    @BindView(R.id.market_indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp_market)
    ControllableViewPager vpMarket;
    @BindView(R.id.tv_updown_ratio)
    TextView tvUpdown;
    @BindView(R.id.tv_volume)
    TextView tvVolume;

    /**
     * A single instance passed to each page in loadExchanges; the toggles change its status and
     * mode.
     */
    private ObservableStatus sortState;
    private Context context;
    private MarketDataVPA pagerAdapter;
    private List<ExchangeTable> exchangeTables;
    private List<MarketPage> marketPages;
    private FragmentContainerHelper indicatorHelper;

    public MarketFuturesView(Activity activity) {
        super(activity);
        sortState = new ObservableStatus();
        context = activity;
        exchangeTables = new ArrayList<>();
        indicatorHelper = new FragmentContainerHelper();
        marketPages = new ArrayList<>();
        init();
    }

    @Override
    public void onVisible() {
        try {
            if (pagerAdapter != null) {
                // The pager's current item indexes marketPages directly, because the adapter was
                // built from this same list.
                int currentSelectedIndex = vpMarket.getCurrentItem();
                if (marketPages.size() != 0) {
                    marketPages.get(currentSelectedIndex).refreshAdapter();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInvisible() {
        try {
            if (pagerAdapter != null) {
                int currentSelectedIndex = vpMarket.getCurrentItem();
                if (marketPages.size() != 0) {
                    marketPages.get(currentSelectedIndex).unsubscribe();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: loadExchanges creates pagerAdapter and fills exchangeTables, the indicator's
     * tab count reads exchangeTables, and selectExchange needs pagerAdapter.
     */
    public void init() {
        loadExchanges();
        initIndicator();
        selectExchange(0);
    }

    @OnClick({R.id.iv_updown_ratio, R.id.tv_updown_ratio, R.id.tv_volume, R.id.iv_volume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_updown_ratio:
            case R.id.iv_updown_ratio:
                toggleUpdownSort();
                break;
            case R.id.tv_volume:
            case R.id.iv_volume:
                toggleVolumeSort();
                break;
        }
    }

    private void toggleUpdownSort() {
        // status flips between 0 and 1; any value other than 0 becomes 0.
        if (sortState.status.get() == 0) {
            sortState.status.set(1);
            tvUpdown.setText(R.string.updown_ratio);
        } else {
            sortState.status.set(0);
            tvUpdown.setText(R.string.updown);
        }
    }

    private void toggleVolumeSort() {
        // mode flips between 2 and 3; any value other than 2 becomes 2.
        if (sortState.mode.get() == 2) {
            sortState.mode.set(3);
            tvVolume.setText(R.string.title_position_volume);
        } else {
            sortState.mode.set(2);
            tvVolume.setText(R.string.volume);
        }
    }

    private void loadExchanges() {
        try {
            // Builds the pages only once; while marketPages is non-empty a repeat call changes
            // nothing.
            if (marketPages.isEmpty()) {
                exchangeTables.clear();
                // Synthetic exchange labelled "全部" holding every product table; it takes index 0,
                // ahead of the sorted exchanges.
                Exchange exchange = new Exchange();
                exchange.setAbbName("全部");
                exchange.setExchangeName("全部");
                ExchangeTable exchangeTable = new ExchangeTable(exchange);
                exchangeTable.addProduct(InformationMgr.getInstance().getAllProductTables());
                exchangeTables.add(exchangeTable);
                exchangeTables.addAll(InformationMgr.getInstance().getSortedExchangeTables());

                // One page per table in the same order, so tab i, table i and page i refer to one
                // exchange.
                for(ExchangeTable table : exchangeTables) {
                    MarketPage marketPage = new MarketPage(table);
                    marketPage.initView(this.context, sortState);
                    marketPages.add(marketPage);
                }

                pagerAdapter = new MarketDataVPA(marketPages, vpMarket);
                vpMarket.setAdapter(pagerAdapter);
                // Refreshes the first page directly; no earlier page exists to unsubscribe.
                pagerAdapter.selectItem(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Scrolling keeps the selected tab about a quarter of the way across the navigator.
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
                PagerTitle title = new PagerTitle(context);
                title.setText(exchangeTables.get(index).getExchange().AbbName);
                title.setNormalColor(context.getResources().getColor(R.color.indicator_text_normal));
                title.setSelectedColor(context.getResources().getColor(R.color.indicator_text_selected));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab click goes through selectExchange to the pager, whose
                        // page-change listener in MarketDataVPA swaps the subscriptions.
                        selectExchange(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                int indicatorWidth = context.getResources().getDimensionPixelSize(R.dimen.abc_dip_44);
                indicator.setDrawableHeight(context.getResources().getDimensionPixelSize(R.dimen.abc_indicator_height));
                indicator.setDrawableWidth(indicatorWidth);
                indicator.setIndicatorDrawable(context.getResources().getDrawable(R.drawable.tab_indicator));
                indicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(indicator);
        // Keeps the indicator in step with swipes on the pager as well as with tab clicks.
        ViewPagerHelper.bind(indicator, vpMarket);
    }

    private void selectExchange(int i) {
        // Out-of-range indexes are ignored, so the pager is only moved to an existing page.
        if (i < 0 || i >= exchangeTables.size()) {
            return;
        }
        pagerAdapter.setCurrentPage(i);
        Log.e("MarketFragment", "select exchange : " + exchangeTables.get(i).getExchange().exchangeId + ":" + exchangeTables.get(i).getExchange().exchangeName);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_market;
    }
}
