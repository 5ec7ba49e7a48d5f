/*
 * Shows a candlestick chart for one instrument at one period. onViewCreated reads the period,
 * instrument and more flag from the arguments and binds the chart and loading view. loadData shows
 * the loading view, resets chart history and starts realtime updates through ChartService;
 * releaseData unsubscribes the same chart. Chart events reach onChartData, are filtered by period
 * and instrument, and are routed on dataType. Period and more flag survive through the saved
 * instance state.
 */
package com.test.iAppTrade.ui.market;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.chart.ChartLoadingView;
import com.test.iAppTrade.custom.view.chart.RChart;
import com.test.iAppTrade.module.packets.response.ChartUpdate;
import com.test.iAppTrade.ui.base.MarketDataFragment;

import unnamed.ChartService;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.KLineType;
import unnamed.Logger;

public class KChartFragment extends MarketDataFragment{
    /**
     * Period code taken from KLineType; chart events with a different cycle type are dropped.
     */
    private int freq;
    private View rootView;
    private ChartLoadingView loadingView;
    private RChart chart;
    /**
     * Set from the FRAGMENT_CHART_IS_MORE argument; when true, tryLoadData re-reads the period
     * from the arguments before loading.
     */
    private boolean isMore = false;

    public KChartFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_k_chart;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logError("KChartFragment", "onCreate");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.logError("KChartFragment", "onCreate");
    }

    @Override
    public void loadData() {
        // If loadingView is not bound yet, the catch block rebinds the views from the root saved
        // in onViewCreated, repeating its setup.
        try {
            loadingView.setText("");
            loadingView.showLoading();
        } catch (Throwable e) {
            e.printStackTrace();

            // views not bound yet: look them up from the stored root view
            chart = rootView.findViewById(R.id.candle_view);
            loadingView = rootView.findViewById(R.id.chart_loading_view);
            loadingView.setCallback(new ChartLoadingView.OnRetryListener() {
                @Override
                public void onRetry() {
                    loadData();
                }
            });
            chart.setInfo(instrument);
            if (getArguments().containsKey("FRAGMENT_CHART_IS_MORE")) {
                isMore = getArguments().getBoolean("FRAGMENT_CHART_IS_MORE");
            }

            chart.setListener(new MinutesChartFragment.ChartVisibilityListener() {
                @Override
                public void onChartVisibleChanged(boolean isVisible) {
                    refreshPending = isVisible;
                }
            });
        }

        try {
            chart.data.resetHistoryRequest();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // Gets or creates the chart group for this instrument, switches the chart for the
            // current freq to realtime and starts updates.
            ChartService.getInstance().
                    getOrCreateChartGroup(instrument.getInstrumentID(), instrument.info.e,
                            instrument.info.gid).getChart(2, freq).setRealtime
                    (true).startUpdates(0);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseData() {
        // Uses the current freq, so it must run before freq changes to unsubscribe the same chart
        // that loadData started.
        ChartService.getInstance().
                getOrCreateChartGroup(instrument.getInstrumentID(), instrument.info.e,
                        instrument.info.gid).getChart(2, freq).unsubscribeChart();
    }

    @Override
    public void tryLoadData() {
        // Order matters here: the old subscription is released under the old freq, then the new
        // freq is read and loading restarts.
        if (isMore) {
            KLineType type = (KLineType)getArguments().getSerializable("CHART_FREQ");
            releaseData();
            freq = type.getPeriodType();
            loadData();
        } else {
            super.tryLoadData();
            // Outside more mode, the base class loads and the chart turns on auto update.
            chart.setAutoUpdate(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the base class request flag and releases the chart when the fragment stops.
        dataRequested = false;
        chart.release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            rootView = view;

            // Any failure here is caught, so super.onViewCreated still runs even with a missing
            // argument.
            freq = ((KLineType) getArguments().getSerializable("CHART_FREQ")).getPeriodType();
            instrument = InformationMgr.getInstance().findInstrument(
                    getArguments().getString("FRAGMENT_CHART_INSTRUMENT"));

            chart = (RChart) view.findViewById(R.id.candle_view);
            loadingView = view.findViewById(R.id.chart_loading_view);
            loadingView.setCallback(new ChartLoadingView.OnRetryListener() {
                @Override
                public void onRetry() {
                    loadData();
                }
            });
            chart.setInfo(instrument);
            if (getArguments().containsKey("FRAGMENT_CHART_IS_MORE")) {
                isMore = getArguments().getBoolean("FRAGMENT_CHART_IS_MORE");
            }

            chart.setListener(new MinutesChartFragment.ChartVisibilityListener() {
                @Override
                public void onChartVisibleChanged(boolean isVisible) {
                    refreshPending = isVisible;
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.logError("KChartFragment", "onActivityCreated");
        // This runs after onViewCreated, so the restored freq and more flag override the values
        // read from the arguments.
        if (savedInstanceState != null) {
            try {
                freq = savedInstanceState.getInt("currentFreq");
                isMore = savedInstanceState.getBoolean("isMoreFreq");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void onChartData(EventDispatch.ChartsEvent data) {
        Logger.infoSecond("KChartFragment", String.format("data.CycleType= %s currentFreq= %s", data.value.getCycleType(), freq));
        // Only realtime events for this period and for either the display or the real instrument
        // ID are handled.
        if (data.value.getCycleType() != freq) return;
        if (data.value.getRealtime()) {
            Logger.infoSecond("KChartFragment", String.format("%s %s ", instrument.getInstrumentID(), data.value.getInstrumentId()));
            if (instrument.getInstrumentID().equals(data.value.getInstrumentId())
                    || instrument.getRealInstrumentID().equals(data.value.getInstrumentId())) {
                try {
                    // The loading view is hidden as soon as matching data arrives.
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    // dataType 0 resets history and sets the initial data, 1 updates, 2 adds and 3
                    // pushes; other values are ignored.
                    switch (data.dataType) {
                        case 0:
                        {
                            try {
                                if (chart != null && chart.data != null) {
                                    chart.data.resetHistoryRequest();
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            chart.setInitData(data);
                        }
                        break;
                        case 1: {
                            chart.updateData(data);
                        }
                        break;
                        case 2: {
                            chart.addData(data);
                        }
                        break;
                        case 3: {
                            chart.pushData(data);
                        }
                        break;
                        default:
                            break;
                    }
                }
                catch (Throwable e) {
                    Logger.error("KChartFragment", "handle K chartData error", e);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in onActivityCreated.
        outState.putInt("currentFreq", freq);
        outState.putBoolean("isMoreFreq", isMore);
        Logger.logError("KChartFragment", "onSaveInstanceState");
    }

    @Override
    public void onRequestChartFail(EventDispatch.ChartUpdateEvent update) {
        Logger.infoSecond("KChartFragment", "handleRequestChartFailEvent " + update.value.getMsg());
        // A failure is shown only when it belongs to this fragment's period.
        if (update.value.getCycleType() == freq) {
            loadingView.setLoadingFail(update.value.msg);
        }
    }

    @Override
    public void onDestroyView() {
        Log.e("KchartFragment", "start to release loadingView");
        // Stops the loading animation before the view is torn down.
        if (loadingView != null) {
            Log.e("KchartFragment", "start to release loadingView");
            loadingView.stopLoading();
        }
        super.onDestroyView();
    }

    public int getFreq() {
        return freq;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chart = null;
        Log.e("KchartFragment", "start to onDestroy");
    }

    @Override
    public void onHidden() {
        chart.clearCharts();
    }


}
