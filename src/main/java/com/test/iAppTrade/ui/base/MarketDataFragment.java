/*
 * Base for market data screens that load data lazily: a load starts only once the view exists and
 * the fragment is visible, and only once per request cycle. tryLoadData is the single gate.
 * onViewCreated, onResume and un-hiding all call it, and dataRequested stops repeated calls from
 * loading twice. cancelRequest releases the chart holder and any loaded data and clears the flag,
 * so the next visible lifecycle step loads again; it runs when the view is destroyed and on
 * detach. EventBus registration starts in onViewCreated and ends in onDestroy, and chart results
 * and failures reach overridable hooks on the main thread.
 */
package com.test.iAppTrade.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.fragment.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AbstractHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import org.greenrobot.eventbus.Subscribe;

public abstract class MarketDataFragment extends BaseFragment {
    /**
     * Set after loadData and cleared only by cancelRequest, so hiding and showing again does not
     * reload.
     */
    protected boolean dataRequested = false;
    protected boolean viewReady = false;
    /**
     * Mirrors the last onHiddenChanged value, except that onViewCreated forces it to true.
     */
    protected boolean visible = false;
    public boolean refreshPending = false;
    /**
     * cancelRequest releases it and sets it to null when it is non-null.
     */
    private AbstractHolder<EventDispatch.ChartsEvent> chartRequest;
    protected InstrumentInfo instrument;

    public void setInstrument(InstrumentInfo instrument) {
        this.instrument = instrument;
    }


    //当fragment 的隐藏属性改变时 调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        //该fragment的可见状态为 非隐藏状态
        visible = !hidden;
        //如果没有回调 onViewCreated ,直接返回
        if (!viewReady) return;
        if (!hidden) {
            //如果当前没有数据的请求 则发起一次数据请求
            tryLoadData();
        }
        if (hidden) onHidden();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.e("MarketDataFragment", this.getClass().getName() + " onViewCreated ");
        // Registers when the view is created but unregisters only in onDestroy, so a recreated
        // view finds the fragment still registered and skips this step.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //此时view 已加载完成,设置 viewReady 和visible 标志
        viewReady = true;
        // Forcing visible to true means the first tryLoadData after view creation loads even
        // before any onHiddenChanged call.
        visible = true;
        tryLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments skip loading here; showing them later loads through onHiddenChanged.
        if (!isHidden()) {
            tryLoadData();
        }
    }

    public void loadData() {
        // Sub-classes should override
    }

    /**
     * Restores previously saved state, if any.
     */
    protected void restoreState(Bundle state) {
        // Sub-classes should override
    }

    protected void tryLoadData() {
        // Example: the fragment is shown again after a hide with data already loaded; viewReady
        // and visible are true but dataRequested is also true, so nothing loads.
        if (viewReady && visible && !dataRequested) {
            loadData();
            dataRequested = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartDataEvent(EventDispatch.ChartsEvent chartsUpdateEvent) {
        onChartData(chartsUpdateEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestChartFailEvent(EventDispatch.ChartUpdateEvent chartsUpdateEvent) {
        onRequestChartFail(chartsUpdateEvent);
    }

    protected void onChartData(EventDispatch.ChartsEvent eventDatas) {
        // Sub-classes should override
    }

    protected void onRequestChartFail(EventDispatch.ChartUpdateEvent eventDatas) {

    }

    protected void cancelRequest() {
        if (chartRequest != null) {
            chartRequest.release();
            chartRequest = null;
        }
        // releaseData runs only when a load was started, so subclasses are not asked to free data
        // they never loaded.
        if (dataRequested) {
            releaseData();
            dataRequested = false;
        }
    }

    protected void releaseData() {
        // Sub-classes should override
    }

    public boolean isDataRequested() {
        return dataRequested;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        // onDestroyView runs before onDetach and has usually cleared everything already, so this
        // call mostly does nothing.
        cancelRequest();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // viewReady goes false before cleanup, so no later tryLoadData can start a load after the
        // view is gone.
        viewReady = false;
        cancelRequest();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because registration happens only in onViewCreated; a fragment destroyed without
        // ever creating a view was never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);


    }

    public void onHidden() {
        // Sub-classes should override
    }

    protected void saveState(Bundle outState) {
        // Sub-classes should override
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            saveState(outState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restoreState runs only when saved state exists, that is, when the fragment is recreated.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);

        }
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    public boolean isViewReady() {
        return viewReady;
    }
}
