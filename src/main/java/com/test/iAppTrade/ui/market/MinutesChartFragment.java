/*
 * Shows a minute chart for the fragment's instrument that is not realtime and uses cycle one.
 * loadData shows the loading view, drops any old chart subscription and subscribes through
 * ChartService. Chart events arrive in onChartData, which ignores realtime events and events with
 * another cycle. Each accepted event's trading day is compared with the last one stored. A new day
 * unsubscribes, resubscribes and redraws the whole chart; otherwise the event is merged into the
 * view according to its dataType. loadingView is assigned in onViewCreated, while chartView is
 * assigned in initView.
 */
package com.test.iAppTrade.ui.market;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.chart.ChartLoadingView;
import com.test.iAppTrade.custom.view.chart.MMinutesChartView;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.Chart;
import com.test.iAppTrade.module.packets.response.ChartUpdate;
import com.test.iAppTrade.ui.base.MarketDataFragment;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.CycleChecks;
import unnamed.ChartService;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.Logger;

public class MinutesChartFragment extends MarketDataFragment {

    private MMinutesChartView chartView;
    /**
     * Package-private and assigned in onViewCreated, not in initView like chartView.
     */
    ChartLoadingView loadingView;

    public interface ChartVisibilityListener {
        void onChartVisibleChanged(boolean visible);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minutes_chart;
    }
    @Override
    public void initView(View view) {
        chartView = (MMinutesChartView) view.findViewById(R.id.m_minutes_chart_view);
        chartView.setListener(new ChartVisibilityListener() {
            @Override
            public void onChartVisibleChanged(boolean visible) {
                // Stores the chart's visibility in the inherited refreshPending flag.
                refreshPending = visible;
            }
        });
    }

    @Override
    public void loadData() {
        // Each step has its own try, so a failure while showing the loading state or dropping the
        // old subscription still lets subscribeChart run.
        try {
            loadingView.showLoading();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Unsubscribes whatever chart the view was configured with before a new subscription
            // is made.
            if (chartView.chartConfig != null)
                chartView.chartConfig.unsubscribeChart();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        subscribeChart();
    }

    @Override
    public void releaseData() {
        unsubscribeChart();
    }

    /**
     * Zero means no trading day has been recorded yet; isTradingDayChanged treats it as the first
     * event.
     */
    int tradingDay = 0;

    @Override
    public void onChartData(EventDispatch.ChartsEvent event) {
        super.onChartData(event);
        try{
            loadingView.setVisibility(View.GONE);
        }catch (Throwable e){
            e.printStackTrace();
        }

        Logger.infoSecond("MinutesChartFragment", String.format("event ChartCycleType = %s isKLine = %s", event.value.getCycleType(), !event.value.getRealtime()));

        // Only cycle-one, non-realtime events go on; subscribeChart asks for non-realtime data to
        // match this filter.
        if (!CycleChecks.PrimaryCycleChecks.isCycleOne(event.value.getCycleType())
                || event.value.getRealtime()) {
            return;
        }
        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(event.value.getExchangeId(), event.value.getInstrumentId());
        // This local shadows the field; the stored day is always read and written as
        // this.tradingDay.
        int tradingDay = instrumentInfo.quote.tradingDay;
        Logger.verbose("MinutesChartFragment","current trading day is " + InformationMgr.getInstance().getTradingDay());
        Logger.verbose("MinutesChartFragment","instrument trading day is " + instrumentInfo.quote.tradingDay);
        // Example: with 5 stored, an event for day 6 reloads the chart and then stores 6, while an
        // event for day 5 only merges through updateChart.
        if(isTradingDayChanged(tradingDay)){
            reloadChart(event);
            this.tradingDay = tradingDay;
        } else {
            updateChart(event);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before super.onViewCreated runs, so the field is already assigned when the
        // superclass code executes.
        loadingView = (ChartLoadingView)view.findViewById(R.id.chart_loading_view);
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Synchronized on the fragment, so updates to chartView from concurrent callers are applied
     * one at a time.
     */
    private synchronized void updateChart(EventDispatch.ChartsEvent event) {
        // 0 replaces all data with a copy of the event's charts; 1 and 2 use only charts[0], to
        // refresh or append; any other dataType is ignored.
        switch (event.dataType) {
            case 2:
                chartView.addChart(event.charts[0]);
                break;
            case 1:
                chartView.refreshChart(event.charts[0]);
                break;
            case 0:
                loadingView.setVisibility(View.GONE);
                chartView.setData(event.value, new ArrayList<Chart>(Arrays.asList(event.charts)));
                break;
        }
    }

    @Override
    public void onRequestChartFail(EventDispatch.ChartUpdateEvent event) {
        Log.e("MinutesChartFragment","handleRequestChartFailEvent :: "+event.value.toJsonString());
        // Replaces the spinner with the failure message carried by the event.
        loadingView.setLoadingFail(event.value.msg);
    }


    private void subscribeChart() {

        // Uses the same instrument ID, info.e, info.gid and getChart(1, 1) arguments as
        // unsubscribeChart, so both reach the chart through the same lookup.
        ChartService.getInstance().getOrCreateChartGroup(instrument.getInstrumentID(),
                instrument.info.e,
                instrument.info.gid).getChart(1, 1).

                setRealtime(false).startUpdates(0);
    }

    private void unsubscribeChart() {

        ChartService.getInstance().getOrCreateChartGroup(instrument.getInstrumentID(),
                instrument.info.e,
                instrument.info.gid).getChart(1, 1).

                unsubscribeChart();

    }

    /**
     * The first call, with 0 stored, records the day and returns false, so the first event never
     * triggers a reload.
     */
    private boolean isTradingDayChanged(int tradingDay) {
        if (this.tradingDay == 0) {
            this.tradingDay = tradingDay;
            return false;
        }
        if (tradingDay != this.tradingDay) return true;
        return false;
    }

    private void reloadChart(EventDispatch.ChartsEvent event) {
        // Unsubscribes, subscribes again, and redraws from this event's charts instead
        // of merging them.
        unsubscribeChart();
        subscribeChart();

        chartView.setData(event.value, new ArrayList<Chart>(Arrays.asList(event.charts)));
    }


    @Override
    public void onDestroyView() {
        // Null when the view was never created, so only a created loading view is stopped.
        if (loadingView != null) {
            Log.e("MinutesChartFragment","start to release handler");
            loadingView.stopLoading();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHidden() {
        // Removes any chart highlight when the fragment is hidden.
        chartView.clearHighlight();
    }
}
