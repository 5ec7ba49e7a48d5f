/*
 * Shows a watch list of instrument rows in a recycler view and keeps live quote subscriptions
 * limited to the rows on screen. Row data comes from a position view model: each update replaces
 * optionList, redraws the adapter, and after a short delay subscribes quotes for the visible
 * slice. That slice is resubscribed whenever scrolling stops and unsubscribed when the fragment is
 * hidden. Quote events recalculate matching rows in place, a trading logout drops rows that hold a
 * position, and header taps flip display settings in an object handed to the adapter. The shown
 * flag, set on hide/show changes, gates position checks.
 */
package com.alnevex.www.ui.optional;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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

import com.alnevex.www.R;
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

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AccountEvent;
import unnamed.AppUtils;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.InstrumentPosition;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.ObservableStatus;
import unnamed.QuoteManager;
import unnamed.RecyclerViewUtils;
import unnamed.TradeLoginService;
import unnamed.WakeLockManager;

public class OptionalAlnevexFragment extends BaseTransactionFragment {
    @BindView(R.id.option_recycler)
    MRecyclerView optionRecycler;
    /**
     * Created lazily by the first refreshList or refreshAdapter call, so it is null until then.
     */
    private OptionRecyclerListAdapter optionAdapter;
    /**
     * Created on the first subscribePositions call; its observer is registered only at that
     * moment.
     */
    private OptionPagePositionViewModel positionViewModel;
    /**
     * Rows given to the adapter; the view model observer replaces its whole contents, and several
     * readers and writers lock on it.
     */
    private List<InstrumentPosition> optionList = new ArrayList<>();
    /**
     * Display settings passed to the adapter; toggleUpdown flips its status and toggleVolume flips
     * its mode.
     */
    private ObservableStatus viewSettings = new ObservableStatus();

