/*
 * Shows market data for a list of instruments in a vertical RecyclerView that snaps one page at a
 * time, starting on the instrument named in the launch intent. onActivityCreate resolves that
 * instrument, finds its index in the full instrument list, and subscribes its quotes and minute
 * data. Whenever scrolling settles on a different page, currentIndex moves, and the option button
 * and the quote subscription follow it. Chart replies arrive as bus events and are routed to the
 * adapter by cycle type, while currentTab decides what to resubscribe when the server reconnects.
 * The bottom buttons toggle the optional list and hand the instrument over to trading.
 */
package com.test.iAppTrade.ui.market;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.ChartUpdate;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.transaction.SearchContractActivity;
import com.test.iAppTrade.ui.user.cloudOrder.CloudOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.CycleChecks;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.InstrumentPosition;
import unnamed.Logger;
import unnamed.ProductTypes;
import unnamed.QuoteManager;
import unnamed.QuoteService;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.ValueUtils;

public class MarketDataNewActivity extends BaseActivity {

    @BindView(R.id.title_view)
    WithBackTitle titleView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_one_key_trade_new)
    Button btnOneKeyTradeNew;
    @BindView(R.id.btn_option_new)
    Button btnOptionNew;

    private MarketDataNewAdapter adapter;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private InstrumentInfo instrumentInfo;
    /**
     * Index into instruments of the page on screen; every button and subscription acts on
     * instruments.get(currentIndex).
     */
    private int currentIndex;
    /**
     * Holds one of the FROME_ constants, and defaults to FROME_MARKET_TO_MARKETDATA when the
     * intent carries none.
     */
    private int fromPage;
    /**
     * Filled once in onActivityCreate with every known instrument and shared with the adapter, so
     * RecyclerView positions are indexes into this list.
     */
    private List<InstrumentInfo> instruments = new ArrayList<>();
    private InstrumentInfo currentInstrument;
    private boolean isOption = false;// 是否是期权合约

    /**
     * These are the values of the ACTIVITY_FROM_PAGE_TO_MARKETDATA extra; each one only picks the
     * title text, and values 1 and 6 give the same title.
     */
    public static final int FROME_OPTIONAL_TO_MARKETDATA = 0;//自选跳行情
    public static final int FROME_MARKET_TO_MARKETDATA = 1;//市场跳行情
    public static final int FROME_SEARCH_TO_MARKETDATA = 2;//搜索跳行情
    public static final int FROME_CONDITION_TO_MARKETDATA = 3;//云条件单跳行情
    public static final int FROME_TRADE_TO_MARKETDATA = 4;//交易跳行情
    public static final int FROME_LOSSANDPROFIT_TO_MARKETDATA = 5;//止损止盈跳行情
    public static final int FROME_MARKET_TO_MARKETDATA_ALL = 6;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_market_data_new;
    }

    /**
     * onAppServerConnected reads 0 as the minute chart and 1 to 4 as K-line charts; any other
     * value resubscribes no chart.
     */
    private int currentTab = 0;// 记录当前的刷新内容（分时、日K等）

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {

        String instrumentIdAll = "";
        String instrumentId = "";
        String exchangeId = "";
        // 格式：合约;交易所
        if (getIntent().getStringExtra("ACTIVITY_MARKET_DATE_INSTRUMENT") != null) {
            instrumentIdAll = getIntent().getStringExtra("ACTIVITY_MARKET_DATE_INSTRUMENT");
            // The first extra wins, and its value must carry both parts around the ';'. For
            // example, "abc;xyz" gives instrument "abc" and exchange "xyz".
            String[] split = instrumentIdAll.split(";");
            instrumentId = split[0];
            exchangeId = split[1];
        } else if (getIntent().getStringExtra("ACTIVITY_SEARCH_CHART_BY_INSTRUMENT") != null) {
            instrumentId = getIntent().getStringExtra("ACTIVITY_SEARCH_CHART_BY_INSTRUMENT");
        }

        // When there is no exchange, as in the search case, the instrument is looked up by id
        // alone.
        if (ValueUtils.isBlank(exchangeId)) {
            instrumentInfo = InformationMgr.getInstance().findInstrument(instrumentId);
        } else {
            instrumentInfo = InformationMgr.getInstance().findInstrument(exchangeId, instrumentId);
        }
        // An unknown instrument closes the activity before the adapter exists, and onDestroy
        // relies on that.
        if (instrumentInfo == null) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("没有找到该合约", 73728)));
            this.finish();
            return;
        }

        /** 判断来源页面 */
        fromPage = getIntent().getIntExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", FROME_MARKET_TO_MARKETDATA);
        // An unrecognised fromPage leaves the title unchanged.
        switch (fromPage) {
            case FROME_OPTIONAL_TO_MARKETDATA:
                titleView.setTitle("自选");
                break;
            case FROME_MARKET_TO_MARKETDATA:
                titleView.setTitle("行情");
                break;
            case FROME_SEARCH_TO_MARKETDATA:
                titleView.setTitle("搜索");
                break;
            case FROME_CONDITION_TO_MARKETDATA:
                titleView.setTitle("添加云条件单");
                break;
            case FROME_TRADE_TO_MARKETDATA:
                titleView.setTitle("交易");
                break;
            case FROME_LOSSANDPROFIT_TO_MARKETDATA:
                titleView.setTitle("添加止损止盈");
                break;
            case FROME_MARKET_TO_MARKETDATA_ALL:
                titleView.setTitle("行情");
                break;
        }

        if (ProductTypes.isOptionProduct(instrumentInfo.info.pro)) {
            Logger.infoSecond("MarketDataNewActivity", "当前合约为期权");
            isOption = true;
        }
        instruments.addAll(InformationMgr.getInstance().getAllInstrumentInfos());

        // 当前显示哪个合约
        for (int i = 0; i < instruments.size(); i++) {
            // Instruments are matched by real instrument id. If nothing matches, currentIndex
            // stays 0 and the first instrument is shown.
            if (instrumentInfo.getRealInstrumentID().equals(instruments.get(i).getRealInstrumentID())) {
                currentIndex = i;
                break;
            }
        }

        // The snap helper makes a fling stop on one whole page, and later reports which page
        // settled.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        adapter = new MarketDataNewAdapter(instruments, this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(adapter);

        // currentInstrument stays the starting instrument; only the delayed minute-data request
        // below reads it.
        currentInstrument = instruments.get(currentIndex);
        adapter.setCurrentPosition(currentIndex);

        QuoteManager.getInstance().subscribe(currentInstrument);

        // The button offers removal when the instrument is already optional and adding otherwise;
        // the same choice is repeated after scrolling and after toggling.
        if (currentInstrument.isOptional.get()) {// 是自选的设置
            btnOptionNew.setBackground(getResources().getDrawable(R.drawable.delete_optional_bg));
            btnOptionNew.setText(getResources().getText(R.string.delete_option));
        } else {
            btnOptionNew.setBackground(getResources().getDrawable(R.drawable.add_optional_bg));
            btnOptionNew.setText(getResources().getText(R.string.add_option));
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Handling only the idle state skips the pages passed during a fling. The
                    // settled view's position becomes the new index only if it differs: settling
                    // on page 5 after page 4 selects 5 and subscribes its quotes, while settling
                    // back on 4 does nothing.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        final View targetView = snapHelper.findSnapView(layoutManager);
                        int position = recyclerView.getChildAdapterPosition(targetView);
                        InstrumentInfo instrumentInfo1 = instruments.get(currentIndex);
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(targetView);
                        if (currentIndex != position) {
                            currentIndex = position;
                            adapter.selectItem(currentIndex, holder);

                            InstrumentInfo instrument = instruments.get(currentIndex);
                            if (instrument.isOptional.get()) {
                                btnOptionNew.setBackground(getResources().getDrawable(R.drawable.delete_optional_bg));
                                btnOptionNew.setText(getResources().getText(R.string.delete_option));
                            } else {
                                btnOptionNew.setBackground(getResources().getDrawable(R.drawable.add_optional_bg));
                                btnOptionNew.setText(getResources().getText(R.string.add_option));
                            }

                            QuoteManager.getInstance().subscribe(instrument);
                        }
                        break;

                }
            }
        });

        try {
            // Both runnables wait 500 ms so the RecyclerView has laid out before it jumps to the
            // start page and minute data is requested. The try covers only posting them, not their
            // later run.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollToPosition(currentIndex);
                }
            }, 500);

            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.subscribeMinute(currentInstrument); // 刷新分时数据
                }
            }, 500);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError("MarketDataNewActivity", "error = " + e.getMessage());
        }

    }

    /**
     * The recorded tab is read by onAppServerConnected to choose between minute and K-line
     * resubscription.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartDataEvent(EventDispatch.ChartsEvent event) {
        try {
            // Minute chart replies carry the primary cycle and are not realtime. K-line replies
            // are realtime and must match the adapter's current K frequency, so replies for any
            // other frequency are dropped.
            if (CycleChecks.PrimaryCycleChecks.isCycleOne(event.value.getCycleType()) && !event.value.getRealtime()) {// 分时图返回
                adapter.onMinuteData(event);
            } else if (event.value.getCycleType() == adapter.getKFreq() && event.value.getRealtime()) {// K线图返回
                adapter.onKLineData(event);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError("MarketDataNewActivity", "error = " + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestChartFailEvent(EventDispatch.ChartUpdateEvent event) {
        try {
            Logger.verbose("MarketDataNewActivity", "处理chart请求失败事件=" + event.value.getMsg());
            // Failures are shown only for the current K-line frequency; every other failure is
            // only logged.
            if (event.value.getCycleType() == adapter.getKFreq()) {// K线图
                adapter.showLoadingFail(event.value.msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError("MarketDataNewActivity", "error = " + e.getMessage());
        }
    }


    /**
     * 处理自选相关事件
     */
    private void toggleOption() {
        // 判断该合约是否已经存在自选,删除或添加自选
        InstrumentInfo currentInstrumentInfo = instruments.get(currentIndex);
        InformationMgr informationMgr = InformationMgr.getInstance();
        // Membership is checked by exchange and instrument id, and once the list has changed, the
        // button is switched to the opposite action.
        boolean isContain = informationMgr.containsInstrument(currentInstrumentInfo.getExchangeID(),
                currentInstrumentInfo.getInstrumentID());
        if (isContain) {// 删除自选
            informationMgr.removeOptional(currentInstrumentInfo.getExchangeID(),
                    currentInstrumentInfo.getProductID(), currentInstrumentInfo.getInstrumentID());
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(
                    getResources().getString(R.string.delete_option_success), 69632)));

            btnOptionNew.setBackground(getResources().getDrawable(R.drawable.add_optional_bg));
            btnOptionNew.setText(getResources().getText(R.string.add_option));
        } else {// 添加自选
            informationMgr.addOptional(currentInstrumentInfo);
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(
                    getResources().getString(R.string.add_option_success), 69632)));

            btnOptionNew.setBackground(getResources().getDrawable(R.drawable.delete_optional_bg));
            btnOptionNew.setText(getResources().getText(R.string.delete_option));
        }
    }

    private void openTrade() {

        // The position is built from the instrument on screen. The search screen, the cloud order
        // screen and this activity are closed before the order event is posted.
        InstrumentPosition instrumentPosition = new InstrumentPosition(instruments.get(currentIndex), false);
        ActivityStack.getInstance().finishByClass(SearchContractActivity.class);
        ActivityStack.getInstance().finishByClass(CloudOrderActivity.class);
        ActivityStack.getInstance().finishActivity(this);
        EventDispatch.postIfRegistered(new EventDispatch.OrderFlagEvent(instrumentPosition, false));
    }

    @Override
    public void onAppServerConnected() {
        // Only tabs 0 to 4 resubscribe a chart, but the quote subscription below is renewed in
        // every case.
        switch (currentTab) {
            case 0:// 分时
                adapter.subscribeMinute(instruments.get(currentIndex));
                break;
            case 1:
            case 2:
            case 3:
            case 4:// K线
                adapter.subscribeKLine(instruments.get(currentIndex));
                break;
        }
        QuoteService.getInstance().subscribeInstruments(true, true, instruments.get(currentIndex));
    }

    @Override
    public void onDestroy() {
        // 合约未找到时页面在初始化前就已关闭
        if (adapter != null) {
            // A null adapter means the activity finished early. Otherwise both the minute and
            // K-line subscriptions of the instrument on screen are cancelled.
            InstrumentInfo instrumentInfo = instruments.get(currentIndex);
            adapter.unsubscribeMinute(instrumentInfo);
            adapter.unsubscribeKLine(instrumentInfo);
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_option_new, R.id.btn_one_key_trade_new})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            // 自选
            case R.id.btn_option_new:
                toggleOption();
                break;
            case R.id.btn_one_key_trade_new:
                openTrade();
                break;
                default:
                    break;
        }
    }
}
