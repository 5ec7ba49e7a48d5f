/*
 * RecyclerView adapter that shows one page per instrument, with a tab strip switching between a
 * minute chart, K-line charts and two other panels. selectItem moves the chart subscriptions from
 * the old current position to the new one. It also points the shared loadingView, minutesChart and
 * chart fields at the selected holder. onKLineData and onMinuteData draw incoming events into
 * those shared fields and drop events for other instruments. Subscriptions go through ChartService
 * chart groups keyed by the instrument. kFreq, currentTabIndex and the single frequency dialog are
 * adapter-wide, so every holder shares them.
 */
package com.test.iAppTrade.ui.market;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fsh.indicator.NavigationIndicator;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.chart.ChartLoadingView;
import com.test.iAppTrade.custom.view.chart.MMinutesChartView;
import com.test.iAppTrade.custom.view.chart.RChart;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BindingUtil;
import unnamed.ChartService;
import unnamed.CycleChecks;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.KLineType;
import unnamed.Logger;
import unnamed.StockDetailBinding;
import unnamed.TransactionManager;

public class MarketDataNewAdapter extends RecyclerView.Adapter<MarketDataNewAdapter.ItemViewHolder> {
    /**
     * Indexed both by adapter position and by currentPosition; getItemCount returns its size.
     */
    private List<InstrumentInfo> instruments;
    private MarketDataNewActivity activity;
    /**
     * Index of the instrument whose subscriptions are active; both data callbacks compare event
     * instrument IDs against this entry's getRealInstrumentID.
     */
    private int currentPosition = 0;
    private String[] tabTitles = {};
    /**
     * Period passed as getChart(2, kFreq); unsubscribeKLine reads the current value, so it has to
     * run before kFreq changes or the old K-line chart stays subscribed.
     */
    private int kFreq = 1;
    /**
     * 0 is the minute tab; any other value makes selectItem and onTabSelected unsubscribe the
     * K-line instead of the minute chart.
     */
    private int currentTabIndex = 0;
    /**
     * True only while subscribeKLine calls ChartService; if that chain throws, the reset is
     * skipped and the flag stays true, which then blocks the automatic K-line subscribe in
     * selectItem and onTabSelected.
     */
    private boolean requestingKLine = false;
    int pendingTab = 0;

    /**
     * These three point at the views of the most recently created or selected holder, and the data
     * callbacks draw only into them.
     */
    private MMinutesChartView minutesChart;
    private ChartLoadingView loadingView;
    /**
     * One dialog for all holders; onBindViewHolder replaces its listener each time, so it acts on
     * the last bound page.
     */
    private KFreqDialog freqDialog;
    private RChart chart;

    /**
     * The number of entries in R.array.market_tab sets how many tabs onBindViewHolder builds on
     * each page.
     */
    public MarketDataNewAdapter(List<InstrumentInfo> instruments, MarketDataNewActivity activity) {
        this.instruments = instruments;
        this.activity = activity;
        final Resources res = activity.getResources();
        tabTitles = res.getStringArray(R.array.market_tab);
        freqDialog = new KFreqDialog(activity);
    }

    public int getKFreq() {
        return kFreq;
    }

    public void setCurrentTabIndex(int currentTabIndex) {
        this.currentTabIndex = currentTabIndex;
    }

