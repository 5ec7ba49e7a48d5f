/*
 * Shows the quote panel for one instrument through a data-binding layout whose variable is the
 * instrument object. initView subscribes QuoteService to the instrument, and releaseData cancels
 * that subscription and drops the EventBus registration that loadData sets up. The view is
 * supplied through getCachedView, which inflates the binding.
 */
package com.test.iAppTrade.ui.market;

import android.view.LayoutInflater;
import android.view.View;

import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.base.MarketDataFragment;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BindingUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import unnamed.InstrumentInfoBinding2;
import unnamed.QuoteService;
import org.greenrobot.eventbus.Subscribe;

public class HSHandicapFragment extends MarketDataFragment {

    public HSHandicapFragment() {}

    InstrumentInfoBinding2 binding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hs_handicap;
    }

    @Override
    public void initView(View view) {
        // The quote subscription starts when the view is initialised, not in loadData; releaseData
        // reverses it by passing false in the first argument.
        QuoteService.getInstance().subscribeInstruments(true, true, instrument);
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean isViewCached() {
        return true;
    }

    @Override
    public void releaseData() {
        super.releaseData();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        QuoteService.getInstance().subscribeInstruments(false, true, instrument);
    }

    @Override
    public View getCachedView() {
        // Inflates fragment_hs_handicap with no parent and binds the instrument, so the displayed
        // fields come from that object.
        binding = (InstrumentInfoBinding2)BindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), null, false);
        binding.setInstrumentInfo(instrument);
        return binding.getRoot();
    }

    /**
     * The subscriber method has no body; it only keeps a QuoteUpdateEvent handler registered while
     * data is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InstrumentInfoEvent(EventDispatch.QuoteUpdateEvent event) {
    }
}
