/*
 * Runs the three-page fund transfer screen. A loading dialog stays up while bank-futures
 * relationships are requested, and the pager with its title indicator is built when the reply
 * event arrives or when the 25-second wait times out. Pages live in pageList at fixed positions: 0
 * is TransferInView, 1 is TransferOutView and 2 is TransferDetailsView. The EventBus handlers use
 * those positions to route each balance, transfer, flow or account event to the matching page on
 * the main thread. Selecting a page builds its views if needed, calls onDataReady while it reports
 * not finished, then calls its onPause.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.indicator.PagerTitle;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ToastManager;
import unnamed.BaseView3;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DensityUtils;
import unnamed.EventDispatch;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.Logger;
import unnamed.MDialogManager;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.TransferInView;
import unnamed.TransferOutView;
import unnamed.TransferService;
import unnamed.ValueUtils;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TransferActivity extends BaseActivity {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp_container)
    ViewPager viewPager;


    /**
     * Null until buildPages runs. Its order must match the titles array and the indices used
     * by the event handlers below.
     */
    private List<BaseView3> pageList;
    /**
     * Titles come from R.array.TransferTitle, and the array length sets the indicator's tab count,
     * so it needs one entry per page in pageList.
     */
    private String[] titles;

    /**
     * Replaced by a new adapter over the new pageList on every buildPages run.
     */
    private CommonVPAdapter pageAdapter;


    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // The dismissal is scheduled for 25 * 1000 ms, which is 25 s; onTimeout posts a toast
        // event and still builds the pages, so the screen opens even without a bank reply.
        MDialogManager.scheduleDismissWithCallback(MDialogManager.showLoadingDialog(this, "正在请求签约银行数据", false, false), 25 * 1000, new MDialogManager.DismissCallback() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onTimeout() {
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("网络请求超时", 77824)));
                buildPages();
            }
        });
        // The reply comes back as a BankFuturesRelationEvent, which onBankOkEvent handles.
        TransferService.getInstance().queryBankFuturesContractRelationships();
    }

    /**
     * Creates the titles, three fresh page objects, the adapter and the indicator from scratch. It
     * can run once for the timeout and again for the reply, and each run replaces pageList, so
     * later events reach the newest pages.
     */
    private void buildPages() {
        titles = getResources().getStringArray(R.array.TransferTitle);
        pageList = new ArrayList<>();
        pageList.add(new TransferInView(this));
        pageList.add(new TransferOutView(this));
        pageList.add(new TransferDetailsView(this));

        // With three pages, a limit of 2 keeps both neighbours of any page alive, so no page is
        // torn down when swiping between the ends.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pageAdapter = new CommonVPAdapter(pageList));
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Tapping a title moves the pager to that title's own position, which the listener
                // captures through the final parameter.
                PagerTitle pagerTitle = new PagerTitle(context);
                pagerTitle.setText(titles[position]);
                pagerTitle.setNormalColor(getResources().getColor(R.color.indicator_text_normal));
                pagerTitle.setSelectedColor(getResources().getColor(R.color.indicator_text_selected));
                // The same dimension pads the left and right sides, and the top and bottom stay 0.
                int padding = (int) getResources().getDimension(R.dimen.market_dimen_k_freq_padding_left_right);
                pagerTitle.setPadding(padding, 0, padding, 0);
                pagerTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return pagerTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the line at the fixed 20dp width set below instead of the
                // title's width.
                LinePagerIndicator indicator = new LinePagerIndicator(TransferActivity.this);
                indicator.setLineHeight(DensityUtils.dpToPx(2));
                indicator.setLineWidth(DensityUtils.dpToPx(20));
                indicator.setRoundRadius(DensityUtils.dpToPx(5));
                indicator.setColors(getResources().getColor(R.color.pager_indicator));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }

        });

        indicator.setNavigator(commonNavigator);
        // a late bank reply rebuilds the pages: drop the listeners of the earlier build
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // switch away and back so the first page receives its selection callback
        viewPager.setCurrentItem(1);
        viewPager.setCurrentItem(0);
        // Refreshes the pager after its page list has been replaced.
        pageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            BaseView3 page = pageList.get(requestCode);
            if (page != null) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Reached through onPageSelected, so setCurrentItem targets the position that is already
     * selected. isFinished gates onDataReady. onPause runs on every selection, and
     * TransferDetailsView uses it to re-query flows.
     */
    private void showPage(int position) {
        viewPager.setCurrentItem(position);
        BaseView3 page = pageList.get(position);
        // before the pager's first layout (the bank data can come first) no page is built yet: build it here
        // (the adapter then adds it as it is), so onDataReady fills views instead of failing on them
        if (page.getRootView() == null) page.initView();
        Logger.verbose("TransferActivity", "是否已经初始化:" + page.isFinished());
        if (!page.isFinished()) page.onDataReady();
        page.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankOkEvent(EventDispatch.BankFuturesRelationEvent evt) {
        MDialogManager.dismissLoadingDialog();
        buildPages();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankBalanceRespEvent(EventDispatch.BankBalanceRespEvent event) {
        if (!ValueUtils.isBlank(event.value.getErr())) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(event.value.getMsg(), 73728)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankBalancePushEvent(EventDispatch.BankBalancePushEvent event) {

        if (!ValueUtils.isBlank(event.value.getMsg())) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(event.value.getMsg(), 73728)));
        }
        // Index 0 is the TransferInView added first in buildPages.
        TransferInView view = (TransferInView) pageList.get(0);
        view.onBankBalance(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankTsfFutureResp(EventDispatch.BankTsfFutureRespEvent event) {
        TransferInView view = (TransferInView) pageList.get(0);
        view.onTransferInResult(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankTsfFuturePush(EventDispatch.BankTsfFuturePushEvent event) {
        TransferInView view = (TransferInView) pageList.get(0);
        view.onTransferInError(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFutureTsfBankRespEvent(EventDispatch.FutureTsfBankRespEvent event) {
        // Index 1 is the TransferOutView added second in buildPages.
        TransferOutView v = (TransferOutView) pageList.get(1);
        v.onTransferResponse(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFutureTsfBankPushEvent(EventDispatch.FutureTsfBankPushEvent event) {
        TransferOutView v = (TransferOutView) pageList.get(1);
        v.onTransferError(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFutureTsfBankErrorPushEvent(EventDispatch.FutureTsfBankErrorEvent event) {
        TransferOutView v = (TransferOutView) pageList.get(1);
        v.onTransferFinish(event);
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransferFlowsEvent(EventDispatch.TransferFlowListEvent event) {
        if (viewPager.getCurrentItem() == 2) {
            TransferDetailsView v = (TransferDetailsView) pageList.get(2);
            v.showFlows(event);
        } else {
            TransferDetailsView v = (TransferDetailsView) pageList.get(2);
            v.cachePendingEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountDetailEvent(EventDispatch.AccountDetailEvent event) {
        if (viewPager.getCurrentItem() == 1) {
            TransferOutView v = (TransferOutView) pageList.get(viewPager.getCurrentItem());
            v.onAccountUpdate(event);
        }
    }

    @Override
    public void onOrderServerDisConnected() {
        super.onOrderServerDisConnected();
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_transfer;
    }


}
