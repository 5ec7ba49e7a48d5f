/*
 * Shows the user's watch-list rows in a recycler view, rebuilding them from a position view model
 * and keeping quote subscriptions limited to the rows on screen. Becoming visible (onResume or
 * onHiddenChanged) registers with EventBus, calls checkPositionState when logged in, and after 300
 * ms creates or refreshes the adapter and attaches the view model observer. Each view model update
 * unsubscribes the old visible rows, refills optionalPositions under its lock, refreshes the
 * adapter and re-subscribes 300 ms later. When scrolling comes to rest, subscriptions move to the
 * new visible range. Quote events refresh matching rows on a background thread, logout drops rows
 * that hold positions, and hiding unsubscribes and releases the wake lock.
 */
package com.test.iAppTrade.ui.optional;

import unnamed.EventDispatch;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.WrapContentLinearLayoutManager;
import com.test.iAppTrade.custom.view.MRecyclerView;
import com.test.iAppTrade.custom.view.RDividerItemDecoration;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.QuoteUpdatePacket;
import com.test.iAppTrade.service.transaction.newhandle.OptionPagePositionViewModel;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.base.BaseTransactionFragment;
import com.test.iAppTrade.ui.transaction.SearchContractActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.TradeLoginService;
import unnamed.Logger;
import unnamed.ObservableStatus;
import unnamed.InstrumentPosition;
import unnamed.QuoteService;
import unnamed.RecyclerViewUtils;
import unnamed.WakeLockManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AccountEvent;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;

/**
 * Watch-list screen. optionalPositions is the one list handed to the adapter, so it is only cleared and
 * refilled in place, never reassigned. Quote subscriptions cover only the rows currently on
 * screen.
 */
public class OptionalFragment extends BaseTransactionFragment {    //自选合约
    private final static String TAG = "OptionFragment";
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
     * Shared by the adapter, the quote handlers (one runs on an EventBus worker thread) and the
     * view model observer; writers and loops synchronize on the list object itself.
     */
    private List<InstrumentPosition> optionalPositions = new ArrayList<>();
    private OptionPagePositionViewModel positionViewModel;
    private OptionRecyclerAdapter adapter;
    /**
     * Column toggles handed to the adapter: status switches between 0 and 1 for the change column,
     * mode between 2 and 3 for volume versus open interest.
     */
    private ObservableStatus sortState = new ObservableStatus();
    /**
     * Changed only in onHiddenChanged, so it stays false until the fragment has been hidden and
     * shown at least once; loadDataIfReady and the login handler both check it.
     */
    private boolean fragmentVisible = false;
    /**
     * Instruments last sent to QuoteService for the visible rows; updateSubscription clears and
     * rebuilds it on every call.
     */
    private List<InstrumentInfo> subscribedInstruments = new ArrayList<>(10);