    @BindView(R.id.tv_updown_ratio)
    TextView tvUpdown;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.rl_root)
    RelativeLayout emptyRoot;
    @BindView(R.id.ll_empty)
    LinearLayout emptyView;
    /**
     * True only while the fragment is not hidden; it is written only in onHiddenChanged, so it
     * stays false until the first hide/show change.
     */
    private boolean shown = false;
    @BindView(R.id.optional_toolbar)
    Toolbar toolbar;

    @BindView(R.id.m_action_bar_title)
    TextView actionBarTitle;
    @BindView(R.id.m_action_bar_image)
    ImageView actionBarImage;
    @BindView(R.id.ll_list_warp)
    LinearLayout llListWarp;


    /**
     * Instruments whose quotes were last requested for the visible rows; rebuilt from scratch on
     * every updateVisibleSubscription call.
     */
    private List<InstrumentInfo> subscribedInstruments = new ArrayList<>(10);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional_alnevex;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The check is needed because onResume and onHiddenChanged also register, and EventBus
        // throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        actionBarTitle.setText("");
        actionBarImage.setImageResource(R.drawable.search_icon);
        AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        optionRecycler.setLayoutManager(linearLayoutManager);
        RecyclerViewUtils.setOverScrollMode(optionRecycler, View.OVER_SCROLL_ALWAYS);
        RDividerItemDecoration divider = new RDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getContext().getResources().getDrawable(R.drawable.setting_item_divider));
        optionRecycler.addItemDecoration(divider);

        // With no item animator, the full-range change notifications rebind rows without change
        // animations.
        optionRecycler.setItemAnimator(null);
        optionRecycler.setOnTouchListener(new MRecyclerView.OnTouchDownListener() {
            @Override
            public void onTouchDown() {
                if (optionAdapter != null && optionAdapter.hasOpenSwipeLayouts()) {
                    optionAdapter.closeSwipeLayouts();
                }
            }
        });

        // When scrolling settles, the previous visible set is unsubscribed and the newly visible
        // rows are subscribed; any scroll movement closes open swipe rows.
        optionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.info("OptionFragment", "recycleview滚动订阅");
                    // 订阅可见item行情
                    updateVisibleSubscription(true, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                optionAdapter.closeSwipeLayouts();
            }
        });
        // On first creation this does nothing unless shown is already true and the session is
        // logged in.
        subscribeIfVisible();

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }


    /**
     * Casts the host to MainActivity, so the fragment must be attached to that activity.
     */
    @OnClick({R.id.ll_empty})
    public void onEmptyViewClick() {
        ((MainActivity) getActivity()).selectNavTab(2);
    }

    /**
     * One handler serves both header labels and the search icon, branching on the clicked view's
     * id.
     */
    @OnClick({R.id.tv_updown_ratio, R.id.tv_volume, R.id.m_action_bar_image})
    public void onClientEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_updown_ratio:
                toggleUpdown();
                break;
            case R.id.tv_volume:
                toggleVolume();
                break;
            case R.id.m_action_bar_image:
                Intent intent = new Intent(getActivity(), SearchContractActivity.class);
                intent.putExtra("ACTIVITY_FROM_PAGE", 1);
                startActivity(intent);
                break;
        }
    }


    private void toggleUpdown() {
        // Status 0 becomes 1 with the ratio label; any other value becomes 0 with the plain label.
        if (viewSettings.status.get() == 0) {
            viewSettings.status.set(1);
            tvUpdown.setText(R.string.updown_ratio);
        } else {
            viewSettings.status.set(0);
            tvUpdown.setText(R.string.updown);
        }
    }

    private void toggleVolume() {
        // Mode 2 becomes 3 with the position-volume label; any other value, including one never
        // set, becomes 2.
        if (viewSettings.mode.get() == 2) {
            viewSettings.mode.set(3);
            tvVolume.setText(R.string.title_position_volume);
        } else {
            viewSettings.mode.set(2);
            tvVolume.setText(R.string.volume);
        }

    }

    @Override
    public void handleQuoteUpdateEvent(EventDispatch.QuoteUpdateEvent event) {
        // Matches rows by instrument id against the packet's InstrumentID; the lock keeps the view
        // model observer from swapping rows during the loop.
        synchronized (optionList) {
            for (int i = 0; i < optionList.size(); i++) {
                InstrumentPosition item = optionList.get(i);
                if (item.getInstrumentId().equals(event.value.InstrumentID)) {
                    item.refreshFromCalculator();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeLoginEvent(EventDispatch.TradingEvent event) {
        // Login rechecks positions only while the fragment is shown.
        if (event.value.getType() == AccountEvent.TradingLogin) {
            if (shown) {
                checkPositionState();
            }
        } else if (event.value.getType() == AccountEvent.TradingLogout) {
            // Logout clears positionReceived and removes every row with hasPosition. The loop
            // walks from the end so a removal never shifts an index not yet visited: rows [a(pos),
            // b, c(pos)] lose c at i=2, keep b at i=1, lose a at i=0, leaving [b].
            positionReceived = false;
            if (optionList == null || optionList.isEmpty()) return;
            synchronized (optionList) {
                for (int i = optionList.size() - 1; i >= 0; i--) {
                    InstrumentPosition position = optionList.get(i);
                    if (position.hasPosition) {
                        optionList.remove(i);
                    }
                }
            }
            optionAdapter.notifyDataSetChanged();
            // After the rows are pruned, the view model is asked to resubscribe positions, if it
            // exists.
            if (positionViewModel != null) positionViewModel.subscribePositions();
        }
    }

    @Override
    public void onForceLogout() {
        // Resets the same flag as a trading logout, but keeps the rows.
        positionReceived = false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteUpdateEvent(EventDispatch.QuoteUpdateEvent event) {
        // Delivered on the main thread; matches on the real instrument id, unlike
        // handleQuoteUpdateEvent, and does not take the list lock.
        for (int i = 0; i < optionList.size(); i++) {
            InstrumentPosition item = optionList.get(i);
            if (event.value.getRealInstrumentID().equals(item.instrument.getRealInstrumentID())) {
                item.refreshFromCalculator();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.shown = !hidden;
        if (!hidden) {
            Logger.infoSecond("页面跳转", "onHiddenChange 自选页面显示");
            // The list refresh is posted 300 ms later on a Handler for the current thread, so it
            // runs after this callback returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshList();
                }
            }, 300);

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            subscribeIfVisible();
            AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
        } else {
            // Hiding unsubscribes the rows currently on screen, with clearOld false so no earlier
            // set is dropped first, and closes the adapter's keyboard.
            Logger.info("OptionFragment", "不可见的时候取消订阅");
            updateVisibleSubscription(false, false);
            if (optionAdapter != null) {
                optionAdapter.dismissKeyBoard();
            }
        }
        // The wake lock is held while the page is shown and released when it is hidden.
        if (!hidden) {
            WakeLockManager.getInstance().acquire(getActivity());
        } else {
            WakeLockManager.getInstance().release();
        }
    }

    /**
     * Position order events leave the list untouched; rows change only through the view model
     * observer, logout handling and removeOption.
     */
    @Override
    public void onNewPositionEvent(EventDispatch.OrderEvent33 response) {

    }

    @Override
    public void onPositionClose(EventDispatch.OrderEvent32 event) {

    }

    @Override
    public void onPositionUpdate(EventDispatch.OrderEvent31 event) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Repeats the show path of onHiddenChanged, but neither sets shown nor touches the wake
        // lock.
        if (!isHidden()) {
            Logger.info("OptionFragment", "onResume并且可见");
            Logger.infoSecond("页面跳转", "onResume 自选页面可见");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshList();
                }
            }, 300);


            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            subscribeIfVisible();
            AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
        }
    }


    private void subscribeIfVisible() {
        // Both a logged-in trade session and a shown page are required before positions are
        // checked.
        if (TradeLoginService.getInstance().isSessionLoggedIn() && shown) {
            checkPositionState();
        }
    }

    /**
     * Differs from refreshAdapter only by also requesting positions from the view model.
     */
    private void refreshList() {
        if (optionAdapter == null) {
            optionAdapter = new OptionRecyclerListAdapter(optionList, viewSettings, this);
            optionRecycler.setAdapter(optionAdapter);
        } else {
            // Rebinds every current row in place instead of resetting the adapter.
            optionAdapter.notifyItemRangeChanged(0, optionList.size());
        }
        subscribePositions();
        updateEmptyState();
        fitRecyclerHeight();
    }

    /**
     * Used by the view model observer, so handling an update never calls refreshPositions again.
     */
    private void refreshAdapter() {
        if (optionAdapter == null) {
            optionAdapter = new OptionRecyclerListAdapter(optionList, viewSettings, this);
            optionRecycler.setAdapter(optionAdapter);
        } else {
            optionAdapter.notifyItemRangeChanged(0, optionList.size());
        }
        updateEmptyState();
        fitRecyclerHeight();
    }

    private void subscribePositions() {
        if (positionViewModel == null) {
            // AndroidViewModelFactory.create builds a fresh instance directly; the field keeps it
            // for later calls.
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(AppUtils.getApplication());
            positionViewModel =
                    factory.create(OptionPagePositionViewModel.class);
            // Observed with the fragment as lifecycle owner, so updates arrive only while the
            // fragment is started.
            positionViewModel.getPositions().observe(this, new Observer<List<InstrumentPosition>>() {
                @Override
                public void onChanged(@Nullable List<InstrumentPosition> positionBySides) {

                    // The ids of all incoming rows, not just the visible ones, go to
                    // InformationMgr.
                    List<String> idList = new ArrayList<>();
                    for (int i = 0; i < positionBySides.size(); i++) {
                        idList.add(positionBySides.get(i).getInstrumentId());
                    }
                    InformationMgr.getInstance().setSubscribeIds(idList);
                    idList.clear();
                    // Unsubscribes the rows visible under the old list before that list is
                    // replaced.
                    updateVisibleSubscription(false, false);

                    Logger.info("OptionFragment", "viewModel订阅 false positionBySides Size = " + positionBySides.size());

                    // The swap happens under the lock that handleQuoteUpdateEvent also takes.
                    synchronized (optionList) {
                        optionList.clear();
                        optionList.addAll(positionBySides);
                    }
                    Logger.infoSecond("OptionFragment", "subscribePositionData positionBySides=" + JsonUtils.toJson(positionBySides));
                    Logger.infoSecond("OptionFragment", "subscribePositionData optionList=" + JsonUtils.toJson(optionList));
                    refreshAdapter();
                    // The visible range is read 300 ms later, after the new rows are laid out;
                    // clearOld is false because the old set was already unsubscribed above.
                    optionRecycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateVisibleSubscription(true, false);
                        }
                    }, 300);
                    Logger.info("OptionFragment", "viewModel订阅 true");
                    Logger.verbose("OptionFragment", "onViewModel received optional list data");
                }
            });
        }
        // Every call, including the one that creates the view model, asks it for fresh positions.
        positionViewModel.refreshPositions();
    }

    // 将recyclerview高度固定为当前高度
    private void fitRecyclerHeight() {
        // A height of 0 means the list is not laid out yet, so nothing is pinned. Once pinned, say
        // at 1200 px, later row changes no longer resize the list.
        if (optionRecycler.getHeight() != 0) {
            optionRecycler.getLayoutParams().height = optionRecycler.getHeight();
            optionRecycler.requestLayout();
        }
    }

    // 更新空页面状态
    private void updateEmptyState() {
        if (optionList.isEmpty()) {
            // Each branch returns early when llListWarp already matches the list state; otherwise
            // emptyRoot and llListWarp are switched to opposite visibilities.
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

    /**
     * subscribe and clearOld true: drop the previous set, then subscribe the visible rows.
     * subscribe true, clearOld false: subscribe only. subscribe false: unsubscribe the rows
     * visible now. The set is cleared before the range check, so it ends empty when no rows are
     * visible.
     */
    private void updateVisibleSubscription(boolean subscribe, boolean clearOld) {
        try {
            if (!subscribedInstruments.isEmpty() && subscribe && clearOld) {
                InstrumentInfo[] target = new InstrumentInfo[subscribedInstruments.size()];
                subscribedInstruments.toArray(target);
                QuoteManager.getInstance().unsubscribe(target);
            }
            subscribedInstruments.clear();
            LinearLayoutManager layoutManager = (LinearLayoutManager) optionRecycler.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Adding 1 turns the last visible position into subList's exclusive end. With first 2
            // and last 6, subList(2, 7) yields five rows. With no visible rows, first is -1 and
            // the method returns.
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 1;
            // 第一个可见item位置小于0，或最后一个位置大于list.size()就直接返回
            if (firstVisibleItemPosition < 0 || lastVisibleItemPosition > optionList.size()) return;
            // 截取可见区域的数据列表
            final List<InstrumentPosition> positionList = optionList.subList(
                    firstVisibleItemPosition, lastVisibleItemPosition);
            for (int i = 0; i < positionList.size(); i++) {
                subscribedInstruments.add(positionList.get(i).instrument);
            }
            if (subscribe) {
                QuoteManager.getInstance().subscribe(subscribedInstruments);
            } else {
                QuoteManager.getInstance().unsubscribe(subscribedInstruments);
            }
        } catch (Exception e) {
            Logger.error("OptionFragment", "订阅出错 ", e);
        }
    }

    /**
     * Removes only the first row with the same instrument id and no position; rows with
     * hasPosition are skipped. Removing index 1 of 5 rows leaves 4, so notifyItemRangeChanged(1,
     * 3) rebinds the shifted rows.
     */
    public void removeOption(InstrumentPosition position) {
        for (int i = 0; i < optionList.size(); i++) {
            InstrumentPosition item = optionList.get(i);
            if (item.hasPosition) continue;
            if (position.getInstrumentId().equals(item.getInstrumentId())) {
                optionList.remove(i);
                InformationMgr.getInstance().removeOptional(
                        position.instrument.getExchangeID(),
                        position.instrument.getProductID(),
                        position.instrument.getInstrumentID());
                optionAdapter.notifyItemRemoved(i);
                optionAdapter.notifyItemRangeChanged(i, optionList.size() - i);
                break;
            }
        }
        // The empty state is rechecked even when no row matched.
        updateEmptyState();
    }

    @Override
    public boolean isSelected() {
        if (optionAdapter != null) {
            if (optionAdapter.isKeyBoardShowing()) {
                optionAdapter.dismissKeyBoard();
                return true;
            }
        }
        return false;
    }
}
