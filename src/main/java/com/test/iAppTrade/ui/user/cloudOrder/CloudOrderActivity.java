/*
 * Hosts the screen for adding a cloud order: from the ConditionOrderType extra it builds either
 * price and time condition panels or stop-loss, take-profit and optional float-profit panels for
 * one position, each a TradeKeyboardPanel shown as a ViewPager page under a MagicIndicator title
 * strip. The pager is assembled only once PerformanceAuthManager reports the cloud-order feature
 * authorized, possibly after a delayed authorization popup. Position updates arrive through an
 * RxJava subscription, while quotes, search results and order replies arrive through event-bus
 * handlers and the activity result. All of these are forwarded to the panels or refresh the
 * order-count badge on the title bar.
 */
package com.test.iAppTrade.ui.user.cloudOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.custom.view.indicator.CommonPagerIndicator;
import com.test.iAppTrade.custom.view.indicator.PagerTitle;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.user.cloudOrder.history.CloudOrderNotExecuteRecordActivity;
import com.test.iAppTrade.ui.user.transfer.CommonVPAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import unnamed.AuthorizePopup;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ValueUtils;
import unnamed.ConditionOrderType;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import io.reactivex.schedulers.Schedulers;
import unnamed.TradeLoginService;
import unnamed.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.InstrumentPosition;
import unnamed.PerformanceAuthManager;
import unnamed.StopType;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.ToastManager;
import unnamed.TradeKeyboardPanel;
import unnamed.TransactionManager;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * function: 云订单添加
 */
