/*
 * Runs a futures trading screen built around one current instrument, a position list fed by a
 * shared view model, and three record lists (pending orders, orders, trades) that EventBus events
 * insert, update, replace or delete. Choosing an instrument goes through bindInstrument, which
 * matches it against the position list, fills a default volume, sets the order radio buttons and
 * subscribes its quotes. Two order panels, picked from a stored preference, share one pop-up
 * numeric keyboard that pushes the root view up so the tapped input stays visible. Quote
 * subscriptions follow visibility: onResume and onHiddenChanged subscribe or unsubscribe the
 * current instrument and every held one. The tab layout swaps one RecyclerView between four
 * adapters and queries order and trade data lazily.
 */
package com.test.iAppTrade.ui.transaction;

import unnamed.EventDispatch;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cydedor.db.bean.PriceSetting;
import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.custom.view.MonitorableHorizontalScrollView;
import com.test.iAppTrade.custom.view.OrderButton;
import com.test.iAppTrade.custom.view.RHRadioButton;
import com.test.iAppTrade.custom.view.ViewProducer;
import com.test.iAppTrade.custom.view.keyboard.KeyBoardWindow;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.AccountDetailPacket;
import com.test.iAppTrade.module.packets.response.BrokerInfo;
import com.test.iAppTrade.service.transaction.newhandle.BasePositionViewModel;
import com.test.iAppTrade.ui.base.BaseTransactionFragment;
import com.test.iAppTrade.ui.market.MarketDataActivity;
import com.test.iAppTrade.ui.transaction.adapter.OrderRecyclerViewAdapter;
import com.test.iAppTrade.ui.transaction.adapter.PositionRecyclerViewAdapter;
import com.test.iAppTrade.ui.transaction.adapter.TradeRecyclerViewAdapter;
import com.test.iAppTrade.ui.transaction.adapter.WithDrawRecyclerViewAdapter;
import com.test.iAppTrade.ui.user.cloudOrder.history.CloudOrderNotExecuteRecordActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.TradeTextUtils;
import unnamed.ConditionOrderType;
import unnamed.BindingUtil;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.InformationMgr;
import unnamed.TradeLoginService;
import unnamed.Logger;
import android.arch.lifecycle.Observer;
import unnamed.InstrumentPosition;
import unnamed.OrderRecord;
import unnamed.OrderRecord2;
import unnamed.TransactionManager;
import unnamed.NumberUtils;
import unnamed.QuoteMode;
import unnamed.AppUtils;
import unnamed.ValueUtils;
import unnamed.PrefsCache;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.AccountEvent;
import unnamed.TradeMainBinding;
import unnamed.TradeRecord;
import unnamed.TypedPayload;
import unnamed.SortMode;
import android.arch.lifecycle.ViewModelProvider;

/**
 * 交易页面
 */
public class TransactionFragment extends BaseTransactionFragment implements TabLayout.OnTabSelectedListener {
    private static final String TAG = "TransactionFragment";

