/*
 * Shows the history of cloud orders of one type as swipeable pages, built from
 * TransactionManager's done lists rather than its active ones. onActivityCreate checks the
 * required extra, reads the float profit flag and order type, and then initTabs fills items and
 * titles before setupPager builds the pager. Unlike the not-yet-executed screen, no starting page
 * is selected, so the pager opens on its first page. Pushed records are routed to pages through
 * CloudOrderNotExecuteRecordActivity's PAGE_INDEX constants. Query replies and expiry events end
 * the loading state of a page rather than showing toasts.
 */
package com.test.iAppTrade.ui.user.cloudOrder.history;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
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

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ConditionOrderType;
import unnamed.EventDispatch;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.TradeLoginService;
import unnamed.TransactionManager;
import unnamed.QuotePriceType;
import unnamed.StopType;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.ToastManager;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 描述：历史记录,未执行的在未执行记录界面
 */

public class HistoryCloudOrderActivity extends BaseActivity {

    /**
     * Assigned by HistoryCloudOrderActivity_ViewBinding from the layout named by
     * getLayoutResource; lookups are required, so each id must exist there.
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
     * 指数滑动标题
     */
    private String[] titles;

    private CommonVPAdapter adapter;
    /**
     * One page per tab. The tab strip counts titles while the pager counts items, so the chosen
     * string array must line up one to one with the pages added.
     */
    private List<CloudOrderItemView> items;

    private ConditionOrderType orderType;

    /**
     * True only when the login session's getIsAms() returns 1. It adds the float profit page and
     * picks the three-title array.
     */
    private boolean floatProfitEnabled;//浮动止盈


    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {

        // The order type extra is required. The not-yet-executed screen's title button sets it.
        // Without it the screen finishes before orderType is used.
        if (!getIntent().hasExtra("ACTIVITY_HISTORY_CLOUD_ORDER")) {
            // Unlike the other screen, this shows the toast directly through ToastManager instead
            // of posting an event.
            ToastManager.showErrorToast("请传递服务器单类型");
            finish();
            return;
        }
        //初始化浮动止盈状态
        floatProfitEnabled =
                (TradeLoginService.getInstance().getLoginSession().getIsAms() == 1);

        orderType = (ConditionOrderType) getIntent().getSerializableExtra("ACTIVITY_HISTORY_CLOUD_ORDER");
        // Order matters: initTabs fills items and titles before setupPager builds the
        // pager from them. This screen has no authorization step.
        initTabs();
        setupPager();
    }


    /**
     * 初始化要显示的tab
     */
    private void initTabs() {
        // The cloud name is substituted into the tv_execute_history string through String.format.
        actTvOrderType.setText(String.format(getResources().getString(R.string.tv_execute_history), orderType.getCloudName()));

        items = new ArrayList<>();
        if (orderType.isCondition()) {
            addConditionItems(items);
            titles = getResources().getStringArray(R.array.tt_condition_order);
        } else {
            addTerminateItems(items);
            // With float profit off, the two-title array matches the two terminate pages.
            titles = getResources().getStringArray(floatProfitEnabled
                    ? R.array.tt_terminate_order : R.array.tt_terminate_2);
        }
    }

