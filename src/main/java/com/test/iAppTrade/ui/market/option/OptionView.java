/*
 * Shows a watch list of option instruments in a recycler list, with sort toggles, an empty state,
 * a search shortcut and buy, sell and close actions. When it becomes visible it registers with
 * EventBus and, 300 ms later, builds or refreshes the adapter and asks a view model for the
 * position list. Each list the view model emits replaces the contents of positions under its lock
 * and redraws the list. After another 300 ms it subscribes quotes for the rows on screen. Quote
 * events refresh matching rows, and a trading logout drops rows that hold a position. Because
 * ASYNC quote events touch the same list from a background thread, changes to positions
 * synchronize on it.
 */
package com.test.iAppTrade.ui.market.option;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.MRecyclerView;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.QuoteUpdatePacket;
import com.test.iAppTrade.service.transaction.newhandle.OptionPagePositionViewModel;
import com.test.iAppTrade.ui.optional.OptionRecyclerAdapter;
import com.test.iAppTrade.ui.transaction.SearchContractActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import unnamed.BaseView2;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.InstrumentPosition;
import unnamed.Logger;
import unnamed.ObservableStatus;
import android.arch.lifecycle.Observer;
import unnamed.QuoteService;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TradeLoginService;
import unnamed.TransactionHelper;
import unnamed.AppUtils;
import android.arch.lifecycle.ViewModelProvider;

public class OptionView extends BaseView2 {
@BindView(R.id.option_recycler)
    MRecyclerView optionRecycler;
@BindView(R.id.tv_updown_ratio)
    TextView tvUpdown;
@BindView(R.id.tv_volume)
    TextView tvVolume;
@BindView(R.id.rl_root)
    RelativeLayout emptyRoot;
@BindView(R.id.ll_empty)
    LinearLayout emptyView;
@BindView(R.id.optional_toolbar)
    Toolbar toolbar;
@BindView(R.id.m_action_bar_title)
    TextView actionBarTitle;
@BindView(R.id.m_action_bar_image)
    ImageView actionBarImage;
@BindView(R.id.ll_list_warp)
    LinearLayout llListWarp;

    /**
     * Receives clicks on the empty view; while it is null those clicks do nothing.
     */
    private EmptyClickListener listener;

    /**
     * The same list object is handed to the adapter, so it is refilled in place rather than
     * reassigned, and structural changes lock on it.
     */
    private List<InstrumentPosition> positions = new ArrayList<>();
    /**
     * Shared with the adapter: status flips between 0 and 1, and mode flips between 2 and 3.
     */
    private ObservableStatus sortState;
    private boolean tradeLoggedIn;
    private boolean forceRefresh;
    /**
     * Created on the first refresh and bound to positions; later refreshes only notify it.
     */
    private OptionRecyclerAdapter adapter;
    private Activity activity;
    private boolean visible;
    private TransactionHelper transactionHelper;
    /**
     * The instruments sent to the quote service by the last updateSubscription call, rebuilt on
     * each call.
     */
    private List<InstrumentInfo> subscribedInstruments = new ArrayList<>();

    /**
     * Created once by subscribePositionData; later calls only ask it to reload.
     */
    private OptionPagePositionViewModel viewModel;

    @OnClick(R.id.ll_empty)
    public void onEmptyViewClick() {
        if (listener != null) {
            listener.onEmptyClick();
        }
    }

    /**
     * Dispatches the three bound click targets by view id; other ids fall through and are ignored.
     */
    @OnClick({R.id.tv_updown_ratio, R.id.tv_volume, R.id.m_action_bar_image})
    public void onClientEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_updown_ratio:
                toggleUpdownRatio();
                break;
            case R.id.tv_volume:
                toggleVolume();
                break;
            case R.id.m_action_bar_image:
                Intent intent = new Intent(activity, SearchContractActivity.class);
                // Tags the launch with page value 1 so the search screen knows where it was opened
                // from.
                intent.putExtra("ACTIVITY_FROM_PAGE", 1);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * Any status other than 0 resets to 0, so the text and state stay paired. For example, 0
     * becomes 1 and shows the up/down ratio label, and 1 becomes 0.
     */
    private void toggleUpdownRatio() {
        if (sortState.status.get() == 0) {
            sortState.status.set(1);
            tvUpdown.setText(R.string.updown_ratio);
        } else {
            sortState.status.set(0);

            tvUpdown.setText(R.string.updown);
        }
    }

    /**
     * Mode 2 becomes 3 with the position-volume label; any other value, including 3, becomes 2
     * with the volume label.
     */
    private void toggleVolume() {
        if (sortState.mode.get() == 2) {
            sortState.mode.set(3);
            tvVolume.setText(R.string.title_position_volume);
        } else {
            sortState.mode.set(2);
            tvVolume.setText(R.string.volume);
        }
    }

    /**
     * Subscribed without a thread mode, so EventBus runs it on the posting thread; the work is
     * delegated.
     */
    @Subscribe
    public void handleQuoteUpdate(EventDispatch.QuoteUpdateEvent event) {
        handleQuoteUpdateEvent(event);
    }