    @BindView(R.id.rb_hedge)
    RadioButton rbHedge;
    @BindView(R.id.rb_Spe)
    RadioButton rbSpe;
    @BindView(R.id.rb_buy)
    RadioButton rbBuy;
    @BindView(R.id.rb_sell)
    RadioButton rbSell;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.rb_close)
    RadioButton rbClose;
    @BindView(R.id.rb_close_today)
    RHRadioButton rbCloseToday;
    @BindView(R.id.ll_close_order)
    OrderButton llCloseOrder;    //平仓按钮

    @BindView(R.id.tv_order)
    TextView tvOrder;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.tv_volume)
    public TextView tvVolume;

    @BindView(R.id.et_price)
    public TextView etPrice;
    @BindView(R.id.et_volume)
    public TextView etVolume;
    @BindView(R.id.ll_trade_panel_traditional)
    LinearLayout llTradePanelTraditional;
    @BindView(R.id.ll_trade_panel_three)
    LinearLayout llTradePanelThree;


    /**
     * The placeholder stands for "no instrument chosen". Code tests it with
     * InstrumentPosition.isOmitted rather than null.
     */
    private InstrumentPosition currentInstrument = InstrumentPosition.OMITTED;

    /**
     * A fresh instance made by AndroidViewModelFactory.create rather than one fetched through a
     * ViewModelProvider store; its positions LiveData is observed with this fragment as lifecycle
     * owner.
     */
    private BasePositionViewModel positionViewModel;

    /**
     * Created once by initPositionAdapter over the shared positions list. bindInstrument calls
     * resetOpenedItem on it, so it must exist before any instrument other than the placeholder is
     * bound.
     */
    private PositionRecyclerViewAdapter positionAdapter;

    /**
     * Set once an order query has been sent, or once an order insert or pending-order update event
     * arrives with the matching condition; requestOrderData skips its query while this is true,
     * and both logout paths reset it.
     */
    private boolean orderRequested = false;

    /**
     * Trade-side twin of orderRequested: requestTradeData queries only while it is false, an
     * unflagged trade insert sets it, and both logout paths clear it.
     */
    private boolean tradeRequested = false;
    private TradeMainBinding binding;

    /**
     * The adapter last attached to recyclerList by onTabSelected; comparing against it lets a
     * repeated selection of the same tab skip reattaching the adapter and resetting the horizontal
     * scroll.
     */
    private RecyclerView.Adapter currentAdapter;

    private OrderRecyclerViewAdapter orderAdapter;
    private TradeRecyclerViewAdapter tradeAdapter;
    private WithDrawRecyclerViewAdapter withDrawAdapter;

    /**
     * The three record lists are created in the init*Adapter methods and handed to their adapters
     * by reference, so each change to a list must be followed by a notify call on the matching
     * adapter.
     */
    private List<OrderRecord> orderList;
    private List<OrderRecord2> withDrawList;
    private List<TradeRecord> tradeList;

    private KeyBoardWindow keyBoardWindow;

    private boolean forceLogout = false;

    /**
     * Direction used when the traditional panel opens a position: true opens a buy, false a sell.
     * rb_buy and the radioTab1/radioTab7 pair write it.
     */
    private boolean buyChecked = true;

    /**
     * 持仓第一次加载
     */
    private boolean firstLoad = true;

    private Handler handler = new Handler();

    /**
     * Latest account snapshot, first read from TransactionManager and then replaced by
     * onAccountDetailEvent. It may stay null, which updateAccountDetail tolerates, and it is
     * passed unchanged to the account detail screen.
     */
    private AccountDetailPacket accountDetail;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so the bound views and positionAdapter exist by now. While no
        // instrument is chosen, binding the placeholder only sets the three button labels, because
        // bindInstrument returns early for it.
        super.onActivityCreated(savedInstanceState);

        AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);

        //根据设置获取交易面板类型
        updateTradePanelType();

        setCurrentInstrument(currentInstrument);

        updateViewVisibility();

        updateBrokerInfo();

    }

    @Override
    public View getCachedView() {
        // Inflates the data-binding layout without attaching it, then binds the ButterKnife fields
        // and click handlers to that same root, so @BindView fields and binding fields refer to
        // one view tree.
        binding = (TradeMainBinding) BindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), null, false);
        ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        //键盘监听
        setupKeyboard();
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the frequent notifyItemRangeChanged calls from position and quote
        // updates redraw rows in place instead of running change animations.
        binding.recyclerList.setItemAnimator(null);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.setting_item_divider));
        binding.recyclerList.addItemDecoration(dividerItemDecoration);

        //observe持仓
        observeViewModel();

        //初始化挂单列表
        initWithDrawAdapter();
        //初始化委托列表
        initOrderAdapter();
        //初始化成交列表
        initTradeAdapter();
        //设置tab监听
        binding.tabLayout.addOnTabSelectedListener(this);

        binding.setNavData(currentInstrument);

        // tabLabels has four entries, so the layout must declare at most four tabs. The custom
        // views have to be set before any tab is selected, because setTabHighlight and
        // setWithDrawIconVisibility look up children inside them. The record adapters were created
        // above for the same reason: selecting a tab attaches one of them and may request its
        // data.
        int tabCount = binding.tabLayout.getTabCount();
        String[] tabLabels = {"持仓", "挂单", "委托", "成交"};

        for (int i = 0; i < tabCount; i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_notice_tab, null);
            TextView tvTab = tabView.findViewById(R.id.tv_tab);
            tvTab.setText(tabLabels[i]);
            binding.tabLayout.getTabAt(i).setCustomView(tabView);
        }

        //默选中第一个
        binding.tabLayout.getTabAt(0).select();

        //账户详情获取：从内存取值，其EventBus事件更新在onAccountDetailEvent中
        accountDetail = TransactionManager.getInstance().getAccountDetail();
        // If TransactionManager has no snapshot yet, accountDetail is null and the labels keep
        // their layout text until an AccountDetailEvent arrives.
        updateAccountDetail();

        binding.tabScroll.setHandler(handler);
        binding.tabScroll.setListener(new MonitorableHorizontalScrollView.OnScrollStateChangeListener() {
            @Override
            public void onScrollStateChanged(MonitorableHorizontalScrollView.ScrollState scrollState) {
                // Only the position tab (index 0) shifts its rows by the horizontal scroll offset;
                // other tabs scroll without touching positionAdapter, and onTabSelected resets the
                // offset to zero when the position tab is shown again.
                int currentScrollX = binding.tabScroll.getScrollX();
                if (positionAdapter != null && binding.tabLayout.getSelectedTabPosition() == 0) {
                    positionAdapter.setItemWidthOffset(currentScrollX);
                }
            }
        });

        binding.navTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //标题点击跳转至交易账户列表
                startActivity(new Intent(getActivity(), RTradeAccountListActivity.class));
            }
        });


        //仅上期所和能源所的品种点击“平今”才有效，其他需给出提示
        rbCloseToday.setBeforeRadioButton(new RHRadioButton.ToggleInterceptor() {
            @Override
            public boolean interceptToggle() {
                // Returning true blocks the toggle and shows a toast, so close-today can be chosen
                // only for instruments flagged isYdToday; updateOrderButtons also checks it only
                // for such instruments.
                if (!currentInstrument.instrument.isYdToday) {
                    ToastManager.showErrorToast("平今选项仅限于上期所和能源所");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置数字键盘
     */
    private void setupKeyboard() {
        keyBoardWindow = new KeyBoardWindow(getContext(), false);

        keyBoardWindow.setIgnoreLimit(true);

        keyBoardWindow.setCallback(new KeyBoardWindow.KeyBoardListener() {
            // Price and volume inputs of both panels are highlighted in pairs (titleText with
            // labelEight, subtitleText with labelNine); each show callback marks one pair selected
            // and resets the other, so only one input looks active.
            @Override
            public void onPriceShown() {
                binding.titleText.setBackgroundResource(R.drawable.input_selected_background);
                binding.subtitleText.setBackgroundResource(R.drawable.transaction_input_background);

                binding.labelEight.setBackgroundResource(R.drawable.input_selected_background);
                binding.labelNine.setBackgroundResource(R.drawable.transaction_4_corner_uncheck);
            }

            @Override
            public void onVolumeShown() {
                binding.titleText.setBackgroundResource(R.drawable.transaction_input_background);
                binding.subtitleText.setBackgroundResource(R.drawable.input_selected_background);

                binding.labelEight.setBackgroundResource(R.drawable.transaction_4_corner_uncheck);
                binding.labelNine.setBackgroundResource(R.drawable.input_selected_background);
            }

            @Override
            public void onTickCountShown() {
                // Showing the tick-count mode is treated like a dismissal: all four inputs lose
                // their highlight and the root margin is restored.
                onDismissed();
            }

            @Override
            public void onDismissed() {
                binding.titleText.setBackgroundResource(R.drawable.transaction_input_background);
                binding.subtitleText.setBackgroundResource(R.drawable.transaction_input_background);
                binding.labelEight.setBackgroundResource(R.drawable.transaction_4_corner_uncheck);
                binding.labelNine.setBackgroundResource(R.drawable.transaction_4_corner_uncheck);
                // Undoes the negative top margin that scrollToFocusedView may have set, so the
                // page drops back once the keyboard is gone.
                restoreRootMargin();
            }

            @Override
            public void onTick() {
                // focusedView stays null until a price or volume input has been tapped, so ticks
                // before that do nothing.
                if (focusedView != null) {
                    scrollToFocusedView(focusedView);
                }
            }
        });
    }

    /**
     * The view kept visible above the keyboard: sellButton for the newer panel, labelEight or
     * labelNine for the traditional one. It is never cleared, so it keeps whatever the last tap
     * chose.
     */
    private View focusedView;

    //将屏幕滚动到指定View可见
    private void scrollToFocusedView(View focusedView) {
        // Needs an attached activity to measure the screen; when detached it returns and the
        // layout stays unchanged.
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        int realScreenHeight = AppUtils.getRealScreenHeight(activity);

        Rect rect = new Rect();
        focusedView.getGlobalVisibleRect(rect);

        int navBarHeight = DensityUtils.getNavBarHeight(CydedorApp.getInstance());
        // The threshold is the screen height minus the keyboard content and the navigation bar.
        // Example: screen 2000, keyboard 600, nav bar 100 give 1300; a view whose bottom is at
        // 1450 yields diff -150, so the parent gets a top margin of -150 and the page moves up 150
        // pixels. A view already above 1300 leaves the margin alone.
        if (rect.bottom > realScreenHeight - keyBoardWindow.getContentHeight() - navBarHeight) {
            int diff = (int) (realScreenHeight - keyBoardWindow.getContentHeight() - navBarHeight - rect.bottom);
            View rootView = (View) binding.getRoot().getParent();
            // The cast assumes the fragment root's parent lays it out with
            // LinearLayout.LayoutParams; restoreRootMargin makes the same assumption.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.setMargins(0, diff, 0, 0);
            rootView.requestLayout();
            Logger.verbose(TAG, String.format("onKeyboardAttachToWindow root layout LayoutParams parentName[%s]", rootView.getClass().getName()));
        }
    }

    //将屏幕回复到键盘弹出以前的状态
    private void restoreRootMargin() {
        View rootView = (View) binding.getRoot().getParent();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        // Zeros every margin, including the negative top one written by scrollToFocusedView, and
        // requests a new layout so the change shows.
        layoutParams.setMargins(0, 0, 0, 0);
        rootView.requestLayout();
    }

    /**
     * 监听Fragment隐藏显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown, reselecting the current tab fires onTabReselected, which reruns
        // onTabSelected and sends any order or trade query not yet requested. When hidden, the
        // current instrument's quotes are dropped and the keyboard closes. In both cases
        // subscribeAll then applies the same choice to every held instrument.
        if (!hidden) {
            updateTradePanelType();

            if (currentInstrument != null && !InstrumentPosition.isOmitted(currentInstrument)) {
                //交易页面沉浸式背景黑色
                AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);

                subscribeInstruments(true, currentInstrument.instrument);
                // The current instrument's calculator is put back into the QuoteMode.Prior price
                // mode each time the page becomes visible; onResume does the same.
                currentInstrument.avgCalculator.setOrderPriceType(QuoteMode.Prior);
            }

            //重新选中当前tab
            int tabSelectPosition = binding.tabLayout.getSelectedTabPosition();
            binding.tabLayout.getTabAt(tabSelectPosition).select();
            //更新服务器前置名称
            updateBrokerInfo();
            //加载数据
            loadDataIfNeeded();
        } else {
            subscribeInstruments(false, currentInstrument.instrument);
            if (keyBoardWindow.isShowing()) {
                keyBoardWindow.dismiss();
            }
        }
        subscribeAll(!hidden);
    }

    private void updateTradePanelType() {
        //根据设置选项中的交易界面显示样式，切换交易面板
        int systemSettingTradePanelType = PrefsCache.getDefault().getInt("KEY_TRADE_PANEL_TYPE", 2);

        //1是传统下单
        //其他是新交易下单
        llTradePanelTraditional.setVisibility(systemSettingTradePanelType == 1 ? View.VISIBLE : View.GONE);
        llTradePanelThree.setVisibility(systemSettingTradePanelType == 1 ? View.GONE : View.VISIBLE);
    }

    private void subscribeAll(boolean subscribe) {
        // The isEmpty check runs outside the lock; the instruments are then copied into an array
        // under the positions lock, so the subscribe call receives a snapshot that concurrent list
        // changes cannot alter.
        if (positions.isEmpty()) {
            return;
        }
        synchronized (positions) {
            InstrumentInfo[] instruments = new InstrumentInfo[positions.size()];
            int index = 0;
            for (InstrumentPosition position : positions) {
                instruments[index++] = position.instrument;
            }
            Logger.info(TAG, "全部订阅或取消订阅: " + subscribe);
            subscribeInstruments(subscribe, instruments);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, because a hidden fragment comes back through onHiddenChanged,
        // which repeats the same subscribe, refresh and load steps.
        if (!isHidden()) {

            //重新订阅当前交易合约
            if (currentInstrument != null && !InstrumentPosition.isOmitted(currentInstrument)) {
                subscribeInstruments(true, currentInstrument.instrument);
                currentInstrument.avgCalculator.setOrderPriceType(QuoteMode.Prior);
            }
            subscribeAll(true);
            updateViewVisibility();
            updateBrokerInfo();
            loadDataIfNeeded();
        }
    }

    /**
     * An empty order or trade list triggers a full query on every call, whatever orderRequested
     * and tradeRequested say; the fund query is sent on every call.
     */
    private void loadDataIfNeeded() {

        if (orderList.isEmpty()) {
            TransactionManager.getInstance().queryAllOrders();
        }

        if (tradeList.isEmpty()) {
            TransactionManager.getInstance().queryAllTrades();
        }

        TransactionManager.getInstance().queryAccountFund();
    }

    private void observeViewModel() {

        // 获取ViewModel
        positionViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppUtils.getApplication())
                .create(BasePositionViewModel.class);

        // observe the position changes
        positionViewModel.getPositions().observe(this, new Observer<List<InstrumentPosition>>() {
            @Override
            public void onChanged(@Nullable List<InstrumentPosition> positionList) {
                // update position adapter here
                Logger.info(TAG, "持仓更新viewmodel");
                // Order matters: the old instruments are unsubscribed before the list is replaced
                // and the new ones are subscribed after, so an instrument that left the list loses
                // its quote subscription.
                subscribeAll(false);
                positions.clear();
                positions.addAll(positionList);
                initPositionAdapter();
                if (binding.recyclerList.getAdapter() == positionAdapter) {
                    // The range covers one more than the number of positions because the adapter's
                    // header row sits ahead of the position rows.
                    positionAdapter.notifyItemRangeChanged(0, positions.size() + 1);
                }
                // refreshTradeList runs while firstLoad is still true on the first delivery, so
                // that one rebinding resets the order buttons; later deliveries rebind with topBar
                // true and keep the user's choices.
                refreshTradeList(true);
                firstLoad = false;
                subscribeAll(true);
                Logger.info(TAG, "received data from view model --> " + positionList.size() + " adapter ---> " + binding.recyclerList.getAdapter());
            }
        });

        positionViewModel.refreshPositions();

        // Returns at once if the observer has already created the adapter.
        initPositionAdapter();
    }

    /**
     * Rebinds the current instrument, or the first position when nothing is chosen. topBar is
     * !firstLoad, so only the first position delivery and the initial adapter setup close the
     * keyboard and reset the order buttons; the first argument is passed on as farAway.
     */
    private void refreshTradeList(boolean first) {
        InstrumentPosition item = currentInstrument;

        if (InstrumentPosition.isOmitted(item) && !positions.isEmpty()) {
            item = positions.get(0);
        }

        bindInstrument(item, !firstLoad, first);

        if (currentInstrument == null || positions.isEmpty()) {
            return;
        }

        if (currentInstrument.hasPosition) {
            positions.indexOf(currentInstrument);
        }
    }

    private void initPositionAdapter() {

        if (positionAdapter != null) {
            return;
        }

        // Assigned before refreshTradeList below, since bindInstrument calls resetOpenedItem on
        // it. The positions list is shared with the adapter, so later changes to it need matching
        // notify calls.
        positionAdapter = new PositionRecyclerViewAdapter(positions, this);
        // The header row comes ahead of the position rows, which is why onRealOneKeyTradeEvent
        // adds one to a position's index when scrolling to it.
        positionAdapter.setHeaderProducer(new ViewProducer() {
            @Override
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                return PositionRecyclerViewAdapter.PositionHeaderVH.inflate(parent);
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
                ((PositionRecyclerViewAdapter.PositionHeaderVH) viewHolder).bindViewHolder(viewHolder);
            }
        });
        refreshTradeList(false);
    }

    /**
     * 初始化挂单列表
     */
    private void initWithDrawAdapter() {
        withDrawList = new ArrayList<>();
        withDrawAdapter = new WithDrawRecyclerViewAdapter(withDrawList, this);
        withDrawAdapter.setHeaderProducer(new ViewProducer() {
            @Override
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                return WithDrawRecyclerViewAdapter.WithDrawHeadVH.inflate(parent);
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
                ((WithDrawRecyclerViewAdapter.WithDrawHeadVH) viewHolder).adjustColumnWidths();
            }
        });
    }

    private void initOrderAdapter() {
        orderList = new ArrayList<>();
        // The order adapter is built with the list alone, while the pending-order and position
        // adapters also receive this fragment.
        orderAdapter = new OrderRecyclerViewAdapter(orderList);
        orderAdapter.setHeaderProducer(new ViewProducer() {
            @Override
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                return OrderRecyclerViewAdapter.OrderHeadVH.createHeadViewHolder(parent);
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
                ((OrderRecyclerViewAdapter.OrderHeadVH) viewHolder).bindHeadWidths();
            }
        });
    }

    private void initTradeAdapter() {
        tradeList = new ArrayList<>();
        tradeAdapter = new TradeRecyclerViewAdapter(tradeList);

        tradeAdapter.setHeaderProducer(new ViewProducer() {
            @Override
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                return TradeRecyclerViewAdapter.TradeHeadVH.inflate(parent);
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
                ((TradeRecyclerViewAdapter.TradeHeadVH) viewHolder).adjustColumnWidths();
            }
        });
    }

    /**
     * 跳转至交易的合约
     */
    public synchronized void bindInstrument(InstrumentPosition item, boolean topBar, boolean farAway) {
        // topBar true keeps a showing keyboard open and leaves the order radio buttons untouched;
        // farAway true skips filling a held instrument's closable quantity. Both true set the
        // calculator's first-input flag.
        if (keyBoardWindow.isShowing() && !topBar) {
            keyBoardWindow.dismiss();
        }

        // For the placeholder only the three button labels change; currentInstrument, the
        // subscriptions and the title are left as they were.
        if (InstrumentPosition.isOmitted(item)) {
            binding.sellButton.setTypeText("多");
            binding.ordersButton.setTypeText("空");
            binding.buyButton.setTypeText("平");
            return;
        } else {
            binding.buyButton.setTypeText("平仓");

            // A main-contract entry is swapped for the instrument that InformationMgr finds by
            // exchange and rid. If that lookup fails, it is swapped for a fresh copy of the same
            // instrument. Either way the position flag is carried over.
            if (item.instrument.isMain()) {
                InstrumentInfo mainTarget = InformationMgr.getInstance().findInstrument(item.instrument.getExchangeID(), item.instrument.info.rid);
                //主力合约

                if (mainTarget != null) {
                    item = new InstrumentPosition(mainTarget, item.hasPosition);
                } else {
                    item = new InstrumentPosition(item.instrument, item.hasPosition);
                }
            }
        }

        // A held previous instrument keeps its quote subscription because subscribeAll covers held
        // instruments; an unheld one is dropped here, before the new instrument is subscribed at
        // the end.
        if (currentInstrument != null) {
            if (!currentInstrument.hasPosition) {
                subscribeInstruments(false, currentInstrument.instrument);
            }
        }
        //收起持仓列表展开项
        positionAdapter.resetOpenedItem();

        //查找持仓列表中是否存在对应的合约
        boolean found = false;

        // A held item matches the position with the same position key. Otherwise the first
        // position with the same instrument ID is taken, unless the item is held with a nonzero
        // total, which only a key match accepts. Example: an unheld pick of an instrument listed
        // as a long and a short position becomes the first of the two in list order.
        if (positions != null && !positions.isEmpty()) {
            for (InstrumentPosition position : positions) {
                if (item.hasPosition && position.getPositionKey().equals(item.getPositionKey())) {
                    currentInstrument = position;
                    found = true;
                    break;
                } else if ((item.hasPosition && item.getTotalPos() != 0) || !item.getInstrumentId().equals(position.getInstrumentId())) {
                    continue;
                } else {
                    currentInstrument = position;
                    found = true;
                    break;
                }
            }
        }

        // The first-input flag (the next key replaces the field) is set only when both topBar and
        // farAway are true. setCurrentInstrument passes false for both, so it always clears it.
        currentInstrument.avgCalculator.setFirstInput(topBar && farAway);

        // With no matching position the item itself becomes current, and the list scrolls back to
        // its top.
        if (!found) {
            currentInstrument = item;

            //滚动到列表顶部
            binding.recyclerList.getLayoutManager().scrollToPosition(0);
        }

        //设置标题
        if (InstrumentPosition.isOmitted(currentInstrument)) {
            binding.navTitle.setInstrumentNameText(getResources().getString(R.string.transaction)).setInstrumentIdText(ValueUtils.EMPTY);
        } else {
            // Name and ID come from item, which may be the swapped main-contract target, rather
            // than from the matched position.
            binding.navTitle.setInstrumentNameText(item.getInstrumentName()).setInstrumentIdText(item.getInstrumentId());
        }

        // A zero total while TransactionManager is suspended clears the pending, position and
        // long-side flags. From then on the branch below treats the instrument as unheld and fills
        // the default volume.
        if (currentInstrument.getTotalPos() == 0 && TransactionManager.getInstance().isSuspended()) {
            //无持仓，重置持仓状态
            currentInstrument.pendingFlag.set(false);
            currentInstrument.hasPosition = false;
            currentInstrument.isLongSide = false;
            Logger.infoSecond("bindTradeInstrument",
                    String.format("%s" + " getPos = 0 set IsLong = false , isPosition = false , isSelected = false isHandlePositionDetail=%s",
                            currentInstrument.getInstrumentId(), TransactionManager.getInstance().isSuspended()));
        }

        // pendingFlag marks the bound held position as the selected one; onPositionClose reads it
        // to decide whether to pick another position after removing it.
        if (currentInstrument.hasPosition) {
            currentInstrument.pendingFlag.set(true);

            if (!farAway) {
                //填入可平仓数量
                currentInstrument.avgCalculator.setVolumeText(currentInstrument.getCloseQty() + "");
            }
        } else {
            //合约规格
            PriceSetting priceSetting = InformationMgr.getInstance().getPriceSetting(currentInstrument.instrument.getExchangeID(), currentInstrument.instrument.getProductID());
            // An unheld instrument gets the default volume from its product's PriceSetting, or "1"
            // when none is found.
            currentInstrument.avgCalculator.setVolumeText(priceSetting == null ? "1" : String.valueOf(priceSetting.volume));
        }
        // The close button is enabled only when the bound instrument is held.
        binding.buyButton.setVEnable(currentInstrument.hasPosition);

        binding.setNavData(currentInstrument);
        keyBoardWindow.setKeyboardData(currentInstrument);
        if (!topBar) {
            // The radio buttons are reset only for a fresh binding; updateOrderTypeFromRadio below
            // then writes the radio tab state onto the new currentInstrument, so it must run after
            // the assignment above.
            updateOrderButtons(currentInstrument);
        }
        updateOrderTypeFromRadio();

        Logger.info(TAG, String.format("设置当前交易的合约=[%s]", currentInstrument.getInstrumentId()));
        subscribeInstruments(true, currentInstrument.instrument);

        updateViewVisibility();
    }

    /**
     * 设置当前交易合约
     */
    public void setCurrentInstrument(InstrumentPosition item) {
        // Passes false for both flags: a showing keyboard closes, the order buttons are reset, a
        // held instrument gets its closable quantity, and the first-input flag is cleared.
        bindInstrument(item, false, false);
    }

    private void updateOrderButtons(InstrumentPosition instrument) {
        //开平标题显示
        rbClose.setText(instrument.instrument.isYdToday ? R.string.btn_offset_close_yesterday : R.string.order_close);

        // Each setChecked that changes a bound radio button also runs
        // tradePanelTraditionalCheckedChanged, which writes the side, open/close and hedge codes
        // onto currentInstrument and closes the keyboard.
        rbBuy.setChecked(!instrument.hasPosition || !instrument.isLongSide);
        rbSell.setChecked(instrument.hasPosition && instrument.isLongSide);
        rbOpen.setChecked(!instrument.hasPosition);
        // Example for an isYdToday instrument held with 3 today: close-today is checked and close
        // is not; with 0 today, close is checked. Other held instruments always get plain close.
        rbClose.setChecked(instrument.hasPosition && (!instrument.instrument.isYdToday || instrument.getTotalTdPos() <= 0));
        rbCloseToday.setChecked(instrument.hasPosition && instrument.instrument.isYdToday && instrument.getTotalTdPos() > 0);
        //投机套保
        rbSpe.setChecked(instrument.getHedge() != 51);
        rbHedge.setChecked(instrument.getHedge() == 51);
    }

    private void updateOrderTypeFromRadio() {
        // Copies the radio tab state onto currentInstrument: radioTab6/2/3 set longSideCode
        // 48/49/51, radioTab1/7 set defaultSideCode 48/49 with buyChecked and the order button
        // colour, and radioTab4/5 set speculationHedgeCode 49/51. Unchecked tabs leave their field
        // alone, and a later tab wins if two in a group are checked.
        if (binding.radioTab6.isChecked()) {
            currentInstrument.longSideCode = 48;
        }
        if (binding.radioTab2.isChecked()) {
            currentInstrument.longSideCode = 49;
        }
        if (binding.radioTab3.isChecked()) {
            currentInstrument.longSideCode = 51;
        }

        if (binding.radioTab1.isChecked()) {
            currentInstrument.defaultSideCode = 48;
            buyChecked = true;
            tvOrder.setBackgroundResource(R.drawable.transaction_order_redbutton_selector);
        }
        if (binding.radioTab7.isChecked()) {
            currentInstrument.defaultSideCode = 49;
            buyChecked = false;
            tvOrder.setBackgroundResource(R.drawable.transaction_order_greenbutton_selector);

        }

        if (binding.radioTab4.isChecked()) {
            currentInstrument.speculationHedgeCode = 49;
            if (keyBoardWindow != null) {
                keyBoardWindow.setHedgeFlag(49);
            }
        }
        if (binding.radioTab5.isChecked()) {
            currentInstrument.speculationHedgeCode = 51;
            if (keyBoardWindow != null) {
                keyBoardWindow.setHedgeFlag(51);
            }
        }
    }

    private void updateViewVisibility() {
        // With no instrument chosen the icons are hidden; otherwise each icon follows a
        // TransactionManager lookup by the current instrument's ID. The condition-order and
        // terminate-order events call this again to keep them current.
        if (InstrumentPosition.isOmitted(currentInstrument)) {
            binding.navTitle.setConditionIconVisibility(View.GONE);
            binding.navTitle.setTerminateLossIconVisibility(View.GONE);
            binding.navTitle.setTerminateProfitIconVisibility(View.GONE);
        } else {
            TransactionManager submitter = TransactionManager.getInstance();
            binding.navTitle.setConditionIconVisibility(submitter.hasActiveConditionOrder(currentInstrument.getInstrumentId()) ? View.VISIBLE : View.GONE);
            binding.navTitle.setTerminateLossIconVisibility(submitter.hasOuterStopOrder(currentInstrument.getInstrumentId()) ? View.VISIBLE : View.GONE);
            binding.navTitle.setTerminateProfitIconVisibility(submitter.hasTakeProfitOrder(currentInstrument.getInstrumentId()) ? View.VISIBLE : View.GONE);
            binding.navTitle.setTerminateFloatIconVisibility(submitter.hasInnerStopOrder(currentInstrument.getInstrumentId()) ? View.VISIBLE : View.GONE);
        }
    }

    private void updateBrokerInfo() {
        TradeLoginService loginManager = TradeLoginService.getInstance();

        // While logged out the broker and subtitle areas are hidden and the title text is left
        // untouched.
        if (!loginManager.isLoggedIn()) {
            binding.navTitle.setSubtitleVisibility(View.GONE);
            binding.navTitle.setBrokerVisibility(View.GONE);
        } else {
            String brokerName = ValueUtils.EMPTY;
            BrokerInfo.BrokerFront front = InformationMgr.getInstance().getFront(loginManager.getLoginSession().getBrokerId());

            //兼容模拟账号
            if (loginManager.isSimAccountLoggedIn()) {
                brokerName = loginManager.getLoginSession().getBrokerName();
            } else {
                if (front != null && !TextUtils.isEmpty(front.getBrokerId()) && front.getBrokerId().equals("0125")) {
                    brokerName = "示例经纪";
                } else if (front == null) {
                    brokerName = loginManager.getLoginSession().getBrokerName();
                } else {
                    brokerName = front.getBrokerFrontShowName();
                }
            }

            //经纪商名称换行账户号
            String accountStr = String.format("%s\r\n%s", brokerName, loginManager.getLoginSession().getUserId());

            SpannableString itemTitleSpan = new SpannableString(accountStr);

            //自定义行内文字大小
            AbsoluteSizeSpan brokerNameSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(26.0f), false);
            // The broker name gets 26dp and everything after it 10dp. Example: broker "ABC" and
            // user "12345" make a 10-character string; the spans cover [0,3) and [4,10), so the
            // second starts at the newline of the "\r\n" separator.
            itemTitleSpan.setSpan(brokerNameSpan, 0, brokerName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan accountSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(10.0f), false);
            itemTitleSpan.setSpan(accountSpan, brokerName.length() + 1, itemTitleSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.navTitle.setText(itemTitleSpan);
            binding.navTitle.setSubtitleVisibility(View.VISIBLE);
            binding.navTitle.setBrokerVisibility(View.VISIBLE);

        }
    }

    @OnClick({R.id.ll_account, R.id.iv_settings, R.id.ll_market_data})
    public void titleClick(View view) {
        // While the keyboard is showing, a tap on these views only closes it and performs nothing
        // else.
        if (keyBoardWindow.isShowing()) {
            keyBoardWindow.dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_settings:
                //选择合约
                Intent intent = new Intent(getActivity(), SearchContractActivity.class);
                intent.putExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT", "SEARCH_FOR_BACK");
                intent.putExtra("ACTIVITY_FROM_PAGE", 3);
                // Request code 1 is the one onActivityResult checks before reading the chosen
                // instrument ID.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_market_data:
                //实时行情
                if (InstrumentPosition.isOmitted(currentInstrument)) {
                    // Market data needs a chosen instrument; with the placeholder the tap does
                    // nothing.
                    return;
                }
                Intent itMarketData = new Intent(new Intent(getActivity(), MarketDataActivity.class));
                // The instrument is passed as a single "instrumentID;exchangeID" string.
                itMarketData.putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT",
                        currentInstrument.instrument.getInstrumentID() + ";" + currentInstrument.instrument.getExchangeID());
                // 标记页面跳转
                itMarketData.putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 4);
                startActivity(itMarketData);

                break;
            case R.id.ll_account:
                //资金账户
                intent = new Intent(getActivity(), AccountDetailActivity.class);
                // accountDetail may still be null here when no snapshot has arrived.
                intent.putExtra("ACTIVITY_ACCOUNT_DETAIL", accountDetail);
                startActivity(intent);
                break;
        }
    }
    /**
     * 新交易确认平仓和下单
     */
    @OnClick({R.id.ll_close_order, R.id.et_price, R.id.et_volume, R.id.ll_long_order, R.id.ll_short_order})
    public void tradePanelThreeClick(View view) {
        // Price and volume taps skip the dismissal so they can switch the keyboard between modes;
        // any other tap closes a showing keyboard and is consumed.
        if (view.getId() != R.id.et_price && view.getId() != R.id.et_volume && keyBoardWindow.isShowing()) {
            keyBoardWindow.dismiss();
            return;
        }
        // traditionalPanel is false for every tap on this panel and set true only by the
        // traditional order button, so it records which panel placed the last order.
        traditionalPanel = false;
        boolean isExpired = InformationMgr.getInstance().isExpired(currentInstrument.getInstrumentId());

        switch (view.getId()) {
            case R.id.et_price:
                if (null == this.currentInstrument) {
                    return;
                }
                keyBoardWindow.setKeyboardData(currentInstrument);
                keyBoardWindow.showWithMode(SortMode.PRICE);
                // The newer panel keeps sellButton above the keyboard for both inputs.
                this.focusedView = binding.sellButton;
                break;

            case R.id.et_volume:
                if (null == this.currentInstrument) {
                    return;
                }
                keyBoardWindow.setKeyboardData(currentInstrument);
                keyBoardWindow.showWithMode(SortMode.VOLUME);
                this.focusedView = binding.sellButton;
                break;

            case R.id.ll_long_order:
                if (null == this.currentInstrument) {
                    return;
                }

                // Orders on an instrument that InformationMgr reports as expired are dropped
                // silently; the same check guards the short and close buttons.
                if (isExpired) {
                    return;
                }
                Logger.infoSecond(TAG, "多仓按钮");
                // The long button opens with direction true and the short button with false;
                // neither reads buyChecked.
                openPosition(true, currentInstrument);

                break;
            case R.id.ll_short_order:
                if (null == this.currentInstrument) {
                    return;
                }
                if (isExpired) {
                    return;
                }
                Logger.infoSecond(TAG, "空仓按钮");
                openPosition(false, currentInstrument);

                break;

            case R.id.ll_close_order:
                if (null == this.currentInstrument) {
                    return;
                }
                if (isExpired) {
                    return;
                }
                Logger.infoSecond(TAG, "平仓按钮");
                closePosition(currentInstrument);

                break;
        }
    }

    /**
     * 传统面板确认平仓和下单
     */
    @OnClick({R.id.tv_order, R.id.tv_price, R.id.tv_volume})
    public void tradePanelTraditionalClick(View view) {
        // Only the order button closes a showing keyboard and stops there; price and volume taps
        // switch the keyboard's mode instead.
        if (view.getId() == R.id.tv_order && keyBoardWindow.isShowing()) {
            keyBoardWindow.dismiss();
            return;
        }

        switch (view.getId()) {
            case R.id.tv_price:
                if (null == this.currentInstrument) {
                    return;
                }
                keyBoardWindow.setKeyboardData(currentInstrument);
                keyBoardWindow.showWithMode(SortMode.PRICE);
                // labelEight and labelNine are kept above the keyboard for price and volume,
                // matching the highlight pairs in the keyboard callbacks.
                this.focusedView = binding.labelEight;
                break;

            case R.id.tv_volume:
                if (null == this.currentInstrument) {
                    return;
                }
                keyBoardWindow.setKeyboardData(currentInstrument);
                keyBoardWindow.showWithMode(SortMode.VOLUME);
                this.focusedView = binding.labelNine;
                break;

            case R.id.tv_order:
                traditionalPanel = true;
                if (null == this.currentInstrument) {
                    return;
                }

                if (InformationMgr.getInstance().isExpired(currentInstrument.getInstrumentId())) {
                    return;
                }
                // 48 is the code that rb_open writes. Any other code (close or close-today) goes
                // through closePosition, and buyChecked decides the direction only for open.
                if (currentInstrument.longSideCode == 48) {
                    Logger.info(TAG, "传统键盘下单开仓");
                    openPosition(buyChecked, currentInstrument);

                } else {
                    Logger.info(TAG, "传统键盘下单平仓");
                    closePosition(currentInstrument);
                }


                break;
        }
    }

    /**
     * 传统交易面板买卖、开平仓逻辑和新横屏键盘统一设置
     */
    @OnCheckedChanged({R.id.rb_buy, R.id.rb_sell, R.id.rb_open, R.id.rb_close, R.id.rb_close_today, R.id.rb_Spe, R.id.rb_hedge})
    public void tradePanelTraditionalCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change closes the keyboard, including programmatic ones from updateOrderButtons.
        if (keyBoardWindow.isShowing()) {
            keyBoardWindow.dismiss();
        }
        switch (buttonView.getId()) {

            case R.id.rb_buy:
                tvOrder.setBackgroundResource(isChecked ? R.drawable.transaction_order_redbutton_selector : R.drawable.transaction_order_greenbutton_selector);
                buyChecked = isChecked;
                // Example: holding a long position and choosing buy means adding to it, so open is
                // forced and longSideCode becomes 48; holding short and choosing sell does the
                // same. rb_sell has no case, since the unchecked callback of rb_buy covers it.
                currentInstrument.defaultSideCode = buyChecked ? 48 : 49;
                if (currentInstrument.isLongSide && currentInstrument.defaultSideCode == 48 && currentInstrument.hasPosition) {
                    rbOpen.setChecked(true);
                    currentInstrument.longSideCode = 48;
                } else if (!currentInstrument.isLongSide && currentInstrument.defaultSideCode == 49 && currentInstrument.hasPosition) {
                    rbOpen.setChecked(true);
                    currentInstrument.longSideCode = 48;
                }
                break;
            case R.id.rb_open:
                if (isChecked) {
                    // Only the newly checked button writes its code: 48 for open, 49 for close, 51
                    // for close-today.
                    currentInstrument.longSideCode = 48;
                }
                break;
            case R.id.rb_close:
                if (isChecked) {
                    currentInstrument.longSideCode = 49;
                }
                break;
            case R.id.rb_close_today:
                if (isChecked) {
                    currentInstrument.longSideCode = 51;
                }
                break;

            case R.id.rb_Spe:
                //投机套保
                currentInstrument.speculationHedgeCode = isChecked ? 49 : 51;
                if (keyBoardWindow != null) {
                    keyBoardWindow.setHedgeFlag(currentInstrument.speculationHedgeCode);
                }
                break;
        }
    }

    /**
     * 点击条件单图标跳转未执行云条件单记录
     */
    @OnClick({R.id.icon_condition, R.id.icon_terminate_profit, R.id.icon_terminate_loss, R.id.icon_terminate_float})
    public void onIconFlagViewClick(View view) {
        // A showing keyboard is closed and the tap consumed, as on the title buttons.
        if (keyBoardWindow.isShowing()) {
            keyBoardWindow.dismiss();
            return;
        }

        Intent intent = new Intent(getActivity(), CloudOrderNotExecuteRecordActivity.class);
        // The condition icon opens the condition-price list with no page index; the three
        // terminate icons open the take-profit type at pages 0, 1 and 2 for loss, profit and
        // float.
        intent.putExtra("ACTIVITY_NOT_EXECUTE_CLOUD_ORDER", view.getId() == R.id.icon_condition
                ? ConditionOrderType.Condition_Price : ConditionOrderType.Terminate_Profit);

        switch (view.getId()) {
            //智能条件单入口
            case R.id.icon_condition:
                //默认是条件单页
                break;
            //预设止损
            case R.id.icon_terminate_loss:
                intent.putExtra("ACTIVITY_NOT_EXECUTE_PAGE_INDEX", 0);
                break;
            //预设止盈
            case R.id.icon_terminate_profit:
                intent.putExtra("ACTIVITY_NOT_EXECUTE_PAGE_INDEX", 1);
                break;
            //浮动止盈
            case R.id.icon_terminate_float:
                intent.putExtra("ACTIVITY_NOT_EXECUTE_PAGE_INDEX", 2);
                break;
        }

        startActivity(intent);
    }

    /**
     * 一键交易事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRealOneKeyTradeEvent(EventDispatch.OrderEvent16 payload) {
        // bindInstrument unsubscribes the previous instrument if it is unheld, then makes the
        // payload (or its matching position) current.
        setCurrentInstrument(payload.value);

        //有持仓时刷新持仓列表
        if (currentInstrument.hasPosition) {
            // The target row is the only one left expanded, and pendingFlag marks it as selected.
            positionAdapter.collapseOthers(-1);
            positionAdapter.resetOpenedItem();
            currentInstrument.expanded = true;
            currentInstrument.pendingFlag.set(true);

            // One is added because the header occupies row 0. Example: the position at index 2
            // scrolls to row 3; a position not in the list gives -1 + 1 = 0, the header.
            int position = positions.indexOf(currentInstrument) + 1;
            try {
                ((LinearLayoutManager) binding.recyclerList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            } catch (Exception e) {

            }
            positionAdapter.notifyItemRangeChanged(0, positionAdapter.getItemCount());
        }

        //移除粘性事件
        EventDispatch.OrderEvent16 stickyEvent = EventBus.getDefault().getStickyEvent(EventDispatch.OrderEvent16.class);
        if (stickyEvent != null) {
            // A sticky event is redelivered whenever a subscriber registers, so removing it keeps
            // the same one-key trade from being applied again when the fragment re-registers.
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    //监听账户详情更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountDetailEvent(EventDispatch.AccountDetailEvent event) {
        accountDetail = event.value;
        updateAccountDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionOrderUpateEvent(EventDispatch.TickEvent event) {
        updateViewVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTerminateOrderUpdateEvent(EventDispatch.ObjectWithIndexEvent event) {
        updateViewVisibility();
    }

    /**
     * 更新账户资金显示
     */
    private void updateAccountDetail() {
        if (accountDetail == null) {
            return;
        }
        // Balance and available funds are formatted with a 0.01 step.
        binding.labelThree.setText(NumberUtils.formatDecimal(Double.toString(accountDetail.balance), 0.01));
        binding.labelTwo.setText(NumberUtils.formatDecimal(Double.toString(accountDetail.avalable), 0.01));

        double balance = accountDetail.getBalance();
        Logger.info(TAG, "期货结算准备金= " + balance);
        // The margin ratio is cmargin / balance * 100. Example: cmargin 2500 and balance 10000
        // give 25.00%. A zero balance shows "--" instead of dividing, and a negative balance shows
        // a fixed 100.00%.
        if (accountDetail.getBalance() == 0) {
            binding.labelSix.setText("--");
        } else if (balance < 0) {
            binding.labelSix.setText("100.00%");
        } else {
            binding.labelSix
                    .setText(NumberUtils.formatDouble(accountDetail.getCmargin() / balance * 100, 0.01) + "%");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the instrument search started by titleClick with request code 1 is handled. The
        // result is wrapped as an unheld position, so bindInstrument switches to an existing
        // position of the same instrument when one is listed.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //查询返回交易
            String instrumentID = data.getStringExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT");
            InstrumentInfo found = InformationMgr.getInstance().findInstrument(instrumentID);
            //重新订阅
            InstrumentPosition item = new InstrumentPosition(found, false);
            setCurrentInstrument(item);
        }
    }

    @Override
    public synchronized void onNewPositionEvent(EventDispatch.OrderEvent33 payload) {
        // Inserts at the top without a duplicate check, unlike onPositionUpdate, then rebinds when
        // nothing was chosen or when the current instrument is an unheld entry of the same ID, so
        // the new held position replaces it.
        synchronized (positions) {
            positions.add(0, payload.value);
            positionAdapter.notifyItemInserted(0);
            positionAdapter.notifyItemRangeChanged(0, positions.size());
            positionAdapter.notifyDataSetChanged();
            if (InstrumentPosition.isOmitted(currentInstrument) && !positions.isEmpty()) {
                setCurrentInstrument(payload.value);
            } else {
                if (currentInstrument != null && !currentInstrument.hasPosition && currentInstrument.getInstrumentId().equals(payload.value.getInstrumentId())) {
                    setCurrentInstrument(payload.value);
                }
            }
        }
    }


    @Override
    public void onPositionUpdate(EventDispatch.OrderEvent31 payload) {
        synchronized (positions) {
            for (int i = 0; i < positions.size(); i++) {
                InstrumentPosition instrument = positions.get(i);

                String positionKey = payload.value.getPositionKey();
                // A position whose key is already listed ends the method at once: nothing is
                // inserted and the current instrument is not rebound.
                if (positionKey.equals(instrument.getPositionKey())) {
                    return;
                }
            }

            //new position, update list UI
            positions.add(0, payload.value);
            positionAdapter.notifyItemInserted(0);
            positionAdapter.notifyItemRangeChanged(0, positions.size());
        }

        // Same rebinding rule as onNewPositionEvent, applied outside the lock after a new position
        // was added.
        if (InstrumentPosition.isOmitted(currentInstrument) && !positions.isEmpty()) {
            setCurrentInstrument(payload.value);
        } else {
            if (currentInstrument != null && !currentInstrument.hasPosition && currentInstrument.getInstrumentId().equals(payload.value.getInstrumentId())) {
                setCurrentInstrument(payload.value);
            }
        }
    }

    @Override
    public synchronized void onPositionClose(EventDispatch.OrderEvent32 payload) {
        synchronized (positions) {

            //移除持仓列表合约
            boolean delayedSetPosition = false;
            for (int i = 0; i < positions.size(); i++) {
                InstrumentPosition item = positions.get(i);
                //持仓Key一致
                String positionKey = payload.value.getPositionKey();
                if (positionKey.equals(item.getPositionKey())) {
                    // pendingFlag tells whether the removed row was the selected one; only then is
                    // another position bound below.
                    delayedSetPosition = positions.get(i).pendingFlag.get();
                    positions.remove(i);
                    positionAdapter.notifyItemRemoved(i);
                    positionAdapter.notifyItemRangeChanged(i, positions.size() - i);
                    positionAdapter.notifyDataSetChanged();
                    break;
                }
            }

            // position ends at the first remaining entry of the same instrument, or at the last
            // index when none remains, or -1 for an empty list. Example: closing a selected long
            // of X from [X long, X short, Y] leaves [X short, Y] and selects X short.
            int position = -1;
            //持仓存在
            boolean found = false;
            //循环遍历持仓
            for (InstrumentPosition remaining : positions) {
                position++;
                //判断平仓后是否还存在该合约的持仓
                if (remaining.getInstrumentId().equals(payload.value.getInstrumentId())) {
                    found = true;
                    break;
                }
            }


            //现在没仓位了
            if (!found) {
                //持仓列表当前合约与平仓合约一致
                if (payload.value.getInstrumentId().equals(currentInstrument.getInstrumentId())) {
                    currentInstrument.hasPosition = false;
                    //禁用平仓按钮
                    binding.buyButton.setVEnable(false);
                } else {
                    //单独取消订阅
                    subscribeInstruments(false, payload.value.instrument);
                }
            }

            //移除的持仓处于选中状态时，重新设置当前交易合约
            if (delayedSetPosition) {
                // The bounds check covers the -1 left by an empty list.
                if ((position >= 0 && position < positions.size())) {
                    setCurrentInstrument(positions.get(position));
                }
            }
        }
    }

    /**
     * 监听交易数据事件，更新委托、成交、挂单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransactionDataEvent(EventDispatch.AddEvent payload) {

        // Dispatches on change type and payload kind: insert and update cover orders, trades and
        // pending orders, refresh replaces only the order or trade list, and delete removes only
        // pending orders; other combinations are ignored.
        switch (payload.value.getType()) {
            case INSERT:
                //插入
                if (payload.value.getPayload().getKind() == TypedPayload.Kind.ORDER) {
                    // An insert with a false flag marks the list as already requested, so
                    // selecting its tab later sends no extra query.
                    if (!payload.value.getPayload().getFlag()) {
                        orderRequested = true;
                    }
                    addOrder((OrderRecord) payload.value.getPayload().getValue());
                } else if (payload.value.getPayload().getKind() == TypedPayload.Kind.TRADE) {
                    if (!payload.value.getPayload().getFlag()) {
                        tradeRequested = true;
                    }
                    addTrade((TradeRecord) payload.value.getPayload().getValue());
                } else if (payload.value.getPayload().getKind() == TypedPayload.Kind.WITH_DRAW) {
                    addWithDraw((OrderRecord2) payload.value.getPayload().getValue());
                }
                break;
            case UPDATE:

                //更新
                if (payload.value.getPayload().getKind() == TypedPayload.Kind.ORDER) {
                    updateOrder((OrderRecord) payload.value.getPayload().getValue());
                } else if (payload.value.getPayload().getKind() == TypedPayload.Kind.TRADE) {
                    updateTrade((TradeRecord) payload.value.getPayload().getValue());
                } else if (payload.value.getPayload().getKind() == TypedPayload.Kind.WITH_DRAW) {
                    updateWithDraw((OrderRecord2) payload.value.getPayload().getValue());
                }
                break;
            case REFRESH:

                //刷新，全量插入数据
                if (payload.value.getPayload().getKind() == TypedPayload.Kind.TRADE) {
                    replaceTrades((List<TradeRecord>) payload.value.getPayload().getValue());
                } else if (payload.value.getPayload().getKind() == TypedPayload.Kind.ORDER) {
                    replaceOrders((List<OrderRecord>) payload.value.getPayload().getValue());
                }
                break;
            case DELETE:
                // 删除挂单
                if (payload.value.getPayload().getKind() == TypedPayload.Kind.WITH_DRAW) {
                    removeWithDraw((OrderRecord2) payload.value.getPayload().getValue());
                }
                break;
        }
    }

    private void addOrder(OrderRecord order) {
        // Entries with the same key are dropped before the new record is put at the top, so the
        // list stays newest first.
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getKey().equals(order.getKey())) {
                orderList.remove(i);
            }
        }
        orderList.add(0, order);
        orderAdapter.notifyItemInserted(0);
        orderAdapter.notifyItemRangeChanged(0, orderList.size());
    }

    private void replaceOrders(List<OrderRecord> orders) {
        orderList.clear();
        orderAdapter.notifyDataSetChanged();

        orderList.addAll(orders);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces a record with the same key in place; an unknown key is appended at the end rather
     * than put at the top as addOrder does.
     */
    private void updateOrder(OrderRecord order) {
        boolean updated = false;
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getKey().equals(order.getKey())) {
                orderList.set(i, order);
                orderAdapter.notifyItemChanged(i);
                orderAdapter.notifyItemRangeChanged(i, 1);
                updated = true;
                break;
            }
        }

        if (!updated) {
            orderList.add(order);
            orderAdapter.notifyItemInserted(orderList.size());
        }
    }

    /**
     * New trades go to the top without a duplicate check; updateTrade is the path that matches by
     * tradeId.
     */
    private void addTrade(TradeRecord trade) {
        tradeList.add(0, trade);
        tradeAdapter.notifyItemInserted(0);
        tradeAdapter.notifyItemRangeChanged(0, tradeList.size());
    }

    private void replaceTrades(List<TradeRecord> trades) {
        tradeList.clear();
        tradeList.addAll(trades);

        tradeAdapter.notifyDataSetChanged();
    }

    private void updateTrade(TradeRecord trade) {
        boolean updated = false;
        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).tradeId.equals(trade.tradeId)) {
                tradeList.set(i, trade);
                tradeAdapter.notifyItemChanged(i);
                tradeAdapter.notifyItemRangeChanged(i, 1);
                updated = true;
                break;
            }
        }

        if (!updated) {
            tradeList.add(trade);
            tradeAdapter.notifyItemInserted(tradeList.size());
        }
    }

    /**
     * 添加到挂单列表
     */
    private void addWithDraw(OrderRecord2 withDraw) {
        // A pending order whose orderKey is already listed is ignored; new ones are appended at
        // the end.
        for (int i = 0; i < withDrawList.size(); i++) {
            if (withDrawList.get(i).orderKey.equals(withDraw.orderKey)) {
                return;
            }
        }
        withDrawList.add(withDraw);
        withDrawAdapter.notifyItemInserted(withDrawList.size());
        withDrawAdapter.notifyItemRangeChanged(withDrawList.size(), 1);
        updateWithDrawVisibility();
    }

    /**
     * 更新挂单列表
     */
    private void updateWithDraw(OrderRecord2 withDraw) {
        boolean updated = false;
        for (int i = 0; i < withDrawList.size(); i++) {
            if (withDraw.orderKey.equals(withDrawList.get(i).orderKey)) {
                withDrawList.set(i, withDraw);
                withDrawAdapter.notifyItemChanged(i);
                withDrawAdapter.notifyItemRangeChanged(i, 1);
                updated = true;
                updateWithDrawVisibility();
                break;
            }
        }
        if (!updated) {
            withDrawList.add(withDraw);
            withDrawAdapter.notifyItemInserted(withDrawList.size());
            updateWithDrawVisibility();
        }
    }

    /**
     * 删除挂单列表
     */
    private void removeWithDraw(OrderRecord2 withDraw) {
        // Walking backwards lets remove(i) run without shifting entries not yet visited, so each
        // entry with the key is removed.
        for (int i = withDrawList.size() - 1; i >= 0; i--) {
            if (withDraw.orderKey.equals(withDrawList.get(i).orderKey)) {
                withDrawList.remove(i);
                withDrawAdapter.notifyItemRemoved(i);
                withDrawAdapter.notifyItemChanged(i, withDrawList.size());
            }
        }
        updateWithDrawVisibility();
    }

    /**
     * 监听清空挂单数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearWithDrawDateEvent(EventDispatch.ShortStringEvent event) {
        // Clears the pending orders and hides the tab's marker icon.
        withDrawList.clear();
        withDrawAdapter.notifyDataSetChanged();
        updateWithDrawVisibility();
        // Clearing pending orders also lifts TransactionManager's suspended state.
        TransactionManager.getInstance().setSuspended(false);
    }

    private void updateWithDrawVisibility() {
        //标签小图标
        setWithDrawIconVisibility(withDrawList.isEmpty() ? View.GONE : View.VISIBLE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithDrawUpdateEvent(EventDispatch.TradeRecordListEvent event) {
        // Redraws the pending list without changing it and marks orders as requested when the
        // event context is nonzero.
        withDrawAdapter.notifyDataSetChanged();
        if (!TradeTextUtils.ZeroCheck.isZero(event.context)) {
            orderRequested = true;
        }
        //标签小图标
        setWithDrawIconVisibility(withDrawList.isEmpty() ? View.GONE : View.VISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeAccountLogout(EventDispatch.TradingEvent event) {
        if (event.value.getType() == AccountEvent.TradingLogout) {
            Logger.info(TAG, "交易账号登出清除数据");

            // Resetting the request flags and positionReceived makes the next tab selection or
            // load query again from scratch.
            orderRequested = false;
            tradeRequested = false;
            positionReceived = false;
            synchronized (positions) {
                positions.clear();
            }

            withDrawList.clear();
            orderList.clear();
            tradeList.clear();
            positionAdapter.notifyDataSetChanged();
            withDrawAdapter.notifyDataSetChanged();
            orderAdapter.notifyDataSetChanged();
            tradeAdapter.notifyDataSetChanged();
            binding.labelThree.setText(ValueUtils.PLACEHOLDER);
            binding.labelTwo.setText(ValueUtils.PLACEHOLDER);

            binding.labelSix.setText(ValueUtils.PLACEHOLDER);

            // The placeholder is skipped; a real current instrument loses its held state so the
            // close button stays disabled until positions return.
            if (!InstrumentPosition.isOmitted(currentInstrument)) {
                currentInstrument.hasPosition = false;
                //禁用平仓按钮
                binding.buyButton.setVEnable(false);
            }

            TransactionManager.getInstance().setSuspended(false);
            setWithDrawIconVisibility(View.GONE);


        } else {
            // Only a successful trading login triggers fresh order and trade queries; other
            // account events are ignored.
            if (event.value.getType() == AccountEvent.TradingLogin && event.value.isSuccess()) {
                TransactionManager.getInstance().queryAllOrders();
                TransactionManager.getInstance().queryAllTrades();
            }
        }
    }

    @Override
    public void onForceLogout() {

        // Clears the same state as the logout event and also sets forceLogout.
        orderRequested = false;
        tradeRequested = false;
        positionReceived = false;
        forceLogout = true;
        synchronized (positions) {
            positions.clear();
        }

        withDrawList.clear();
        orderList.clear();
        tradeList.clear();
        positionAdapter.notifyDataSetChanged();
        withDrawAdapter.notifyDataSetChanged();
        orderAdapter.notifyDataSetChanged();
        tradeAdapter.notifyDataSetChanged();
        binding.labelThree.setText(ValueUtils.PLACEHOLDER);
        binding.labelTwo.setText(ValueUtils.PLACEHOLDER);

        binding.labelSix.setText(ValueUtils.PLACEHOLDER);

        if (!InstrumentPosition.isOmitted(currentInstrument)) {
            currentInstrument.hasPosition = false;
            //禁用平仓按钮
            binding.buyButton.setVEnable(false);
        }
        TransactionManager.getInstance().setSuspended(false);
        setWithDrawIconVisibility(View.GONE);
        Logger.info(TAG, "强制登出清除数据");
    }

    private void setWithDrawIconVisibility(int visibility) {
        // Tab 1 is the pending-order tab, and its custom view from onViewCreated must already be
        // set.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(1);

        ImageView ivIcon = (ImageView) tab.getCustomView().findViewById(R.id.iv_notice);

        Glide.with(this).
                load(R.drawable.transaction_with_draw_icon).
                into(ivIcon);

        ivIcon.setVisibility(visibility);
    }

    /**
     * 监听行情更新
     */
    @Override
    public void handleQuoteUpdateEvent(EventDispatch.QuoteUpdateEvent payload) {

        // update current viewing instrument
        //当前使用的合约ID与请求到的合约ID相同
        if (payload.value.getRealInstrumentID().equals(currentInstrument.instrument.getRealInstrumentID())) {

            currentInstrument.refreshFromCalculator();
        }

        // and positions list
        synchronized (positions) {
            for (int i = 0; i < positions.size(); i++) {
                InstrumentPosition position = positions.get(i);
                if (position.instrument.getRealInstrumentID().equals(payload.value.getRealInstrumentID())) {

                    position.refreshFromCalculator();
                }
            }
        }
    }

    /**
     * tablayout的代理事件
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTabHighlight(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselection reruns selection, which re-sends any order or trade query not yet requested.
        onTabSelected(tab);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A showing keyboard is closed and the switch abandoned, so the previous adapter stays
        // attached and no highlight changes.
        if (keyBoardWindow != null && keyBoardWindow.isShowing()) {
            keyBoardWindow.dismiss();
            return;
        }
        switch (tab.getPosition()) {
            //持仓
            case 0:
                Logger.infoSecond(TAG, "交易页面点击了=持仓tab");
                checkPositionState();

                // Selecting the tab already shown stops here, after its data check, so the list is
                // not reattached and keeps its scroll position.
                if (currentAdapter == positionAdapter) {
                    return;
                }
                //重置横向滚动位置
                binding.tabScroll.scrollTo(0, 0);
                positionAdapter.setItemWidthOffset(0);

                currentAdapter = positionAdapter;
                break;
            //挂单
            case 1:
                Logger.infoSecond(TAG, "交易页面点击了=挂单tab");

                requestOrderData();

                if (currentAdapter == withDrawAdapter) {
                    return;
                }
                //重置横向滚动位置
                binding.tabScroll.scrollTo(0, 0);
                currentAdapter = withDrawAdapter;
                break;
            //委托tab
            case 2:
                Logger.infoSecond(TAG, "交易页面点击了=委托tab");

                requestOrderData();
                if (currentAdapter == orderAdapter) {
                    return;
                }

                //重置横向滚动位置
                binding.tabScroll.scrollTo(0, 0);

                currentAdapter = orderAdapter;
                break;
            //成交
            case 3:
                Logger.infoSecond(TAG, "交易页面点击了=成交tab");

                requestTradeData();

                if (currentAdapter == tradeAdapter) {
                    return;
                }
                //重置横向滚动位置
                binding.tabScroll.scrollTo(0, 0);

                currentAdapter = tradeAdapter;
                break;
            default:
                return;
        }
        // Attaching the adapter swaps the list content; the highlight is applied only after a real
        // switch.
        binding.recyclerList.setAdapter(currentAdapter);
        setTabHighlight(tab, true);
    }

    private void setTabHighlight(TabLayout.Tab tab, boolean hightlight) {
        TextView tvTab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        ImageView ivTab = (ImageView) tab.getCustomView().findViewById(R.id.ig_subscript);
        if (hightlight) {
            tvTab.getPaint().setFakeBoldText(true);
            ivTab.setVisibility(View.VISIBLE);
        } else {
            tvTab.getPaint().setFakeBoldText(false);
            ivTab.setVisibility(View.GONE);
        }
    }

    private void requestOrderData() {
        // Sends the full order query only once until a logout clears orderRequested; the pending
        // and order tabs share this flag.
        if (!orderRequested) {
            orderRequested = true;
            TransactionManager.getInstance().queryAllOrders();
        }
    }

    private void requestTradeData() {
        if (!tradeRequested) {
            tradeRequested = true;
            TransactionManager.getInstance().queryAllTrades();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction;
    }

    @Override
    public boolean isViewCached() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSelected() {
        // dismiss keyboard if showing
        if (keyBoardWindow != null && keyBoardWindow.isShowing()) {
            keyBoardWindow.dismiss();
            return true;
        }
        return false;
    }

    public KeyBoardWindow getKeyBoardWindow() {
        return keyBoardWindow;
    }
}