    /**
     * 初始化ViewPager和指示器
     */
    private void setupPager() {
        // Runs right after initTabs; adapter is assigned inline here and stays null before this
        // call.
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
                        // A tab click moves the pager; ViewPagerHelper.bind below keeps the
                        // indicator in step.
                        vpContainer.setCurrentItem(position);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator indicator = new CommonPagerIndicator(HistoryCloudOrderActivity.this);
                int size = context.getResources().getDimensionPixelSize(R.dimen.abc_dip_35);
                indicator.setDrawableHeight(context.getResources().getDimensionPixelSize(R.dimen.abc_dip_4));
                indicator.setDrawableWidth(size);
                indicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.tab_indicator));
                // MODE_EXACTLY keeps the indicator drawable at the fixed width and height set
                // above.
                indicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, vpContainer);
        adapter.notifyDataSetChanged();
    }


    /**
     * Page 0 lists the price-condition orders and page 1 the time-condition ones. The last
     * argument is false here and true on the not-yet-executed screen.
     */
    private void addConditionItems(List<CloudOrderItemView> items) {
        // These are the full price and time lists, where the not-yet-executed screen uses the
        // active lists. Order price then time matches PAGE_INDEX_FIRST and PAGE_INDEX_LAST.
        List priceOrders = TransactionManager.getInstance().getPriceConditionOrders();
        List timeOrders = TransactionManager.getInstance().getTimeConditionOrders();
        items.add(new CloudOrderItemView(this, ConditionOrderType.Condition_Price, priceOrders, false));
        items.add(new CloudOrderItemView(this, ConditionOrderType.Condition_Time, timeOrders, false));
    }

    /**
     * Adds stop loss, take profit, then float profit when enabled, matching indices 0, 1 and 2; no
     * placeholder labels are set here.
     */
    private void addTerminateItems(List<CloudOrderItemView> items) {
        List takeProfitDone = TransactionManager.getInstance().getTakeProfitDoneOrders();
        List stopLossDone = TransactionManager.getInstance().getOuterStopDoneOrders();
        List innerStopDone = TransactionManager.getInstance().getInnerStopDoneOrders();


        items.add(new CloudOrderItemView(this, ConditionOrderType.Terminate_Loss, stopLossDone, false));
        items.add(new CloudOrderItemView(this, ConditionOrderType.Terminate_Profit, takeProfitDone, false));
        if (floatProfitEnabled) {//判断开关
            items.add(new CloudOrderItemView(this, ConditionOrderType.Float_Profit, innerStopDone, false));
        }
    }


    /**
     * 查询请求结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionOrderQryReply(EventDispatch.EmptyIndexedStringEvent event) {
        // This handler does not check the order family. Only index 1 triggers finishLoading, on
        // the page currently shown.
        if (event.index == 1) {
            items.get(vpContainer.getCurrentItem()).finishLoading();
        }
    }

    /**
     * 服务器推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionOrderUpdate(EventDispatch.TickEvent event) {
        // Time-type conditions go to page 1 and the rest to page 0. event.index is forwarded,
        // where the other screen passes -1.
        if (!orderType.isCondition()) {
            return;
        }
        if (QuotePriceType.fromCode(event.value.getConditionType()) == QuotePriceType.Time) {
            CloudOrderItemView orderItemView = items.get(CloudOrderNotExecuteRecordActivity.PAGE_INDEX_LAST);
            orderItemView.onRecordReply(event.value, event.index);
        } else {
            CloudOrderItemView orderItemView = items.get(CloudOrderNotExecuteRecordActivity.PAGE_INDEX_FIRST);
            orderItemView.onRecordReply(event.value, event.index);
        }
    }


    /**
     * 某一个合约已过期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionOrderInstrumentExpiredEvent(EventDispatch.IndexedStringEvent310 event) {
        if (!orderType.isCondition()) {
            return;
        }
        // Here event.index itself is read as the condition type code, and it picks which page
        // stops loading.
        if (QuotePriceType.fromCode(event.index) == QuotePriceType.Time) {
            CloudOrderItemView orderItemView = items.get(CloudOrderNotExecuteRecordActivity.PAGE_INDEX_LAST);
            orderItemView.finishLoading();
        } else {
            CloudOrderItemView orderItemView = items.get(CloudOrderNotExecuteRecordActivity.PAGE_INDEX_FIRST);
            orderItemView.finishLoading();
        }
    }


    /**
     * 某一个合约已过期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTerminateOrderInstrumentExpiredEvent(EventDispatch.IndexedPairEvent event) {
        if (orderType.isCondition()) {
            return;
        }

        // The index is compared with the take-profit stop code first. Only then does count 1
        // select the float profit page when it exists; other values end loading on page 0.
        if (event.index == StopType.TakeProfit.getCode()) {
            CloudOrderItemView orderItemView = items.get(CloudOrderNotExecuteRecordActivity.PAGE_INDEX_LAST);
            orderItemView.finishLoading();
        } else if (floatProfitEnabled && event.arg1 == 1) {
            CloudOrderItemView orderItemView = items.get(CloudOrderNotExecuteRecordActivity.PAGE_INDEX_FLOAT);
            orderItemView.finishLoading();
        } else {
            CloudOrderItemView orderItemView = items.get(CloudOrderNotExecuteRecordActivity.PAGE_INDEX_FIRST);
            orderItemView.finishLoading();
        }
    }


    /**
     * 查询请求结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTermianteOderQryReply(EventDispatch.IndexedStringEvent event) {
        // Like the condition query reply, there is no order family check, so a reply with index 1
        // ends loading on the visible page for either screen type.
        if (event.index == 1) {
            items.get(vpContainer.getCurrentItem()).finishLoading();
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
        // Take-profit stops go to page 1 and float flag 1 goes to page 2 when it exists; take-profit
        // is checked first. Everything else goes to page 0.
        if (event.value.getTerminateType() == StopType.TakeProfit.getCode()) {
            CloudOrderItemView orderItemView = items.get(CloudOrderNotExecuteRecordActivity.PAGE_INDEX_LAST);
            // Forwards event.index to the page, unlike the not-yet-executed screen's -1.
            orderItemView.onRecordReply(event.value, event.index);
        } else if (floatProfitEnabled && event.value.getFloatFlag() == 1) {
            CloudOrderItemView orderItemView = items.get(CloudOrderNotExecuteRecordActivity.PAGE_INDEX_FLOAT);
            orderItemView.onRecordReply(event.value, event.index);
        } else {
            CloudOrderItemView orderItemView = items.get(CloudOrderNotExecuteRecordActivity.PAGE_INDEX_FIRST);
            orderItemView.onRecordReply(event.value, event.index);
        }
    }


    @Override
    public int getLayoutResource() {
        // Layout that supplies the four views bound by HistoryCloudOrderActivity_ViewBinding.
        return R.layout.activity_history_cloud_order;
    }
}