public class CloudOrderActivity extends BaseActivity implements Consumer<EventDispatch.OrderEventBase> {
    @BindView(R.id.act_tv_cloud_order_type)
    TextView actTvCloudOrderType;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.back_title)
    WithBackTitle backTitle;

    // 云订单类型
    private ConditionOrderType cloudOrderType;
    // 授权弹窗
    private AuthorizePopup permissionPopup;
    // 预埋单插入视图
    private List<TradeKeyboardPanel> orderInsertViews;
    /**
     * Holds the position-detail stream subscription made in subscribeAccountUpdates; it is
     * disposed in onDestroy so accept() stops receiving after teardown.
     */
    private Disposable orderSubscription;
    // 是否显示浮动止盈页
    private boolean showFloatProfit;
    /**
     * Tab titles come from a string array chosen in initViews; the title strip takes its tab count
     * from this array, not from the panel list.
     */
    private String[] pageTitles;
    private QBadgeView badgeView;
    private CommonVPAdapter pagerAdapter;
    /**
     * Posts the delayed authorization popup; onDestroy clears everything pending on it, so the
     * popup cannot be shown after the activity is gone.
     */
    private final Handler popupHandler = new Handler();
    public final int ORDER_TYPE_CONDITION = 1; // 表示新增条件单
    public final int ORDER_TYPE_TERMINATE = 2; // 表示新增止盈止损单


    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // getSerializableExtra yields null when the extra is absent, so the cast is harmless; the
        // hasExtra check right after ends the screen before any use of cloudOrderType.
        cloudOrderType = (ConditionOrderType) getIntent().getSerializableExtra("ACTIVITY_INSERT_CLOUD_ORDER");
        if (!getIntent().hasExtra("ACTIVITY_INSERT_CLOUD_ORDER")) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("请传递服务器单类型", 73728)));
            finish();
            return;
        }
        // Must be set before initViews, since both the third stop panel and the choice of
        // title array depend on it.
        showFloatProfit = TradeLoginService.getInstance().getLoginSession().getIsAms() == 1;

        // The panels and titles are built before the authorization check, because removeNoticeView
        // reads orderInsertViews and pageTitles when it attaches the pager.
        initViews();
        initNoticeView();
        subscribeAccountUpdates();
    }

    //未授权时先弹出授权窗口,授权后再初始化页面,未授权则关闭
    private void initNoticeView() {
        if (!PerformanceAuthManager.getInstance().isAuthorized(PerformanceAuthManager.AuthType.CloudOrder.getValue())) {
            permissionPopup = new AuthorizePopup(CloudOrderActivity.this, PerformanceAuthManager.AuthType.CloudOrder);
            permissionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (PerformanceAuthManager.getInstance().isAuthorized(PerformanceAuthManager.AuthType.CloudOrder.getValue())) {
                        removeNoticeView();
                    } else {
                        ToastManager.showFailureToast("该功能需要授权才能使用哦!");
                        CloudOrderActivity.this.finish();
                    }
                }
            });
            // The popup is shown 300 ms after creation rather than immediately; its dismiss
            // listener decides whether the pager is built or the activity is finished.
            popupHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    permissionPopup.show();
                }
            }, 300);
        } else {
            removeNoticeView();
        }
    }

    private void initViews() {
        badgeView = new QBadgeView(this);
        orderInsertViews = new ArrayList<>();
        // Condition types get two panels and the condition title array. Any other type gets stop
        // panels, whose title array depends on showFloatProfit, so it matches two or three panels.
        if (cloudOrderType.isCondition()) {
            addConditionViews(orderInsertViews);
            pageTitles = getResources().getStringArray(R.array.tt_condition_order);
        } else {
            addTerminateViews(orderInsertViews);
            pageTitles = getResources().getStringArray(
                    showFloatProfit ? R.array.tt_terminate_order : R.array.tt_terminate_2);
        }
        actTvCloudOrderType.setText(String.format("添加%s", cloudOrderType.getCloudName()));
        // 右键显示历史记录
        backTitle.setRightClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotExecutedRecords();
            }
        });
        // The right icon differs between condition and stop order types; tapping it opens the
        // not-executed record screen.
        backTitle.setRightIconRes(cloudOrderType.isCondition()
                ? R.drawable.icon_cloud_blue
                : R.drawable.icon_cloud_w_blue);

        Logger.infoSecond("CloudOrderActivity", "initViews viewList size == " + orderInsertViews.size());
    }

    private void subscribeAccountUpdates() {
        // Position details are fetched on the io scheduler and delivered on the main thread to
        // accept(), so the panels are always updated on the UI thread.
        orderSubscription = TransactionManager.getInstance().observePositionDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    // 打开未执行云单记录页,按当前单数选择初始页
    private void openNotExecutedRecords() {
        Intent intent = new Intent(this, CloudOrderNotExecuteRecordActivity.class);
        // The record screen receives the same order type plus an initial page index computed
        // below.
        intent.putExtra("ACTIVITY_NOT_EXECUTE_CLOUD_ORDER", cloudOrderType);
        int pageIndex = 0;
        if (cloudOrderType.isCondition()) {
            int conditionCount = TransactionManager.getInstance().countActiveConditionOrders();
            // For example, 4 active condition orders with 0 active price-condition orders open
            // page 1; 4 with 1 active price order, or 0 in total, open page 0.
            int activePriceCount = TransactionManager.getInstance().getActivePriceConditionOrders().size();
            // Opens page 1 only when condition orders exist but no price-condition order is
            // active; otherwise page 0.
            pageIndex = conditionCount > 0 && activePriceCount == 0 ? 1 : 0;
        } else {
            int pendingConditionCount = TransactionManager.getInstance().countPendingConditionOrders();
            int stopLossPendingCount = TransactionManager.getInstance().getOuterStopPendingOrders().size();
            int takeProfitPendingCount = TransactionManager.getInstance().getTakeProfitPendingOrders().size();
            // Example: limit 3, no pending stop-loss and 2 pending take-profit orders gives page 1;
            // with no pending take-profit order it gives page 2. If any stop-loss order is
            // pending, it stays at page 0.
            if (pendingConditionCount > 0 && stopLossPendingCount == 0) {
                pageIndex = takeProfitPendingCount > 0 ? 1 : 2;
            }
        }
        intent.putExtra("ACTIVITY_NOT_EXECUTE_PAGE_INDEX", pageIndex);
        startActivity(intent);
    }

    private void addConditionViews(List<TradeKeyboardPanel> views) {
        // The list is cleared first so the panel order is exactly price then time, matching the
        // title array. Both panels start with InstrumentInfo.OmitsInfo as their instrument.
        views.clear();
        views.add(new PriceConditionOrderInsertView(this, InstrumentInfo.OmitsInfo));
        views.add(new TimeConditionOrderInsertView(this, InstrumentInfo.OmitsInfo));
    }

    private void addTerminateViews(List<TradeKeyboardPanel> views) {
        // The instrument id passed with the intent selects which position the stop panels act on.
        String instrumentId = getIntent().getStringExtra("ACTIVITY_INSERT_CLOUD_ORDER_VALUE");
        InstrumentPosition position = TransactionManager.getInstance().getPosition(instrumentId);
        // With no usable position the list stays empty and no panel is created; onBackPressed
        // checks for that empty case before indexing the list.
        if (InstrumentPosition.isOmitted(position))
            return;

        views.clear();
        views.add(new TerminateOrderInsertView(this, StopType.StopLoss, position));
        views.add(new TerminateOrderInsertView(this, StopType.TakeProfit, position));
        if (showFloatProfit) {
            // The third panel is added only under the same flag that picked the three-title array,
            // keeping pages and titles aligned.
            views.add(new TerminateOrderInsertView(this, StopType.FloatProfit, position));
        }
    }

    private void removeNoticeView() {
        // Keeping two pages on each side of the current one alive means that, with at most three
        // panels, none is destroyed while the user swipes, so panel input survives tab changes.
        vpContainer.setOffscreenPageLimit(2);
        pagerAdapter = new CommonVPAdapter(this.orderInsertViews);
        vpContainer.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Each title view is bound to its index, so a tap jumps the pager straight to that page.
        CommonNavigatorAdapter titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                PagerTitle commonPagerTitle = new PagerTitle(context);
                commonPagerTitle.setText(pageTitles[index]);
                commonPagerTitle.setNormalColor(getResources().getColor(R.color.indicator_text_normal));
                commonPagerTitle.setSelectedColor(getResources().getColor(R.color.indicator_text_selected));
                int padding = (int) getResources().getDimension(R.dimen.market_dimen_k_freq_padding_left_right);
                commonPagerTitle.setPadding(padding, 0, padding, 0);
                commonPagerTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpContainer.setCurrentItem(index);
                    }
                });
                return commonPagerTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator drawable is given a fixed width (abc_dip_35) and height
                // (abc_dip_4) rather than the title width.
                CommonPagerIndicator indicator = new CommonPagerIndicator(CloudOrderActivity.this);
                int padding = context.getResources().getDimensionPixelSize(R.dimen.abc_dip_35);
                indicator.setDrawableHeight(context.getResources().getDimensionPixelSize(R.dimen.abc_dip_4));
                indicator.setDrawableWidth(padding);
                //下划线
                indicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.tab_indicator));
                indicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        };
        commonNavigator.setAdapter(titleAdapter);
        indicator.setNavigator(commonNavigator);
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On every page change, all panels, not only the one being left, get
                // onBackPressed; the returned value is ignored here.
                for (int i = 0; i < orderInsertViews.size(); i++) {
                    orderInsertViews.get(i).onBackPressed();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binding makes the indicator follow pager scrolls; the explicit notify afterwards
        // refreshes the adapter once everything is attached.
        ViewPagerHelper.bind(indicator, vpContainer);
        pagerAdapter.notifyDataSetChanged();

        // The badge is first shown only once the pager exists, i.e. after authorization.
        showBadge();
    }

    private void showBadge() {
        TransactionManager tMgr = TransactionManager.getInstance();
        // Condition screens count active condition orders, while stop screens count pending
        // condition orders, the same counts openNotExecutedRecords uses to pick its page.
        int badgeCount = cloudOrderType.isCondition()
                ? tMgr.countActiveConditionOrders()
                : tMgr.countPendingConditionOrders();
        // The same QBadgeView is rebound to the title bar on each call, so repeated refreshes just
        // update the number.
        badgeView.bindTarget(backTitle)
                .setBadgeNumber(badgeCount)
                .setBadgeGravity(Gravity.END | Gravity.TOP);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteUpdate(EventDispatch.QuoteUpdateEvent event) {
        // The instrument is looked up from the quote's id; omitted results are dropped, and only
        // panels reporting isActive receive the selection.
        InstrumentInfo selected = InformationMgr.getInstance().findInstrument(event.value.getInstrumentID());
        if (InstrumentInfo.isOmit(selected))
            return;

        for (TradeKeyboardPanel pad : orderInsertViews) {
            if (pad.isActive()) {
                pad.onInstrumentSelected(selected);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is handled; the search screen's instrument id is
        // resolved and passed to active panels via onInstrumentChosen, distinct from the quote
        // path's onInstrumentSelected.
        if (resultCode == RESULT_OK) {
            String instrumentId = data.getStringExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT");
            InstrumentInfo selected = InformationMgr.getInstance().findInstrument(instrumentId);
            if (InstrumentInfo.isOmit(selected))
                return;

            for (TradeKeyboardPanel pad : orderInsertViews) {
                if (pad.isActive()) {
                    pad.onInstrumentChosen(selected);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open authorization popup takes the back press first; dismissing it runs the listener,
        // which finishes the activity if still unauthorized.
        if (permissionPopup != null && permissionPopup.isShowing()) {
            permissionPopup.dismiss();
            return;
        }

        // The isEmpty check must come first so that getCurrentItem() is never used to index an
        // empty list. The current panel may consume the press by returning true; otherwise the
        // activity closes.
        if (orderInsertViews.isEmpty() || !orderInsertViews.get(vpContainer.getCurrentItem()).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionOrderInsertReply(EventDispatch.AltStringPairEvent event) {
        // A blank value field means the insert succeeded: value2 is shown as a success toast and
        // the badge count is refreshed. Otherwise value2 is shown as an error.
        if (ValueUtils.isBlank(event.value)) {
            ToastManager.showSuccessToast(event.value2);
            showBadge();
        } else {
            ToastManager.showErrorToast(event.value2);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTerminateOrderInsertReply(EventDispatch.PairStringEvent event) {
        // Same rule as the condition reply: blank value is success, and the message always comes
        // from value2.
        if (ValueUtils.isBlank(event.value)) {
            showBadge();
            ToastManager.showSuccessToast(event.value2);
        } else {
            ToastManager.showErrorToast(event.value2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionOrderUpdate(EventDispatch.TickEvent event) {
        // Order state changed, so only the badge count is recomputed.
        showBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTerminateOrderUpdate(EventDispatch.ObjectWithIndexEvent event) {
        showBadge();
    }

    @Override
    public void accept(EventDispatch.OrderEventBase event) {
        // Called on the main thread by the position subscription; the event's position is sent to
        // every panel through onQuoteReceived.
        Logger.infoSecond("CloudOrderActivity", "onPositionEvent --> " + event.getClass().getName());
        updatePosition(event.value);
    }

    private void updatePosition(InstrumentPosition position) {
        for (int i = 0; i < orderInsertViews.size(); i++) {
            orderInsertViews.get(i).onQuoteReceived(position);
        }
    }

    @Override
    public void onDestroy() {
        // The list can be null or empty here, e.g. when the activity finished early for a missing
        // extra, hence the guard. Each panel gets onStart and then onDestroyView.
        if (orderInsertViews != null && !orderInsertViews.isEmpty()) {
            for (TradeKeyboardPanel pad : orderInsertViews) {
                pad.onStart();
                pad.onDestroyView();
            }
        }
        popupHandler.removeCallbacksAndMessages(null);
        if (orderSubscription != null) {
            orderSubscription.dispose();
        }
        // Nulling the list means any event arriving after this point would find no panels.
        orderInsertViews = null;
        if (permissionPopup != null) {
            // The popup's web view is released whether or not the popup was ever shown.
            permissionPopup.releaseWebView();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_cloud_order;
    }
}
