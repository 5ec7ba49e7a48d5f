/*
 * Shows the cloud orders of one type that have not executed yet, as swipeable pages, and sends
 * live server updates to the matching page. onActivityCreate reads the order type and starting
 * page from the intent. initTabs then builds one CloudOrderItemView per page plus the tab titles.
 * initNoticeView builds the pager at once, or only after the authorization popup is dismissed with
 * authorization granted. The event handlers share items and orderType: a condition screen ignores
 * terminate events and the reverse. Updates are routed into items by the PAGE_INDEX constants, so
 * the fill order in the add methods must match them.
 */
package com.test.iAppTrade.ui.user.cloudOrder.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.custom.view.indicator.CommonPagerIndicator;
import com.test.iAppTrade.custom.view.indicator.PagerTitle;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.user.transfer.CommonVPAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AuthorizePopup;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ValueUtils;
import unnamed.ConditionOrderType;
import unnamed.EventDispatch;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.TradeLoginService;
import unnamed.TransactionManager;
import unnamed.PerformanceAuthManager;
import unnamed.QuotePriceType;
import unnamed.StopType;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.ToastManager;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 描述：服务器单模块成功未执行记录
 */

public class CloudOrderNotExecuteRecordActivity extends BaseActivity {


    /**
     * The companion _ViewBinding class assigns these four views from the layout named by
     * getLayoutResource, using required lookups, so each id must exist in that layout.
     */
    @BindView(R.id.act_tv_cloud_order_type)
    TextView actTvOrderType;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.back_title)
    WithBackTitle backTitle;

    /**
     * Positions in items. On condition screens 0 is price and 1 is time. On terminate screens 0 is
     * stop loss, 1 is take profit and 2 is float profit, which exists only when floatProfitEnabled
     * is true. HistoryCloudOrderActivity reuses these values.
     */
    public static final int PAGE_INDEX_FIRST = 0;
    public static final int PAGE_INDEX_LAST = 1;
    public static final int PAGE_INDEX_FLOAT = 2;


    /**
     * 指数滑动标题
     */
    private String[] titles;

    /**
     * Stays null until getNoticeBarHeight runs, which can be delayed until the authorization popup
     * is dismissed.
     */
    private CommonVPAdapter adapter;
    /**
     * One page view per tab. The tab strip counts titles while the pager counts items, so the
     * string array chosen in initTabs must line up one to one with the pages added.
     */
    private List<CloudOrderItemView> items;

    /**
     * Read from the intent extra. isCondition() chooses between condition and terminate pages and
     * gates every event handler below.
     */
    private ConditionOrderType orderType;

    /**
     * Starting page. Example: extra 2 with float profit off becomes 1; a missing extra gives 0.
     */
    private int pageIndex;//页面显示

    /**
     * True only when the login session's getIsAms() returns 1. It adds the third terminate page
     * and picks the three-title array.
     */
    private boolean floatProfitEnabled;//浮动止盈

    /**
     * Created only when authorization is missing, so it can be null; onBackPressed and onDestroy
     * check for that.
     */
    private AuthorizePopup menuPopup;//授权弹框


    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // The order type extra is required. Without it the screen finishes and returns before
        // initTabs dereferences orderType.
        if (!getIntent().hasExtra("ACTIVITY_NOT_EXECUTE_CLOUD_ORDER")) {
            // The toast goes out as an EventDispatch event rather than a direct ToastManager call.
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("请传递服务器单类型", 73728)));
            finish();
            return;
        }
        //初始化浮动止盈状态
        floatProfitEnabled = (TradeLoginService.getInstance().getLoginSession()
                .getIsAms() == 1);

        pageIndex = getIntent().getIntExtra("ACTIVITY_NOT_EXECUTE_PAGE_INDEX", 0);
        if (!floatProfitEnabled && pageIndex > PAGE_INDEX_LAST) {
            pageIndex = PAGE_INDEX_LAST;
        }
        // Read after the early-return check above, so it is non-null whenever initTabs runs.
        orderType = (ConditionOrderType) getIntent().getSerializableExtra("ACTIVITY_NOT_EXECUTE_CLOUD_ORDER");
        // Order matters: initTabs fills items and titles, which getNoticeBarHeight reads once
        // authorization passes.
        initTabs();
        initNoticeView();
    }


    /**
     * 未授权时先弹出授权框，授权后再初始化页面
     */
    private void initNoticeView() {
        // If already authorized, the pager is built immediately; otherwise every page stays
        // unbuilt until the popup closes.
        if (!PerformanceAuthManager.getInstance().isAuthorized(PerformanceAuthManager.AuthType.CloudOrder.getValue())) {
            menuPopup = new AuthorizePopup(this, PerformanceAuthManager.AuthType.CloudOrder);
            // Dismissal alone does not mean the user granted access, so authorization is checked
            // again. The pager is built only on success; otherwise a failure toast shows and the
            // screen finishes.
            menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (PerformanceAuthManager.getInstance()
                            .isAuthorized(PerformanceAuthManager.AuthType.CloudOrder.getValue())) {
                        getNoticeBarHeight();
                    } else {
                        ToastManager.showFailureToast("该功能需要授权才能使用哦!");
                        finish();
                    }
                }
            });
            // The popup is shown 300 ms later through a Handler on the creating thread's looper,
            // not directly inside onActivityCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    menuPopup.show();
                }
            }, 300);

        } else {
            getNoticeBarHeight();
        }
    }


    /**
     * 初始化标题和要显示的tab
     */
    private void initTabs() {
        actTvOrderType.setText(orderType.getCloudName());
        items = new ArrayList<>();
        // Condition types get two pages, price and time. Terminate types get stop loss and take
        // profit, plus float profit when enabled.
        if (orderType.isCondition()) {
            addConditionItems(items);
            titles = getResources().getStringArray(R.array.tt_condition_order);
        } else {
            addTerminateItems(items);
            // With float profit off, the two-title array matches the two pages addTerminateItems
            // adds.
            titles = getResources().getStringArray(floatProfitEnabled
                    ? R.array.tt_terminate_order : R.array.tt_terminate_2);
        }

        // The title bar's right button opens the history screen with the same order type, under
        // the extra key that screen requires.
        backTitle.setRightClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CloudOrderNotExecuteRecordActivity.this, HistoryCloudOrderActivity.class);
                intent.putExtra("ACTIVITY_HISTORY_CLOUD_ORDER", orderType);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化ViewPager和指示器
     */
    private void getNoticeBarHeight() {
        // Despite its name, this builds the ViewPager and tab indicator from items and titles. It
        // must run after initTabs, and assigns adapter inline.
        vpContainer.setAdapter(adapter = new CommonVPAdapter(items));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                PagerTitle title = new PagerTitle(context);
                title.setText(titles[position]);
                title.setNormalColor(getResources().getColor(R.color.indicator_text_normal));
                title.setSelectedColor(getResources().getColor(R.color.indicator_text_selected));
                int padding = (int) getResources().getDimension(R.dimen.market_dimen_k_freq_padding_left_right);
                title.setPadding(padding, 0, padding, 0);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click moves the pager; ViewPagerHelper.bind below moves the
                        // indicator back in step with the pager.
                        vpContainer.setCurrentItem(position);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator indicator = new CommonPagerIndicator(CloudOrderNotExecuteRecordActivity.this);
                // The indicator drawable gets a fixed width and height from dimension resources,
                // and MODE_EXACTLY keeps that size instead of fitting the tab.
                int size = context.getResources().getDimensionPixelSize(R.dimen.abc_dip_35);
                indicator.setDrawableHeight(context.getResources().getDimensionPixelSize(R.dimen.abc_dip_4));
                indicator.setDrawableWidth(size);
                indicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.tab_indicator));
                indicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Binds the indicator to the pager's scroll and selection callbacks so both stay in sync.
        ViewPagerHelper.bind(indicator, vpContainer);
        adapter.notifyDataSetChanged();
        // The starting page is selected last, once the adapter and indicator exist, so the
        // indicator follows the selection.
        vpContainer.setCurrentItem(pageIndex);
    }


    /**
     * Page 0 lists active price-condition orders and page 1 active time-condition ones. This
     * screen passes true as the last argument; the history screen passes false.
     */
    private void addConditionItems(List<CloudOrderItemView> items) {
        // Uses TransactionManager's active lists, unlike the history screen's done lists. Order
        // price then time matches PAGE_INDEX_FIRST and PAGE_INDEX_LAST.
        List activePriceOrders = TransactionManager.getInstance().getActivePriceConditionOrders();
        List activeTimeOrders = TransactionManager.getInstance().getActiveTimeConditionOrders();
        items.add(new CloudOrderItemView(this,
                ConditionOrderType.Condition_Price, activePriceOrders, true));
        items.add(new CloudOrderItemView(this,
                ConditionOrderType.Condition_Time, activeTimeOrders, true));
    }

    /**
     * Adds pages in the order stop loss, take profit, float profit, matching indices 0, 1 and 2.
     * Float profit is added only when enabled, so index 2 exists only then.
     */
    private void addTerminateItems(List<CloudOrderItemView> items) {
        List takeProfitPending = TransactionManager.getInstance().getTakeProfitPendingOrders();
        List stopLossPending = TransactionManager.getInstance().getOuterStopPendingOrders();
        List innerStopPending = TransactionManager.getInstance().getInnerStopPendingOrders();

        CloudOrderItemView lossItem = new CloudOrderItemView<>(this, ConditionOrderType.Terminate_Loss, stopLossPending, true);
        // Each terminate page gets its own placeholder label; the condition pages keep the view's
        // default.
        lossItem.updatePlaceholder("止损单");
        items.add(lossItem);
        CloudOrderItemView profitItem = new CloudOrderItemView<>(this, ConditionOrderType.Terminate_Profit, takeProfitPending, true);
        profitItem.updatePlaceholder("止盈单");
        items.add(profitItem);
        if (floatProfitEnabled) {
            CloudOrderItemView floatProfitItem = new CloudOrderItemView<>(this, ConditionOrderType.Float_Profit, innerStopPending, true);
            floatProfitItem.updatePlaceholder("浮动止盈");
            items.add(floatProfitItem);
        }
    }


    /**
     * 查询请求结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionOrderQryReply(EventDispatch.EmptyIndexedStringEvent event) {
        // Query replies are shown only on condition screens, and only when the message is not
        // blank.
        if (!orderType.isCondition()) {
            return;
        }
        if (!ValueUtils.isBlank(event.value)) {
            ToastManager.showFailureToast(event.value);
        }
    }

    /**
     * 服务器推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionOrderUpdate(EventDispatch.TickEvent event) {
        if (!orderType.isCondition()) {
            return;
        }
        // Time-type conditions go to page 1 and all other types to page 0. This screen passes -1
        // as the second argument, where the history screen forwards event.index.
        if (QuotePriceType.fromCode(event.value.getConditionType()) == QuotePriceType.Time) {
            CloudOrderItemView orderItemView = items.get(PAGE_INDEX_LAST);
            orderItemView.onRecordReply(event.value, -1);
        } else {
            CloudOrderItemView orderItemView = items.get(PAGE_INDEX_FIRST);
            orderItemView.onRecordReply(event.value, -1);
        }
    }


    /**
     * 下单请求结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionOrderActionReply(EventDispatch.SecondaryStringEvent event) {
        if (!orderType.isCondition()) {
            return;
        }
        // The action reply message is in value2, not value.
        if (!ValueUtils.isBlank(event.value2)) {
            ToastManager.showFailureToast(event.value2);
        }
    }


    /**
     * 查询请求结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTermianteOderQryReply(EventDispatch.IndexedStringEvent event) {
        if (orderType.isCondition()) {
            return;
        }

        if (!ValueUtils.isBlank(event.value)) {
            ToastManager.showFailureToast(event.value);
        }
    }

    /**
     * 服务器推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTerminateOrderUpdate(EventDispatch.ObjectWithIndexEvent event) {
        if (orderType.isCondition()) {
            return;
        }
        // Take profit is checked first and goes to page 1. Next, float flag 1 goes to page 2, but
        // only when that page exists. Anything else goes to page 0. Example: a record with float
        // flag 1 while float profit is off lands on page 0.
        if (event.value.getTerminateType() == StopType.TakeProfit.getCode()) {
            CloudOrderItemView orderItemView = items.get(PAGE_INDEX_LAST);
            orderItemView.onRecordReply(event.value, -1);
        } else if (floatProfitEnabled && event.value.getFloatFlag() == 1) {
            CloudOrderItemView orderItemView = items.get(PAGE_INDEX_FLOAT);
            orderItemView.onRecordReply(event.value, -1);
        } else {
            CloudOrderItemView orderItemView = items.get(PAGE_INDEX_FIRST);
            orderItemView.onRecordReply(event.value, -1);
        }
    }


    /**
     * 下单请求结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTerminateOrderActionReply(EventDispatch.EmptyStringEvent event) {
        if (orderType.isCondition()) {
            return;
        }

        // Failure text for terminate actions also comes from value2.
        if (!ValueUtils.isBlank(event.value2)) {
            ToastManager.showFailureToast(event.value2);
        }
    }


    @Override
    public void onBackPressed() {
        // Back dismisses the popup first; its dismiss listener then finishes the screen if
        // authorization is still missing.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The popup's web view is released only if the popup was created.
        if (menuPopup != null) {
            menuPopup.releaseWebView();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_cloud_order_not_execute;
    }
}