    /**
     * Only records the index and does not move any subscription, unlike selectItem.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        Logger.infoSecond("MarketDataNewAdapter", String.format("setCurrentPosition position=%s", currentPosition));
    }

    /**
     * Order matters: the old instrument is unsubscribed using the old currentPosition and old
     * kFreq before the index changes. For example, moving from 2 to 3 while on a K-line tab
     * unsubscribes minute and K-line data for entry 2. It then subscribes K-line data (when the
     * activity's tab is above 0) and minute data for entry 3. A holder that is not an
     * ItemViewHolder throws here, and the catch logs it after currentPosition has already changed.
     */
    public void selectItem(int position, RecyclerView.ViewHolder holder) {
        unsubscribeMinute(instruments.get(currentPosition));
        if (currentTabIndex > 0) {
            unsubscribeKLine(instruments.get(currentPosition));
        }
        this.currentPosition = position;
        try {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            this.loadingView = viewHolder.binding.loadingView;
            this.minutesChart = viewHolder.binding.minutesChart;
            this.chart = viewHolder.binding.chart;
            this.chart.setAutoUpdate(true);
            if (this.loadingView != null) {
                this.loadingView.setText("");
                this.loadingView.showLoading();
            }
            // Clears the previous instrument's data so it is not drawn while the new instrument
            // loads.
            if (this.chart.data != null) {
                this.chart.data.clearCharts();
            }
            if (this.minutesChart.chartConfig != null) {
                this.minutesChart.chartConfig.clearCharts();
            }
            // Restores the tab the activity recorded, so the newly selected page opens on the same
            // chart type.
            viewHolder.binding.navigationIndicator.getTabAt(activity.getCurrentTab()).select();
            Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), String.format("activity currentTab %s", activity.getCurrentTab()));
            if (!requestingKLine && activity.getCurrentTab() > 0) {
                subscribeKLine(instruments.get(currentPosition));
            }
            // The minute chart is subscribed whatever tab is shown.
            subscribeMinute(instruments.get(currentPosition));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(MarketDataNewAdapter.class.getSimpleName(), "error=" + e.getMessage());
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StockDetailBinding binding = BindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_market_data_detail, parent, false);
        return new ItemViewHolder(binding);
    }

    /**
     * Sets the four order-status images for an instrument. isMain entries are looked up again by
     * exchange ID and info.info.rid, and an omitted lookup result falls back to info. Each image
     * maps to one TransactionManager check on that instrument ID: first is active condition
     * orders, second is inner stop, third is outer stop and fourth is take-profit. Any exception
     * leaves the images as they were.
     */
    private void updateIcons(InstrumentInfo info, StockDetailBinding binding) {
        try {
            if (InstrumentInfo.isOmit(info)) {
                return;
            }
            TransactionManager tm = TransactionManager.getInstance();

            InstrumentInfo ins = null;
            if (info.isMain()) {
                ins = InformationMgr.getInstance().findInstrument(info.getExchangeID(), info.info.rid);
            } else {
                ins = info;
            }
            if (InstrumentInfo.isOmit(ins)) {
                ins = info;
            }
            
            boolean hasPending = tm.hasActiveConditionOrder(ins.getInstrumentID());
            boolean hasTakeProfit = tm.hasTakeProfitOrder(ins.getInstrumentID());
            boolean hasOuterStop = tm.hasOuterStopOrder(ins.getInstrumentID());
            boolean hasInnerStop = tm.hasInnerStopOrder(ins.getInstrumentID());

            binding.firstImage.setVisibility(hasPending ? View.VISIBLE : View.GONE);
            binding.fourthImage.setVisibility(hasTakeProfit ? View.VISIBLE : View.GONE);
            binding.thirdImage.setVisibility(hasOuterStop ? View.VISIBLE : View.GONE);
            binding.secondImage.setVisibility(hasInnerStop ? View.VISIBLE : View.GONE);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        setCurrentTabIndex(this.currentTabIndex);
        final int tabIndex = this.currentTabIndex;
        // Makes each page fill the RecyclerView instead of wrapping its content.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        InstrumentInfo info = instruments.get(position);
        // Null and omitted instruments return before any binding, so a recycled holder keeps
        // whatever it showed last.
        if (info == null) {
            return;
        }
        try {
            if (!InstrumentInfo.isOmit(info)) {
                holder.binding.setInstrumentInfo(info);
            } else {
                return;
            }
            try {
                // On a frequency that differs from kFreq, the handler unsubscribes at the old
                // kFreq, stores the new one and clears the tab selection. It then marks loginBar
                // selected and subscribes again. Picking the frequency already in use returns
                // early with no change.
                freqDialog.setListener(new KFreqDialog.FreqSelectListener() {
                    @Override
                    public void onFreqSelected(int freq) {
                        if (freq == kFreq) {
                            return;
                        }
                        unsubscribeKLine(info);
                        kFreq = freq;
                        holder.binding.navigationIndicator.clearSelection();
                        KLineType ktype = KLineType.fromPeriodType(freq);
                        Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), String.format("onSelectKFreq kFreq = %s %s", freq, ktype.getLabel()));
                        // The K_1 type gets a fixed title instead of its label.
                        holder.binding.loginBar.setTitle(ktype == KLineType.K_1 ? "1分" : ktype.getLabel());
                        holder.binding.loginBar.setESelect(true);
                        subscribeKLine(info);
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
            }
            try {
                // Tabs are rebuilt on every bind; removing them first keeps a recycled holder from
                // collecting duplicate tabs, and tab 0 starts selected.
                holder.binding.navigationIndicator.removeAllTabs();
                for (int i = 0; i < tabTitles.length; i++) {
                    NavigationIndicator.Tab t = holder.binding.navigationIndicator.newTab();
                    t.setText(tabTitles[i]);
                    holder.binding.navigationIndicator.addTab(t);
                }
                holder.binding.navigationIndicator.getTabAt(0).select();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            try {
                holder.binding.loginBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        freqDialog.toggle(holder.binding.loginBar);
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
            }
            try {
                // Unsubscribes according to the old currentTabIndex before replacing it, and
                // resets loginBar to its default title. Only non-zero tabs are written back to the
                // activity, so returning to tab 0 leaves the activity holding the last K-line tab.
                // Tabs 1–4 take kFreq from KLineType.fromCode with the tab number, show the K-line
                // chart and subscribe. Tabs 5 and 6 set kFreq to 99 or 100 and show contentLayout
                // or rootLayout without subscribing.
                holder.binding.navigationIndicator.setOnTabSelectedListener(new NavigationIndicator.TabSelectedListener(null) {
                    @Override
                    public void onTabSelected(NavigationIndicator.Tab tab) {
                        if (currentTabIndex == 0) {
                            unsubscribeMinute(info);
                        } else {
                            unsubscribeKLine(info);
                        }
                        holder.binding.loginBar.setESelect(false);
                        holder.binding.loginBar.setTitle(activity.getResources().getString(R.string.tv_chart_more));
                        // Positions outside the title range clear the selection instead of
                        // selecting a missing tab.
                        if (tab.getPosition() >= 0 && tab.getPosition() < tabTitles.length) {
                            holder.binding.navigationIndicator.getTabAt(tab.getPosition()).select();
                        } else {
                            holder.binding.navigationIndicator.clearSelection();
                        }

                        currentTabIndex = tab.getPosition();
                        if (currentTabIndex != 0) {
                            activity.setCurrentTab(currentTabIndex);
                        }
                        switch (tab.getPosition()) {
                            case 0:
                                holder.binding.minutesChart.setVisibility(View.VISIBLE);
                                holder.binding.contentLayout.setVisibility(View.GONE);
                                holder.binding.chart.setVisibility(View.GONE);
                                holder.binding.rootLayout.setVisibility(View.GONE);
                                break;
                            case 1:
                                kFreq = KLineType.fromCode(1).getPeriodType();
                                holder.binding.minutesChart.setVisibility(View.GONE);
                                holder.binding.contentLayout.setVisibility(View.GONE);
                                holder.binding.chart.setVisibility(View.VISIBLE);
                                holder.binding.rootLayout.setVisibility(View.GONE);
                                subscribeKLine(info);
                                break;
                            case 2:
                                kFreq = KLineType.fromCode(2).getPeriodType();
                                holder.binding.minutesChart.setVisibility(View.GONE);
                                holder.binding.contentLayout.setVisibility(View.GONE);
                                holder.binding.chart.setVisibility(View.VISIBLE);
                                holder.binding.rootLayout.setVisibility(View.GONE);
                                subscribeKLine(info);
                                break;
                            case 3:
                                kFreq = KLineType.fromCode(3).getPeriodType();
                                holder.binding.minutesChart.setVisibility(View.GONE);
                                holder.binding.contentLayout.setVisibility(View.GONE);
                                holder.binding.chart.setVisibility(View.VISIBLE);
                                holder.binding.rootLayout.setVisibility(View.GONE);
                                subscribeKLine(info);
                                break;
                            case 4:
                                kFreq = KLineType.fromCode(4).getPeriodType();
                                holder.binding.minutesChart.setVisibility(View.GONE);
                                holder.binding.contentLayout.setVisibility(View.GONE);
                                holder.binding.chart.setVisibility(View.VISIBLE);
                                holder.binding.rootLayout.setVisibility(View.GONE);
                                subscribeKLine(info);
                                break;
                            case 5:
                                kFreq = 99;
                                holder.binding.contentLayout.setVisibility(View.VISIBLE);
                                holder.binding.minutesChart.setVisibility(View.GONE);
                                holder.binding.chart.setVisibility(View.GONE);
                                holder.binding.rootLayout.setVisibility(View.GONE);
                                break;
                            case 6:
                                kFreq = 100;
                                holder.binding.contentLayout.setVisibility(View.GONE);
                                holder.binding.minutesChart.setVisibility(View.GONE);
                                holder.binding.chart.setVisibility(View.GONE);
                                holder.binding.rootLayout.setVisibility(View.VISIBLE);
                                break;
                        }
                        // Runs after the switch, so tabs 1–4 subscribe a second time, here for the
                        // instrument at currentPosition rather than info. Tab 0 also subscribes a
                        // K-line when the activity still records a non-zero tab.
                        if (!requestingKLine && activity.getCurrentTab() > 0) {
                            subscribeKLine(instruments.get(currentPosition));
                        }
                    }

                    @Override
                    public void onTabReselected(NavigationIndicator.Tab tab) {
                        // A reselect is only handled after a dialog frequency was chosen
                        // (onFreqSelected sets ESelect). Tapping the current tab then switches
                        // back to that tab's own period.
                        if (holder.binding.loginBar.getESelect()) {
                            onTabSelected(tab);
                        }
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // 更新图标
            updateIcons(info, holder.binding);

        } catch (Throwable t) {
            t.printStackTrace();
            Logger.logError(MarketDataNewAdapter.class.getSimpleName(), "onBindViewHolder 错误 " + t.getMessage());
        }
    }

    /**
     * Drops events for any instrument other than the current one. For a match, dataType 0 sets
     * initial data, 1 updates, 2 adds and 3 pushes; other values are ignored. Failures, such as
     * chart not yet assigned, are logged rather than thrown.
     */
    public void onKLineData(EventDispatch.ChartsEvent event) {
        try {
            Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), String.format("onKLineDataEvent event data ins=%s " +
                    "curIns=%s", event.value.getInstrumentId(), instruments.get(currentPosition).getRealInstrumentID()));
            if (!event.value.getInstrumentId().equals(instruments.get(currentPosition).getRealInstrumentID())) {//合约
                return;
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            chart.setVisibility(View.VISIBLE);
            chart.setAutoUpdate(true);

            Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), String.format("k线数据：dataType=%s", event.dataType));

            switch (event.dataType) {
                case 0:
                    chart.setInitData(event);
                    break;
                case 1:
                    chart.updateData(event);
                    break;
                case 2:
                    chart.addData(event);
                    break;
                case 3:
                    chart.pushData(event);
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.logError(MarketDataNewAdapter.class.getSimpleName(), "处理chartData错误 " + t.getMessage());
        }
    }

    /**
     * Hides the loading view and shows the minute chart before filtering. Only non-realtime events
     * whose cycle passes isCycleOne and whose instrument matches the current one reach
     * showMinutesData. The trading-day lookup feeds only the log line.
     */
    public void onMinuteData(EventDispatch.ChartsEvent event) {
        try {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            minutesChart.setVisibility(View.VISIBLE);
            Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), String.format("是否是分时线=%s 是否是k线=%s", (CycleChecks.PrimaryCycleChecks.isCycleOne(event.value.getCycleType())), !event.value.getRealtime()));
            Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), String.format("onMinuteDataEvent event data ins=%s " +
                    "curIns=%s", event.value.getInstrumentId(), instruments.get(currentPosition).getRealInstrumentID()));
            if (CycleChecks.PrimaryCycleChecks.isCycleOne(event.value.getCycleType()) && !event.value.getRealtime()) {//分时线数据 InstrumentID是合约ID
                if (event.value.getInstrumentId().equals(instruments.get(currentPosition).getRealInstrumentID())) {//合约
                    InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(event.value.getExchangeId(), event.value.getInstrumentId());
                    int tradingDay = instrumentInfo.quote.tradingDay;
                    Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), "当前交易日= " + InformationMgr.getInstance().getTradingDay() + " 当前合约交易日= " + instrumentInfo.quote.tradingDay);
                    showMinutesData(event);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.logError(MarketDataNewAdapter.class.getSimpleName(), "处理chartData错误 " + t.getMessage());
        }
    }

    /**
     * Synchronized on the adapter. dataType 0 copies the whole array into a new list, while 1 and
     * 2 use only the first chart. An empty array for those two throws
     * ArrayIndexOutOfBoundsException, which the catch logs.
     */
    private synchronized void showMinutesData(EventDispatch.ChartsEvent event) {
        try {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            minutesChart.setVisibility(View.VISIBLE);
            Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), String.format("setMinutesData DATA_TYPE=%s length=%s",
                    event.dataType, event.charts.length));
            switch (event.dataType) {
                case 0:
                    minutesChart.setData(event.value, new ArrayList<Chart>(Arrays.asList(event.charts)));
                    break;
                case 1:
                    minutesChart.refreshChart(event.charts[0]);
                    break;
                case 2:
                    minutesChart.addChart(event.charts[0]);
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.logError(MarketDataNewAdapter.class.getSimpleName(), "处理chartData错误 " + t.getMessage());
        }
    }

    /**
     * The chart group is keyed by instrument ID, info.info.e and info.info.gid; unsubscribeMinute
     * must use the same key and cycle to reach the same chart.
     */
    public void subscribeMinute(InstrumentInfo info) {
        try {
            Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), String.format("分时线订阅 %s", info.getRealInstrumentID()));
            // Minute data uses cycle (1, 1) and a non-realtime chart request. K-line uses cycle (2,
            // kFreq) with setRealtime(true).
            ChartService.getInstance().getOrCreateChartGroup(info.getInstrumentID(), info.info.e, info.info.gid)
                    .getChart(1, 1)
                    .setRealtime(false)
                    .startUpdates(0);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void unsubscribeMinute(InstrumentInfo info) {
        try {
            Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), String.format("分时线取消订阅 %s", info.getRealInstrumentID()));
            ChartService.getInstance().getOrCreateChartGroup(info.getInstrumentID(), info.info.e, info.info.gid)
                    .getChart(1, 1)
                    .unsubscribeChart();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The loading view is shown in its own try, so a null loadingView does not stop the
     * subscription below.
     */
    public void subscribeKLine(InstrumentInfo info) {
        try {
            loadingView.setText("");
            loadingView.showLoading();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            requestingKLine = true;
            Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), String.format("k线订阅 %s", info.getRealInstrumentID()));
            ChartService.getInstance().getOrCreateChartGroup(info.getInstrumentID(), info.info.e, info.info.gid)
                    .getChart(2, kFreq)
                    .setRealtime(true)
                    .startUpdates(0);
            requestingKLine = false;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Uses the current kFreq, so it only reaches the chart subscribed at that same period.
     */
    public void unsubscribeKLine(InstrumentInfo info) {
        try {
            Logger.infoSecond(MarketDataNewAdapter.class.getSimpleName(), String.format("k线取消订阅 %s", info.getRealInstrumentID()));
            ChartService.getInstance().getOrCreateChartGroup(info.getInstrumentID(), info.info.e, info.info.gid)
                    .getChart(2, kFreq)
                    .unsubscribeChart();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return instruments.size();
    }

    /**
     * The constructor also overwrites the adapter's shared view fields, so after each
     * onCreateViewHolder they point at the newest holder until selectItem reassigns them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        StockDetailBinding binding;

        public ItemViewHolder(StockDetailBinding root) {
            super(root.getRoot());
            this.binding = root;
            minutesChart = binding.minutesChart;
            loadingView = binding.loadingView;
            chart = binding.chart;
            chart.setAutoUpdate(true);
        }
    }

    /**
     * Only affects the loading view currently held by the adapter, and does nothing before one is
     * assigned.
     */
    public void showLoadingFail(String msg) {
        if (loadingView != null) {
            loadingView.setLoadingFail(msg);
        }
    }
}