    protected void handleQuoteUpdateEvent(EventDispatch.QuoteUpdateEvent event) {
        // Refreshes every row whose instrument id matches, not just the first; each row's id must
        // be non-null for equals to be called on it.
        synchronized (positions) {
            for (int i = 0; i < positions.size(); i++) {
                InstrumentPosition item = positions.get(i);
                if (item.getInstrumentId().equals(event.value.InstrumentID)) {
                    item.refreshFromCalculator();
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeLoginEvent(EventDispatch.TradingEvent event) {
        // On logout, every row flagged hasPosition is removed, the list is redrawn, and the view
        // model is asked to reload.
        if (event.value.getType() == AccountEvent.TradingLogin) {
            if (forceRefresh) {

            }
        } else if (event.value.getType() == AccountEvent.TradingLogout) {
            this.tradeLoggedIn = false;
            if (positions == null || positions.isEmpty()) {
                return;
            }

            // Drop rows that only exist because of a held position
            for (int i = positions.size() - 1; i >= 0; i--) {
                InstrumentPosition item = positions.get(i);
                if (item.hasPosition) {
                    synchronized (positions) {
                        positions.remove(i);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            if (viewModel != null) {
                viewModel.refreshPositions();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogoutEvent(EventDispatch.EmptyEvent event) {
        Logger.infoSecond("BaseTransactionFragment", String.format("%s onForceLogoutEvent", getClass().getName()));
        resetLoginState();
    }

    private void resetLoginState() {
        this.tradeLoggedIn = false;
    }

    /**
     * Runs on an EventBus background thread, so the scan holds the list lock. Here the event's id
     * is the one that calls equals.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onQuoteUpdateEvent(EventDispatch.QuoteUpdateEvent event) {
        synchronized (positions) {
            for (int i = 0; i < positions.size(); i++) {
                InstrumentPosition item = positions.get(i);
                if (event.value.getInstrumentID().equals(item.getInstrumentId())) {
                    item.refreshFromCalculator();
                }
            }
        }

    }

    private void checkTradeLogin() {
        if (TradeLoginService.getInstance().isSessionLoggedIn()) {
            if (forceRefresh) {
            }
        }
    }

    /**
     * Also requests fresh position data. On the first call it creates the adapter; afterwards it
     * re-notifies every current row.
     */
    private void refreshData() {
        if (adapter == null) {
            adapter = new OptionRecyclerAdapter(positions, sortState, this);
            optionRecycler.setAdapter(adapter);
        } else {
            adapter.notifyItemRangeChanged(0, positions.size());
        }
        subscribePositionData();
        updateEmptyState();
        adjustRecyclerHeight();
    }

    /**
     * Same redraw as refreshData but without asking the view model again, so the view model
     * observer can call it with each emitted list.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new OptionRecyclerAdapter(positions, sortState, this);
            optionRecycler.setAdapter(adapter);
        } else {
            adapter.notifyItemRangeChanged(0, positions.size());
        }
        updateEmptyState();
        adjustRecyclerHeight();
    }

    /**
     * On the first call it builds the view model from the application-scoped
     * AndroidViewModelFactory and attaches an observer before requesting data; each later call
     * only requests a reload.
     */
    private void subscribePositionData() {
        Logger.info("OptionFragment", "subscribePositionData");
        if (viewModel != null) {
            viewModel.refreshPositions();
            return;
        }
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppUtils.getApplication()).create(OptionPagePositionViewModel.class);
        // observeForever is not tied to any lifecycle, so this observer keeps receiving lists
        // while the view is hidden as well.
        viewModel.getPositions().observeForever(new Observer<List<InstrumentPosition>>() {
            @Override
            public void onChanged(@Nullable List<InstrumentPosition> positionBySides) {
                // Passes subscribe=false for the rows on screen before the list is replaced, so
                // that call covers the old rows.
                updateSubscription(false,false);
                Logger.info("OptionFragment","viewModel订阅 false positionBySides Size = "+positionBySides.size());
                // Cleared and refilled in place, because the adapter reads this exact list object.
                synchronized (positions) {
                    positions.clear();
                    positions.addAll(positionBySides);
                }
                refreshAdapter();
                // Waits 300 ms so the recycler has laid out the new rows before their visible
                // positions are read.
                optionRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateSubscription(true,false);
                    }
                }, 300);
                Logger.info("OptionFragment","viewModel订阅 true");
                Logger.verbose("OptionFragment", "onViewModel received optional list data");
            }
        });
        viewModel.refreshPositions();
    }

    private void adjustRecyclerHeight() {
        // A height of 0 means the view has not been laid out yet, so the current height is only
        // pinned once it is known.
        if (optionRecycler.getHeight() != 0) {
            optionRecycler.getLayoutParams().height = optionRecycler.getHeight();
            optionRecycler.requestLayout();
        }
    }

    /**
     * Switches between the empty layout and the list wrapper. The wrapper's current visibility is
     * used to return early when the view is already in the wanted state.
     */
    private void updateEmptyState() {
        if (positions.isEmpty()) {
            if (llListWarp.getVisibility() == View.GONE) {
                return;
            }
            emptyRoot.setVisibility(View.VISIBLE);
            llListWarp.setVisibility(View.GONE);
        } else {
            if (llListWarp.getVisibility() == View.VISIBLE) {
                return;
            }
            emptyRoot.setVisibility(View.GONE);
            llListWarp.setVisibility(View.VISIBLE);
        }
    }

    // Re-subscribes quotes for the rows currently visible in the list
    private void updateSubscription(boolean subscribe, boolean clearOld) {
        try {
            // Only when subscribing with clearOld set, and something was sent before, is the
            // previous set first sent with subscribe=false.
            if (!subscribedInstruments.isEmpty() && subscribe && clearOld) {
                InstrumentInfo[] unsubscribed = new InstrumentInfo[subscribedInstruments.size()];
                subscribedInstruments.toArray(unsubscribed);
                QuoteService.getInstance().subscribeInstruments(false, false, unsubscribed);
            }
            // Cleared before the visibility check, so an early return leaves nothing recorded.
            subscribedInstruments.clear();
            LinearLayoutManager layoutManager = (LinearLayoutManager) optionRecycler.getLayoutManager();
            int start = layoutManager.findFirstVisibleItemPosition();
            // The end index is exclusive. If rows 2 to 5 are visible, subList(2, 6) yields four
            // rows.
            int end = layoutManager.findLastVisibleItemPosition() + 1;

            // findFirstVisibleItemPosition returns a negative value when no row is visible, and
            // the end index may be past a list that just shrank; in either case nothing is sent.
            if (start < 0 || end > positions.size()) {
                return;
            }

            List<InstrumentPosition> targets = positions.subList(start, end);
            for (int i = 0; i < targets.size(); i++) {
                InstrumentPosition position = targets.get(i);
                subscribedInstruments.add(position.instrument);
            }
            InstrumentInfo[] visibleInstruments = new InstrumentInfo[subscribedInstruments.size()];
            subscribedInstruments.toArray(visibleInstruments);
            QuoteService.getInstance().subscribeInstruments(subscribe, true, visibleInstruments);

        } catch (Exception e) {
            // Any failure, such as a missing layout manager, is logged and swallowed.
            Logger.error("OptionFragment", "订阅出错 ", e);
        }
    }

    /**
     * Removes the first row with the given id that holds no position, also removes it from the
     * saved optional list, and notifies the adapter. Rows that hold a position are skipped.
     */
    public void removePosition(InstrumentPosition instrument) {
        for (int i = 0; i < positions.size(); i++) {
            InstrumentPosition item = positions.get(i);
            if (item.hasPosition) continue;
            if (instrument.getInstrumentId().equals(item.getInstrumentId())) {
                synchronized (positions) {
                    positions.remove(i);
                }
                InformationMgr.getInstance().removeOptional(instrument.instrument.getExchangeID(), instrument.instrument.getProductID(),
                        instrument.instrument.getInstrumentID());
                adapter.notifyItemRemoved(i);
                // Rebinds the rows that shifted up. Removing index 2 from five rows leaves four,
                // so rows 2 to 3 are refreshed with a count of 2.
                adapter.notifyItemRangeChanged(i, positions.size() - i);
                break;
            }
        }
        updateEmptyState();
    }

    @Override
    public void onVisible() {
        Logger.info("OptionFragment", "可见");
        // The data refresh is delayed 300 ms; EventBus registration and the login check happen at
        // once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 300);

        // EventBus rejects a second registration of the same subscriber, so this guard lets
        // onVisible run repeatedly.
        if (!EventBus.getDefault().isRegistered(OptionView.this)) {
            EventBus.getDefault().register(OptionView.this);
        }
        checkTradeLogin();
        AppUtils.setStatusBarColor(activity, R.color.theme_black);
    }

    @Override
    public void onInvisible() {
        Logger.info("OptionFragment", "不可见的时候取消订阅");
        // Sends the visible rows with subscribe=false when the view is hidden.
        updateSubscription(false, false);
        if (adapter != null) {
            adapter.dismissKeyBoard();
        }
    }

    /**
     * Opens a position on the buy or sell side for item, after passing the current visible flag to
     * transactionHelper.
     */
    public void openPosition(boolean buy, InstrumentPosition item) {
        transactionHelper.setTraditionalPanel(visible);
        transactionHelper.openPosition(buy, item);
    }

    /**
     * Closes the given position through transactionHelper.
     */
    public void closePosition(InstrumentPosition position) {
        transactionHelper.setTraditionalPanel(visible);
        transactionHelper.closePosition(position);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.market_view_optional;
    }

    /**
     * sortState and transactionHelper are created here because the toggle handlers, the adapter
     * and the trade methods read them without null checks.
     */
    public OptionView(Activity activity) {
        super(activity);
        this.activity = activity;
        sortState = new ObservableStatus();
        transactionHelper = new TransactionHelper(activity);
    }

    public interface EmptyClickListener {
        void onEmptyClick();
    }
}