    @Override
    public boolean isSelected() {
        if (adapter != null && adapter.isKeyBoardShowing()) {
            adapter.dismissKeyBoard();
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional;
    }

    @Override
    public void onDestroy() {
        // Registration survives hiding, so logout and quote events still arrive while hidden; it
        // is dropped only here.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Guarded because onResume and onHiddenChanged also register, and EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        actionBarTitle.setText("");
        actionBarImage.setImageResource(R.drawable.search_icon);
        AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
        optionRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        RecyclerViewUtils.setOverScrollMode(optionRecycler, View.OVER_SCROLL_ALWAYS);
        RDividerItemDecoration dividerItemDecoration = new RDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL, getContext().getResources().getDrawable(R.drawable.setting_item_divider));
        optionRecycler.addItemDecoration(dividerItemDecoration);
        // With no item animator, notifyItemRangeChanged redraws rows in place without change
        // animations.
        optionRecycler.setItemAnimator(null);

        optionRecycler.setOnTouchListener(new MRecyclerView.OnTouchDownListener() {

            @Override
            public void onTouchDown() {
                // A touch-down anywhere on the list closes any swiped-open row before the gesture
                // goes on.
                if (adapter != null && adapter.hasOpenSwipeLayouts()) {
                    adapter.closeAllSwipeLayouts();
                }
            }
        });

        optionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Subscriptions are recomputed only when scrolling stops, not on every scroll
                // frame; passing true twice first drops the previously subscribed set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.info(TAG, "recycleview滚动订阅");
                    updateSubscription(true, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll movement closes open swipe rows.
                adapter.closeAllSwipeLayouts();
            }
        });

        // Reaches checkPositionState only when logged in and fragmentVisible is already true,
        // which on first creation it is not.
        loadDataIfReady();
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    @OnClick(R.id.ll_empty)
    public void onEmptyViewClick() {
        ((MainActivity) getActivity()).selectNavTab(1);
    }

    @OnClick({R.id.tv_updown_ratio, R.id.tv_volume, R.id.m_action_bar_image})
    public void onClientEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_updown_ratio:
                toggleUpdownRatio();
                break;
            case R.id.tv_volume:
                toggleVolume();
                break;
            case R.id.m_action_bar_image:
                // The search icon opens contract search with ACTIVITY_FROM_PAGE set to 1.
                Intent intent = new Intent(getActivity(), SearchContractActivity.class);
                intent.putExtra("ACTIVITY_FROM_PAGE", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * 切换涨跌列的显示状态及标题文字.
     */
    private void toggleUpdownRatio() {
        // Status 0 becomes 1 with the ratio label; any other value goes back to 0 with the plain
        // label.
        if (sortState.status.get() == 0) {
            sortState.status.set(1);
            tvUpdown.setText(R.string.updown_ratio);
        } else {
            sortState.status.set(0);
            tvUpdown.setText(R.string.updown);
        }
    }

    /**
     * 切换成交量/持仓量列的显示状态及标题文字.
     */
    private void toggleVolume() {
        // Only mode 2 moves to 3 (open interest label); any other value is set to 2 with the
        // volume label.
        if (sortState.mode.get() == 2) {
            sortState.mode.set(3);
            tvVolume.setText(R.string.title_position_volume);
        } else {
            sortState.mode.set(2);
            tvVolume.setText(R.string.volume);
        }
    }


    @Override
    public void handleQuoteUpdateEvent(EventDispatch.QuoteUpdateEvent event) {
        // Holds the lock on optionalPositions while looping. Rows match on getInstrumentId against the
        // packet's InstrumentID.
        synchronized (optionalPositions) {
            for (int i = 0; i < optionalPositions.size(); i++) {

                InstrumentPosition position = optionalPositions.get(i);
                if (position.getInstrumentId().equals(event.value.InstrumentID)) {
                    // Every matching row is refreshed, not only the first, so an instrument listed
                    // twice updates in both rows.
                    position.refreshFromCalculator();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeLoginEvent(EventDispatch.TradingEvent event) {
        // On login, positions are rechecked only while the fragment shows; otherwise the next show
        // does it through loadDataIfReady.
        if (event.value.getType() == AccountEvent.TradingLogin) {    //登录更新持仓列表
            if (fragmentVisible) {
                checkPositionState();
            }
        } else if (event.value.getType() == AccountEvent.TradingLogout) {
            // Reset the same way onForceLogout does.
            positionReceived = false;
            if (optionalPositions == null || optionalPositions.isEmpty()) {
                return;
            }
            synchronized (optionalPositions) {
                // Walks backwards so removing index i does not shift rows still to be checked;
                // with [A held, B, C held] it removes C, then A, leaving [B].
                for (int i = optionalPositions.size() - 1; i >= 0; i--) {
                    if (optionalPositions.get(i).hasPosition) {
                        optionalPositions.remove(i);
                    }
                }
            }
            // Full refresh because rows can have been removed anywhere in the list.
            adapter.notifyDataSetChanged();
            if (positionViewModel != null) {
                // The observer set up in observeViewModel receives the reloaded list and rebuilds
                // rows and subscriptions.
                positionViewModel.refreshPositions();
            }
        }
    }

    @Override
    public void onForceLogout() {
        // Only the flag is reset; rows holding positions stay until a logout event or the next
        // view model update.
        positionReceived = false;
    }

    /**
     * ASYNC delivery runs this on an EventBus worker thread, hence the lock; rows match on the
     * instrument's real ID here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onQuoteUpdateEvent(EventDispatch.QuoteUpdateEvent event) {
        synchronized (optionalPositions) {
            for (int i = 0; i < optionalPositions.size(); i++) {
                InstrumentPosition position = optionalPositions.get(i);
                if (event.value.getInstrumentID().equals(position.instrument.getRealInstrumentID())) {
                    position.refreshFromCalculator();
                }
            }
        }
    }

    @Override
    public void onNewPositionEvent(EventDispatch.OrderEvent33 event) {  //新仓

    }

    @Override
    public void onPositionUpdate(EventDispatch.OrderEvent31 event) {   //修改持仓

    }

    @Override
    public void onPositionClose(EventDispatch.OrderEvent32 event) {   //平仓

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The one place the visibility flag changes.
        fragmentVisible = !hidden;
        if (!hidden) {
            // Adapter setup waits 300 ms after showing; the Handler binds to the main looper
            // because this callback runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAndRefreshAdapter();
                }
            }, 300);

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            loadDataIfReady();
            AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
        } else {
            Logger.info(TAG, "不可见的时候取消订阅");
            // Unsubscribes the rows currently visible without touching the previous set.
            updateSubscription(false, false);
            if (adapter != null) {
                adapter.dismissKeyBoard();
            }
        }

        // The wake lock is held only while the list is shown.
        if (hidden) {
            WakeLockManager.getInstance().release();
        } else {
            WakeLockManager.getInstance().acquire(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden, so setup happens only when this tab is
        // the one showing.
        if (!isHidden()) {
            Logger.info(TAG, "onResume并且可见");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAndRefreshAdapter();
                }
            }, 300);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            loadDataIfReady();
            AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
        }
    }

    private void loadDataIfReady() {
        // Needs both a logged-in session and a showing fragment; otherwise loading waits for a
        // later show or login event.
        if (TradeLoginService.getInstance().isSessionLoggedIn() && fragmentVisible) {
            checkPositionState();
        }
    }

    private void initAndRefreshAdapter() {
        // The first call builds the adapter over the shared list; later calls redraw rows 0 to
        // size-1 in place.
        if (adapter == null) {
            adapter = new OptionRecyclerAdapter(optionalPositions, sortState, this);
            optionRecycler.setAdapter(adapter);
        } else {
            adapter.notifyItemRangeChanged(0,  optionalPositions.size());
        }
        // Creates the view model and its observer once; on later runs it only requests a refresh.
        observeViewModel();
        updateEmptyState();
        fixRecyclerHeight();
    }

    /**
     * Same as initAndRefreshAdapter minus the view model step, since it is called from the
     * observer itself.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new OptionRecyclerAdapter(optionalPositions, sortState, this);
            optionRecycler.setAdapter(adapter);
        } else {
            adapter.notifyItemRangeChanged(0,  optionalPositions.size());
        }
        updateEmptyState();
        fixRecyclerHeight();
    }

    private void observeViewModel() {
        if (positionViewModel != null) {
            positionViewModel.refreshPositions();
            return;
        }
        // create() is called on the application factory directly, so no ViewModelStore keeps or
        // reuses the instance; this field is the cache.
        positionViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppUtils.getApplication())
                .create(OptionPagePositionViewModel.class);
        // With the fragment as LifecycleOwner, LiveData delivers only while the fragment is at
        // least STARTED and removes the observer when it is destroyed.
        positionViewModel.getPositions().observe(this, new Observer<List<InstrumentPosition>>() {
            @Override
            public void onChanged(@Nullable List<InstrumentPosition> positionBySides) {
                // Unsubscribes before the list is replaced, because updateSubscription reads the
                // visible rows out of optionalPositions.
                updateSubscription(false, false);
                Logger.info(TAG, "viewModel订阅 false positionBySides Size = " + positionBySides.size());
                synchronized (optionalPositions) {
                    // Cleared and refilled in place so the adapter, which holds this same list,
                    // sees the new rows.
                    optionalPositions.clear();
                    optionalPositions.addAll(positionBySides);
                }
                refreshAdapter();
                // Resubscribes 300 ms later, after the refreshed rows have had time to lay out,
                // since updateSubscription reads the visible range from the layout manager.
                optionRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateSubscription(true, false);
                    }
                }, 300);
                Logger.info(TAG, "viewModel订阅 true");
                Logger.verbose(TAG, "onViewModel received optional list data");
            }
        });
        // Initial request; the observer above handles the result.
        positionViewModel.refreshPositions();
    }

    private void fixRecyclerHeight() {
        // Pins the recycler to its current measured height; skipped while the height is 0, before
        // the first layout.
        if (optionRecycler.getHeight() != 0) {
            optionRecycler.getLayoutParams().height = optionRecycler.getHeight();
            optionRecycler.requestLayout();
        }
    }

    private void updateEmptyState() {
        // Only llListWarp's visibility decides whether to switch; the early returns skip redundant
        // visibility changes.
        if (optionalPositions.isEmpty()) {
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

    private void updateSubscription(boolean subscribe, boolean forceUnsubscribe) {
        try {
            // The old set is unsubscribed only when subscribing with forceUnsubscribe, as after a
            // scroll; other callers act on the visible rows alone.
            if (!subscribedInstruments.isEmpty() && subscribe && forceUnsubscribe) {
                InstrumentInfo[] unsubscribed = new InstrumentInfo[subscribedInstruments.size()];
                subscribedInstruments.toArray(unsubscribed);
                QuoteService.getInstance().subscribeInstruments(false, false, unsubscribed);
            }


            subscribedInstruments.clear();
            LinearLayoutManager layoutManager = (LinearLayoutManager) optionRecycler.getLayoutManager();
            final int first = layoutManager.findFirstVisibleItemPosition();
            // last is exclusive for subList: rows 3 to 7 visible gives first 3 and last 8.
            final int last = layoutManager.findLastVisibleItemPosition() + 1;

            // first is -1 when nothing is laid out, and the range can exceed a list shortened
            // since layout; both cases return with subscribedInstruments left empty.
            if (first < 0 || last > optionalPositions.size()) {
                return;
            }

            // subList is a view over optionalPositions, so the instruments are copied into
            // subscribedInstruments and an array before calling QuoteService.
            List<InstrumentPosition> visibleOptionals = optionalPositions.subList(first, last);

            for (int i = 0; i < visibleOptionals.size(); i++) {
                subscribedInstruments.add(visibleOptionals.get(i).instrument);
            }
            InstrumentInfo[] result = new InstrumentInfo[subscribedInstruments.size()];
            subscribedInstruments.toArray(result);
            QuoteService.getInstance().subscribeInstruments(subscribe, true, result);
        } catch (Exception e) {
            // Any exception, including a layout manager that is not a LinearLayoutManager, is
            // logged and not passed to the caller.
            Logger.error(TAG, "订阅出错 ", e);
        }
    }
}
