/*
 * Shows one tab per exchange. It first asks the news API for the list of exchanges. On a code-200
 * reply it builds one ProductMarginFragment per exchange id inside a ViewPager, plus a scrolling
 * tab strip whose titles are the exchange names. The strip and the pager are bound in both
 * directions: swiping moves the highlight, and tapping a title selects the page. The only network
 * subscription is held in a CompositeDisposable that is disposed in onDestroy.
 */
package com.test.iAppTrade.ui.information.margin;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.ControllableViewPager;
import com.test.iAppTrade.custom.view.indicator.CommonPagerIndicator;
import com.test.iAppTrade.custom.view.indicator.PagerTitle;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.common.bean.ExchangeInfo;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.information.base.InformationTagVPA;
import com.test.iAppTrade.ui.information.base.InformationTagView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.ApiProvider;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.Logger;
import unnamed.NewsApi;
import unnamed.ObservableTransformers;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.ToastManager;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ProductMarginActivity extends BaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp)
    ControllableViewPager vp;
    /**
     * Assigned in onActivityCreate before the request is posted, so requestExchanges can rely on
     * it being set.
     */
    private NewsApi newsApi;
    private InformationTagVPA pagerAdapter;
    /**
     * Owns the getExchanges subscription. Once it is disposed in onDestroy, RxJava's
     * CompositeDisposable disposes anything added to it later straight away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        newsApi = ApiProvider.getInstance().getNewsApi();
        // The request is posted to the indicator's queue rather than run inside onActivityCreate.
        // The tabs and pages are built only when the reply arrives.
        indicator.post(new Runnable() {
            @Override
            public void run() {
                requestExchanges();
            }
        });
    }

    private void requestExchanges() {
        // The reply passes through ObservableTransformers.ioToMain before the two consumers. A
        // non-200 code shows the server message as a toast and builds no tabs. A transport error
        // is only logged, so the screen stays without tabs.
        Disposable disposable = newsApi.getExchanges()
                .compose(ObservableTransformers.<BaseHttpResp<List<ExchangeInfo>>>ioToMain())
                .subscribe(new Consumer<BaseHttpResp<List<ExchangeInfo>>>() {
                    @Override
                    public void accept(BaseHttpResp<List<ExchangeInfo>> resp) {
                        if (resp.getCode() != 200) {
                            ToastManager.showErrorToast(resp.getMsg());
                            return;
                        }
                        Logger.info("ProductMarginActivity", "resp " + resp.getData().size());
                        showExchanges(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.info("ProductMarginActivity", "getExchanges failed " + throwable);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Builds pages and tabs from the same resp.getData() list in the same order, so page i and tab
     * i always refer to the same exchange. For example, a reply with three exchanges gives three
     * ProductMarginFragments and three titles.
     */
    private void showExchanges(final BaseHttpResp<List<ExchangeInfo>> resp) {
        List<InformationTagView> list = new ArrayList<>(resp.getData().size());
        for (int i = 0; i < resp.getData().size(); i++) {
            list.add(ProductMarginFragment.newInstance(resp.getData().get(i).getId()));
        }
        pagerAdapter = new InformationTagVPA(getSupportFragmentManager(), list);
        vp.setAdapter(pagerAdapter);
        // Setting the offscreen limit to the exchange count keeps each created page alive while
        // the user switches tabs. With 3 exchanges the limit is 3.
        vp.setOffscreenPageLimit(resp.getData().size());
        CommonNavigator navigator = new CommonNavigator(this);
        // With pivot scrolling on, the strip scrolls so the selected title sits near 0.25 of its
        // width instead of at an edge.
        navigator.setScrollPivotX(0.25f);
        navigator.setSmoothScroll(true);
        navigator.setEnablePivotScroll(true);
        // The adapter reads resp directly, so its count and its titles match the list that built
        // the pages.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return resp.getData().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                PagerTitle title = new PagerTitle(context);
                title.setText(resp.getData().get(index).getExchangename());
                title.setTextSize(14);
                title.setNormalColor(context.getResources().getColor(R.color.indicator_text_normal));
                title.setSelectedColor(context.getResources().getColor(R.color.indicator_text_selected));
                // Each listener captures its own final index, so tapping a title selects the page
                // at that same position.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                // In MODE_EXACTLY the tab_indicator drawable is drawn at the fixed abc_dip_30
                // width and abc_indicator_height height, rather than following the title width.
                int width = context.getResources().getDimensionPixelSize(R.dimen.abc_dip_30);
                indicator.setDrawableHeight(context.getResources().getDimensionPixelSize(R.dimen.abc_indicator_height));
                indicator.setDrawableWidth(width);
                indicator.setIndicatorDrawable(context.getResources().getDrawable(R.drawable.tab_indicator));
                indicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        new FragmentContainerHelper().attachMagicIndicator(indicator);
        // Forwards the pager's scroll and selection events to the indicator, so a swipe moves the
        // highlight. Taps go the other way, through setCurrentItem in each title's listener.
        ViewPagerHelper.bind(indicator, vp);
    }

    @Override
    public void onDestroy() {
        // Disposing stops an in-flight getExchanges reply from reaching showExchanges after the
        // activity is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        // This layout must contain the indicator and vp ids, because the binding looks them up as
        // required views.
        return R.layout.activity_product_margin;
    }
}
