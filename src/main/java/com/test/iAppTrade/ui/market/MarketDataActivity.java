/*
 * Shows live market data for one instrument, with a page for each tab (a minute chart, K-line
 * charts, handicap and detail), a separate "more" K-line chart at a frequency picked in a dialog,
 * and vertical swipes that step to the previous or next instrument. onActivityCreate reads the
 * intent, and loadInstruments builds the list that swipes walk and the tab fragments; selectTab
 * and switchPage then show one fragment at a time inside layout_container. Every page change runs
 * through switchPage. It hides the previous fragment, drops the chart subscription of the tab
 * being left, subscribes quotes for the shown instrument and reloads the fragment. State shared
 * across these paths is currentInstrument, position, currentFragment, currentTab, kChartFragment
 * and freqIndex. A swipe drops the old instrument's quote and chart subscriptions, moves position
 * with wraparound, subscribes the new instrument and plays a slide animation.
 */
package com.test.iAppTrade.ui.market;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Outline;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fsh.indicator.NavigationIndicator;
import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.custom.view.RHScrollView;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.custom.view.tradebar.TradeLoginBar;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.base.MarketDataFragment;
import com.test.iAppTrade.ui.transaction.SearchContractActivity;
import com.test.iAppTrade.ui.user.cloudOrder.CloudOrderActivity;
import com.test.iAppTrade.ui.user.cloudOrder.history.CloudOrderNotExecuteRecordActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConditionOrderType;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.InstrumentIndex;
import unnamed.ChartService;
import unnamed.QuoteService;
import unnamed.BindingUtil;
import unnamed.TransactionManager;
import unnamed.InstrumentPosition;
import unnamed.ActivityStack;
import unnamed.KLineType;
import unnamed.AutoRotateObserver;
import unnamed.ToastManager;
import unnamed.ValueUtils;
import unnamed.AppUtils;
import unnamed.Logger;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DensityUtils;
import unnamed.InstrumentDetailBinding;

/**
 * Depends on BaseActivity calling setCustomerView before onActivityCreate, because
 * onActivityCreate and the swipe code read instrumentSelector and the views bound by BindView.
 */
public class MarketDataActivity extends BaseActivity {
    /**
     * Origin-page codes passed in the intent extra ACTIVITY_FROM_PAGE_TO_MARKETDATA. initTitle
     * picks the title from them and loadInstruments picks the list of instrument ids that swipes
     * walk. A missing extra counts as FROME_MARKET_TO_MARKETDATA.
     */
    public static final int FROME_OPTIONAL_TO_MARKETDATA = 0;
    public static final int FROME_MARKET_TO_MARKETDATA = 1;
    public static final int FROME_SEARCH_TO_MARKETDATA = 2;
    public static final int FROME_CONDITION_TO_MARKETDATA = 3;
    public static final int FROME_TRADE_TO_MARKETDATA = 4;
    public static final int FROME_LOSSANDPROFIT_TO_MARKETDATA = 5;
    public static final int FROME_MARKET_TO_MARKETDATA_ALL = 6;

    /**
     * Hosts each tab fragment and the "more" chart. Its height is set in code once the other views
     * are measured, in initSwipeSwitching.
     */
    @BindView(R.id.layout_container)
    FrameLayout layoutContainer;
    /**
     * Reports vertical swipes to the listener set in initSwipeSwitching and runs the slide
     * animation. switchPage passes it each fragment it shows.
     */
    @BindView(R.id.sv_market)
    RHScrollView svMarket;
    /**
     * Holds one tab per entry of R.array.market_tab. The tab index is also the index into
     * fragments.
     */
    @BindView(R.id.navigation_indicator)
    NavigationIndicator chartIndicator;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.ll_market)
    LinearLayout llMarket;
    /**
     * Bar that opens the frequency dialog. Its ESelect flag is set while the "more" chart is
     * chosen and cleared when a normal tab is selected. onTabReselected reads that flag.
     */
    @BindView(R.id.tv_chart_more)
    TradeLoginBar tvChartMore;
    /**
     * Anchor view passed to freqDialog.toggle.
     */
    @BindView(R.id.ll_k_freq_arrow)
    LinearLayout llFreqArrow;
    @BindView(R.id.divider_freq)
    View chartFreqDivider;
    @BindView(R.id.title_view)
    WithBackTitle titleView;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    /**
     * These four icons are shown or hidden once, in updateIconVisibility, based on pending orders
     * for the instrument. Any of them opens the not-executed cloud-order list.
     */
    @BindView(R.id.icon_condition)
    ImageView iconCondition;
    @BindView(R.id.icon_terminate_profit)
    ImageView iconTerminateProfit;
    @BindView(R.id.icon_terminate_loss)
    ImageView iconTerminateLoss;
    @BindView(R.id.icon_terminate_float)
    ImageView iconTerminateFloat;

    /**
     * Assigned only when loadInstruments succeeds, so onDestroy must allow for null.
     */
    private AutoRotateObserver orientationHelper;
    /**
     * The instrument on screen. loadInstruments sets it and each swipe replaces it. switchPage
     * hands it to every fragment it shows.
     */
    private InstrumentInfo currentInstrument;
    /**
     * One fragment per tab, at the same index as its tab. switchPage may replace an entry with a
     * new instance when the old one's view is not ready.
     */
    private List<MarketDataFragment> fragments = new ArrayList<>();
    /**
     * The fragment last shown by switchPage. It is null until the first switchPage and is hidden
     * by the next one.
     */
    private MarketDataFragment currentFragment;
    /**
     * Stays empty until initTabs fills it, so selectTab treats any index as out of range before
     * then.
     */
    private String[] tabTitles = new String[0];
    private InstrumentDetailBinding instrumentSelector;
    /**
     * The "more" chart, shown for any negative page index. It is separate from the K-line
     * fragments in the tab list, and both the dialog and switchPage may replace it with a new
     * instance.
     */
    private KChartFragment kChartFragment;

    private KFreqDialog freqDialog;
    /**
     * Used only for options: the call list followed by the put list of the group that holds the
     * current instrument. Swipes walk this list instead of instrumentIds.
     */
    private List<InstrumentInfo> futureList = new ArrayList<>();
    /**
     * Index of the current instrument in futureList when isFutureOption is true, otherwise in
     * instrumentIds. Swipes wrap it at both ends.
     */
    private int position = 0;
    /**
     * Read from the intent. It decides whether loadInstruments and the swipes use futureList or
     * instrumentIds.
     */
    private boolean isFutureOption = false;
    private List<InstrumentIndex> optionGroups = new ArrayList<>();
    private List<InstrumentInfo> primaryList = new ArrayList<>();
    private List<InstrumentInfo> secondaryList = new ArrayList<>();
    private int pageSource;
    /**
     * Ids that swipes walk when the instrument is not an option. loadInstruments fills it by
     * origin page, and it always holds at least one id after that.
     */
    private List<String> instrumentIds = new ArrayList<>();
    /**
     * Index last passed to switchPage: a tab index, or -100 while the "more" chart is shown.
     * switchPage reads it to drop the old tab's chart subscription, and swipes re-run switchPage
     * only when it is 0 or 1.
     */
    private int currentTab = 0;
    /**
     * Period type last picked in the frequency dialog. switchPage reads it when it must rebuild
     * the "more" chart.
     */
    private int freqIndex = 0;

    @Override
    public void setCustomerView() {
        // The binding returned here holds the displayed instrument. Subscription calls and the
        // swipe code read the instrument from it rather than from currentInstrument, so the two
        // must be kept in step.
        instrumentSelector = BindingUtil.setContentView(this, getLayoutResource());
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_market_data;
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {

        // This must run before loadInstruments, which reads pageSource to choose the list of
        // ids that swipes walk through.
        initTitle();
        // Installs the swipe listener and the deferred height fix now. The listener does nothing
        // useful until loadInstruments has filled instrumentIds or futureList, and swipes only
        // come from user input after this method returns.
        initSwipeSwitching();

        // A false result means the instrument was not found (the activity is already finishing).
        // Returning here skips the tab listener, quote subscription, frequency dialog and
        // orientation observer.
        if (!loadInstruments()) {
            return;
        }


        // Registered after initTabs has added every tab, so later tab taps reach selectTab.
        initTabListener();
        // Runs once for the starting instrument. Swipes in this class do not call it again.
        updateIconVisibility();
        // Tabs and fragments were built inside loadInstruments, so index 0 exists by now.
        selectTab(0);

        // Created and registered only on the success path. onDestroy unregisters it when it
        // exists.
        orientationHelper = new AutoRotateObserver(this);
        orientationHelper.register();
        // Subscribes quotes for the instrument held in instrumentSelector. switchPage, reached
        // through selectTab(0) above, has already issued the same subscription.
        subQuote(true);

        // Pressing tvChartMore toggles this dialog. Picking a frequency swaps the page to the
        // "more" K-line chart at that period.
        freqDialog = new KFreqDialog(this);
        freqDialog.setListener(new KFreqDialog.FreqSelectListener() {
            // A pick first returns early if the "more" chart is already shown at that frequency.
            // Otherwise it records freqIndex, builds arguments for the instrument and the period,
            // relabels tvChartMore, and shows kChartFragment through selectTab(-100).
            @Override
            public void onFreqSelected(int freq) {
                try {
                    Logger.logError("MarketDataActivity", "kFreq 1= " + freq);
                    // The nested ifs return only when both hold: the "more" chart is the page on
                    // screen, and its frequency already equals the pick.
                    if (currentFragment == kChartFragment)
                        if (kChartFragment.getFreq() == freq) {
                            return;
                        }
                    // A "more" chart whose view is not ready is replaced by a new instance before
                    // arguments are attached, so the new instance gets the arguments below.
                    if (!kChartFragment.isViewReady()) {
                        kChartFragment = new KChartFragment();
                    }
                    freqIndex = freq;
                    Logger.logError("MarketDataActivity", "kFreq 2= " + freq);
                    final Bundle kChartArguments = new Bundle();
                    kChartArguments.putString("FRAGMENT_CHART_INSTRUMENT", currentInstrument.getInstrumentID());
                    // CHART_FREQ is the KLineType for the picked period, the same value the next
                    // line computes again for the label.
                    kChartArguments.putSerializable("CHART_FREQ", KLineType.fromPeriodType(freq));
                    kChartArguments.putBoolean("FRAGMENT_CHART_IS_MORE", true);
                    final KLineType kLineType = KLineType.fromPeriodType(freq);
                    // For the K_1 type the bar shows a fixed label; every other type shows its own
                    // label text.
                    tvChartMore.setTitle(kLineType == KLineType.K_1 ? "1分" : kLineType.getLabel());
                    tvChartMore.setESelect(true);
                    kChartFragment.setArguments(kChartArguments);
                    // The "more" chart on screen is kept, so it rereads the frequency itself.
                    if (currentFragment == kChartFragment) kChartFragment.tryLoadData();
                    // -100 lies outside the tab range. selectTab therefore clears the tab
                    // highlight, and switchPage takes its negative branch, shows kChartFragment
                    // and sets currentTab to -100.
                    selectTab(-100);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });

        // Gives the divider an oval outline the size of the view, computed again whenever the view
        // asks for its outline.
        chartFreqDivider.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
    }

    private void initTitle() {
        // Reads the origin code. A code without a case below leaves the title as the layout sets
        // it, but loadInstruments still reads the same pageSource.
        pageSource = getIntent().getIntExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", FROME_MARKET_TO_MARKETDATA);
        switch (pageSource) {
            case FROME_OPTIONAL_TO_MARKETDATA:
                titleView.setTitle("自选");
                break;
            case FROME_SEARCH_TO_MARKETDATA:
                titleView.setTitle("搜索");
                break;
            case FROME_MARKET_TO_MARKETDATA:
            case FROME_MARKET_TO_MARKETDATA_ALL:
                titleView.setTitle("行情");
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
        }
        // Tapping the centre of the title scrolls the market scroll view back to its top. The null
        // check covers a view that was not bound.
        titleView.setCenterClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (svMarket != null) {
                    svMarket.scrollTo(0, 0);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSwipeSwitching() {
        // Screen, status-bar and virtual-key heights are read once, here. The deferred runnable
        // below captures them, so a later rotation does not change them.
        final int screenHeight = AppUtils.getRealScreenHeight(this);
        final int statusBarHeight = AppUtils.getStatusBarHeight(this);
        final int virtualKeyHeight = DensityUtils.getVirtualKeyHeight(CydedorApp.getInstance());
        Logger.info("MarketDataActivity", "virtualKeyHeight " + virtualKeyHeight);
        // Posting delays the work until the views have been measured; read earlier,
        // getMeasuredHeight would still return 0.
        llName.post(new Runnable() {
            @Override
            public void run() {
                final int title = titleView.getMeasuredHeight();
                final int name = llName.getMeasuredHeight();
                final int market = llMarket.getMeasuredHeight();
                final int tab = chartIndicator.getMeasuredHeight();
                final int button = llButton.getMeasuredHeight();

                // The container gets the height left after the fixed parts, plus 30. Example:
                // screen 2340, status bar 80, title 120, name 150, market 300, tab 100, buttons
                // 140, virtual keys 0 gives 2340-80-120-150-300-100-140-0+30 = 1480.
                final int containerHeight = screenHeight - statusBarHeight - title - name - market - tab - button - virtualKeyHeight + 30;
                // The cast requires the container's parent to be a LinearLayout; any other parent
                // type throws ClassCastException here.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutContainer.getLayoutParams();
                layoutParams.height = containerHeight;
                layoutContainer.setLayoutParams(layoutParams);
            }
        });

        svMarket.setScrollOrientationListener(new RHScrollView.OrientationListener() {
            @Override
            public void onSwipeUp() {
                Logger.infoSecond("MarketDataActivity", "onScrollToDown 向上滑: ");
                try {
                    // With a single id and no option list there is nothing to switch to. Options
                    // have no such guard; an empty futureList simply leaves position unchanged
                    // below.
                    if (instrumentIds.size() == 1 && !isFutureOption) return;
                    // Drops the quote subscription of the instrument still held by
                    // instrumentSelector. This must happen before setInstrumentInfo replaces that
                    // instrument.
                    QuoteService.getInstance().subscribeInstruments(false, true, instrumentSelector.getInstrumentInfo());
                    // Each line rebuilds the chart group for the old instrument's id, info.e and
                    // info.gid, then unsubscribes one chart by its pair of numbers. The first five
                    // pairs match the ones switchPage drops for tabs 0 to 4.
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(1, 1).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 1).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 3).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 4).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 5).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 6).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 10).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 11).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 2).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 12).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 14).unsubscribeChart();
                    // The detail page releases its data for the old instrument before the
                    // instrument changes.
                    if (currentFragment instanceof HSDetailFragment) {
                        ((HSDetailFragment) currentFragment).releaseData();
                    }
                    if (isFutureOption) {
                        try {

                            // Wraparound example: with 8 options, position 7 goes to 0, and
                            // position 3 goes to 4.
                            if (futureList.size() > 0 && position == futureList.size() - 1) {
                                Logger.infoSecond("MarketDataActivity", "滑倒最底部,切换到第一个合约");
                                position = 0;
                                currentInstrument = futureList.get(position);
                                Logger.infoSecond("MarketDataActivity", String.format("向上切换到 %s", currentInstrument.getRealInstrumentID()));
                                instrumentSelector.setInstrumentInfo(currentInstrument);
                            } else if (futureList.size() > 0) {
                                position = position + 1;
                                currentInstrument = futureList.get(position);
                                Logger.infoSecond("MarketDataActivity", String.format("向上切换到 %s", currentInstrument.getRealInstrumentID()));
                                instrumentSelector.setInstrumentInfo(currentInstrument);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                            Logger.logError("MarketDataActivity", "滑动出错 e = " + t.getMessage());
                        }
                    } else {

                        // Wraparound example: with 5 ids, position 4 goes to 0, and position 2
                        // goes to 3.
                        if (position == instrumentIds.size() - 1) {
                            position = 0;
                            currentInstrument = null;
                            // If the id is not found, the log line throws on null. The outer catch
                            // then ends the swipe before resubscribing and reloading, but position
                            // has already moved.
                            currentInstrument = InformationMgr.getInstance().findInstrument(instrumentIds.get(position));
                            Logger.infoSecond("MarketDataActivity", String.format("向上切换到 %s", currentInstrument.getRealInstrumentID()));
                            instrumentSelector.setInstrumentInfo(currentInstrument);
                            Logger.infoSecond("MarketDataActivity", "滑动到最后一个，切换到第一个合约");
                        } else {

                            position = position + 1;
                            currentInstrument = null;
                            currentInstrument = InformationMgr.getInstance()
                                    .findInstrument(instrumentIds.get(position));
                            Logger.infoSecond("MarketDataActivity",
                                    String.format("向上切换到 %s", currentInstrument.getRealInstrumentID()));
                            instrumentSelector.setInstrumentInfo(currentInstrument);
                        }
                    }

                    // Subscribes quotes for the new instrument, then passes it to the fragment on
                    // screen and reloads that fragment.
                    QuoteService.getInstance().subscribeInstruments(true, true, instrumentSelector.getInstrumentInfo());
                    currentFragment.setInstrument(currentInstrument);
                    currentFragment.loadData();
                    Logger.infoSecond("MarketDataActivity", String.format("向上滑 currentTab = %s", currentTab));
                    // Tabs 0 and 1 are shown again through switchPage, which also drops their
                    // chart subscription for the new instrument and reloads them. Other tabs and
                    // the "more" chart keep only the reload above.
                    if (currentTab == 0) {
                        switchPage(0);
                    } else if (currentTab == 1) {
                        switchPage(1);
                    }

                    // The handicap page shows the instrument through its binding, so that binding
                    // is updated too.
                    if (currentFragment instanceof HSHandicapFragment) {
                        ((HSHandicapFragment) currentFragment).binding.setInstrumentInfo(currentInstrument);
                    }
                    // The detail page was released at the start of the swipe, so it loads again
                    // here for the new instrument.
                    if (currentFragment instanceof HSDetailFragment) {
                        ((HSDetailFragment) currentFragment).loadData();
                    }

                    // Fades the scroll view out while sliding it up by one parent height over 500
                    // ms. fillAfter holds the end state until onAnimationEnd clears the animation
                    // and the view returns to its place with the new content.
                    AnimationSet animationSet = new AnimationSet(true);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.0f);
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                            Animation.RELATIVE_TO_PARENT, 0f,
                            Animation.ABSOLUTE, 0f,
                            Animation.RELATIVE_TO_PARENT, -1f);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.setDuration(500);
                    animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animationSet.setFillAfter(true);
                    svMarket.startAnimation(animationSet);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            svMarket.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onSwipeDown() {
                Logger.infoSecond("MarketDataActivity", "onScrollToDown 向下滑: ");
                try {
                    // One id with no option list means there is no other instrument to move to.
                    if (instrumentIds.size() == 1 && !isFutureOption) {
                        return;
                    }
                    // Drops the old instrument's quote and chart subscriptions, as in onSwipeUp,
                    // before the instrument changes.
                    QuoteService.getInstance().subscribeInstruments(false, true, instrumentSelector.getInstrumentInfo());
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(1, 1).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 1).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 3).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 4).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 5).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 6).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 10).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 11).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 2).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 12).unsubscribeChart();
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 14).unsubscribeChart();
                    if (currentFragment instanceof HSDetailFragment) {
                        ((HSDetailFragment) currentFragment).releaseData();
                    }
                    if (isFutureOption) {
                        try {

                            // Wraparound example: with 8 options, position 0 goes to 7, and
                            // position 5 goes to 4.
                            if (futureList.size() > 0 && position == 0) {
                                Logger.infoSecond("MarketDataActivity", "滑倒最顶部，切换到最后一个合约");
                                position = futureList.size() - 1;
                                currentInstrument = futureList.get(position);
                                Logger.infoSecond("MarketDataActivity", String.format("向下切换到 %s", currentInstrument.getRealInstrumentID()));
                                instrumentSelector.setInstrumentInfo(currentInstrument);
                            } else if (futureList.size() > 0) {
                                position = position - 1;
                                currentInstrument = futureList.get(position);
                                Logger.infoSecond("MarketDataActivity", String.format("向下切换到 %s", currentInstrument.getRealInstrumentID()));
                                instrumentSelector.setInstrumentInfo(currentInstrument);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                            Logger.logError("MarketDataActivity", "滑动出错 e = " + t.getMessage());
                        }
                    } else {

                        // Wraparound example: with 5 ids, position 0 goes to 4, and position 3
                        // goes to 2.
                        if (position == 0) {
                            // Unlike onSwipeUp, a failed lookup is caught here, so the swipe goes
                            // on with the rest of its steps.
                            try {
                                position = instrumentIds.size() - 1;
                                currentInstrument = null;
                                currentInstrument = InformationMgr.getInstance()
                                        .findInstrument(instrumentIds.get(position));
                                Logger.infoSecond("MarketDataActivity",
                                        String.format("向下滑到到顶部 %s", currentInstrument.getRealInstrumentID()));
                                instrumentSelector.setInstrumentInfo(currentInstrument);
                            } catch (Throwable t) {
                                t.printStackTrace();
                                Logger.logError("MarketDataActivity", "滑倒顶部出错 " + t.getMessage());
                            }
                        } else {

                            try {
                                position = position - 1;
                                currentInstrument = null;
                                currentInstrument = InformationMgr.getInstance()
                                        .findInstrument(instrumentIds.get(position));
                                Logger.infoSecond("MarketDataActivity",
                                        String.format("向下切换到 %s", currentInstrument.getRealInstrumentID()));
                                instrumentSelector.setInstrumentInfo(currentInstrument);
                            } catch (Throwable t) {
                                t.printStackTrace();
                                Logger.logError("MarketDataActivity", "滑倒顶部出错 " + t.getMessage());
                            }
                        }
                        // After a failed lookup, falls back to the instrument still in the
                        // selector. The page then stays on the old instrument while position has
                        // moved.
                        if (currentInstrument == null) currentInstrument = instrumentSelector.getInstrumentInfo();
                    }

                    // Subscribes the instrument now held by the selector and reloads the page, as
                    // in onSwipeUp.
                    QuoteService.getInstance().subscribeInstruments(true, true, instrumentSelector.getInstrumentInfo());
                    currentFragment.setInstrument(currentInstrument);
                    currentFragment.loadData();
                    Logger.infoSecond("MarketDataActivity", String.format("向下滑 currentTab = %s", currentTab));
                    // As on swipe up, only tabs 0 and 1 go through switchPage again.
                    if (currentTab == 0) {
                        switchPage(0);
                    } else if (currentTab == 1) {
                        switchPage(1);
                    }
                    if (currentFragment instanceof HSHandicapFragment) {
                        ((HSHandicapFragment) currentFragment).binding.setInstrumentInfo(currentInstrument);
                    }
                    if (currentFragment instanceof HSDetailFragment) {
                        ((HSDetailFragment) currentFragment).loadData();
                    }

                    // Same animation as onSwipeUp, but it slides down by one parent height.
                    AnimationSet animationSet = new AnimationSet(true);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.0f);
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                            Animation.RELATIVE_TO_PARENT, 0f,
                            Animation.ABSOLUTE, 0f,
                            Animation.RELATIVE_TO_PARENT, 1f);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.setDuration(500);
                    animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animationSet.setFillAfter(true);
                    svMarket.startAnimation(animationSet);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            svMarket.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * 读取传入的合约并建立可滑动切换的合约列表
     */
    private boolean loadInstruments() {
        // Returns false after showing a toast and calling finish when the instrument cannot be
        // found. On success it fills futureList or instrumentIds, sets position, stores the
        // instrument in the selector and builds the tabs.
        String instrumentID = "";
        String exchangeID = "";
        try {
            // The flag defaults to false when the extra is missing. Errors are only printed,
            // leaving the flag false.
            isFutureOption = getIntent().getBooleanExtra("ACTIVITY_IS_FUTURE_OPTION", false);
            Logger.infoSecond("MarketDataNewActivity", "当前合约为期权 " + isFutureOption);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The value is split on ';' into instrument id and exchange id, as in "id;exchange".
        // Without a ';', parts[1] throws, and no catch covers it here.
        if (getIntent().getStringExtra("ACTIVITY_MARKET_DATE_INSTRUMENT") != null) {
            String[] parts = getIntent().getStringExtra("ACTIVITY_MARKET_DATE_INSTRUMENT").split(";");
            instrumentID = parts[0];
            exchangeID = parts[1];
        } else if (getIntent().getStringExtra("ACTIVITY_SEARCH_CHART_BY_INSTRUMENT") != null) {
            instrumentID = getIntent().getStringExtra("ACTIVITY_SEARCH_CHART_BY_INSTRUMENT");
        }

        // Looks the instrument up by id alone when no exchange id was parsed, and by exchange and
        // id otherwise.
        if (ValueUtils.isBlank(exchangeID)) {
            currentInstrument = InformationMgr.getInstance().findInstrument(instrumentID);
        } else {
            currentInstrument = InformationMgr.getInstance().findInstrument(exchangeID, instrumentID);
        }
        if (currentInstrument == null) {
            // Reports the missing instrument through the event bus before finishing. finish()
            // tolerates the null kChartFragment because initTabs has not run yet.
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("没有找到该合约", 73728)));
            finish();
            return false;
        }
        // The search finds the group whose call or put list holds this instrument. A call at k
        // keeps position k. A put at k sits after all calls: 5 calls and a put at k=2 give
        // position 7. Calls and puts are compared at the same k, each bounded by its own list's size.
        if (isFutureOption) {
            // Walks every group of every sorted product group. If no call or put matches,
            // futureList stays empty and position stays 0, so option swipes do nothing.
            optionGroups = InformationMgr.getInstance().getSortedProductGroups();
            search:
            for (int i = 0; i < optionGroups.size(); i++) {
                for (int j = 0; j < optionGroups.get(i).getGroups().size(); j++) {
                    // k runs up to the longer of the call and put lists, so one pass checks both
                    // lists.
                    for (int k = 0; k < Math.max(optionGroups.get(i).getGroups().get(j).getCallList().size(), optionGroups.get(i).getGroups().get(j).getPutList().size()); k++) {
                        if (k < optionGroups.get(i).getGroups().get(j).getCallList().size() && optionGroups.get(i).getGroups().get(j).getCallList().get(k).getRealInstrumentID().equals(currentInstrument.getRealInstrumentID())) {
                            position = k;
                            // The first match stops all three loops through the search label.
                            // futureList is then rebuilt as calls followed by puts.
                            futureList.clear();
                            primaryList.clear();
                            secondaryList.clear();
                            futureList.addAll(optionGroups.get(i).getGroups().get(j).getCallList());
                            futureList.addAll(optionGroups.get(i).getGroups().get(j).getPutList());
                            primaryList.addAll(optionGroups.get(i).getGroups().get(j).getCallList());
                            secondaryList.addAll(optionGroups.get(i).getGroups().get(j).getPutList());
                            break search;
                        }
                        if (k < optionGroups.get(i).getGroups().get(j).getPutList().size() && optionGroups.get(i).getGroups().get(j).getPutList().get(k).getRealInstrumentID().equals(currentInstrument.getRealInstrumentID())) {
                            futureList.clear();
                            primaryList.clear();
                            secondaryList.clear();

                            futureList.addAll(optionGroups.get(i).getGroups().get(j).getCallList());
                            futureList.addAll(optionGroups.get(i).getGroups().get(j).getPutList());
                            // Offsets a put by the call count so that position indexes the
                            // combined futureList.
                            position = optionGroups.get(i).getGroups().get(j).getCallList().size() + k;
                            secondaryList.addAll(optionGroups.get(i).getGroups().get(j).getPutList());
                            primaryList.addAll(optionGroups.get(i).getGroups().get(j).getCallList());
                            break search;
                        }
                    }
                }
            }
        } else {
            // Chooses the ids that swipes walk from the origin page. Codes that are not listed
            // leave the list empty, and the fallback below then applies.
            switch (pageSource) {
                case FROME_MARKET_TO_MARKETDATA:
                    instrumentIds.addAll(InformationMgr.getInstance().getAllInstrumentIds());
                    break;
                case FROME_MARKET_TO_MARKETDATA_ALL:
                    instrumentIds.addAll(InformationMgr.getInstance().getAllInstrumentIdsByPro());
                    break;
                case FROME_OPTIONAL_TO_MARKETDATA:
                    instrumentIds.addAll(InformationMgr.getInstance().getSubscribeIds());
                    break;
                case FROME_SEARCH_TO_MARKETDATA:
                case FROME_CONDITION_TO_MARKETDATA:
                case FROME_LOSSANDPROFIT_TO_MARKETDATA:
                    // These origin pages give a one-id list, which turns swipes off.
                    instrumentIds.add(currentInstrument.getInstrumentID());
                    break;
                case FROME_TRADE_TO_MARKETDATA:
                    // Adds one id per entry of the position list, in list order. An id held twice
                    // appears twice.
                    for (int i = 0; i < TransactionManager.getInstance().getPositionList().size(); i++) {
                        instrumentIds.add(TransactionManager.getInstance().getPositionList().get(i).getInstrumentId());
                    }
                    break;
            }
            // An empty list, e.g. from the trade page with no orders, holds only the current
            // instrument, so swipes are off.
            if (instrumentIds.size() == 0) instrumentIds.add(currentInstrument.getInstrumentID());
            Log.e("MarketDataActivity", "instrumentsList: " + instrumentIds.size());
            // position is set to the first index whose id matches. If nothing matches, position
            // keeps its earlier value, 0 on the first call, and the first swipe moves from there.
            for (int i = 0; i < instrumentIds.size(); i++) {
                if (instrumentIds.get(i).equals(currentInstrument.getInstrumentID())) {
                    position = i;
                    Logger.infoSecond("MarketDataActivity", String.format("currentInstrumentPosition = %s ", position));
                    break;
                }
            }
        }
        // The selector must hold the instrument before initTabs and before any subscription call
        // reads it.
        instrumentSelector.setInstrumentInfo(currentInstrument);
        initTabs();
        return true;
    }

    /**
     * Builds one fragment and one tab per title. Fragment type follows the index: 0 is the minute
     * chart, 1 to 4 are K-line charts, 5 is the handicap and 6 or more is detail. Each fragment
     * gets the instrument id and KLineType.fromCode(index) as arguments.
     */
    private void initTabs() {
        fragments.clear();
        tabTitles = getResources().getStringArray(R.array.market_tab);
        // The "more" chart is created without arguments. The frequency dialog or switchPage
        // supplies them before it is shown.
        kChartFragment = new KChartFragment();
        for (int i = 0; i < tabTitles.length; i++) {
            final Bundle args = new Bundle();
            args.putString("FRAGMENT_CHART_INSTRUMENT", currentInstrument.getInstrumentID());
            args.putSerializable("CHART_FREQ", KLineType.fromCode(i));
            MarketDataFragment fragment = null;
            if (i == 0) {
                fragment = new MinutesChartFragment();
            } else if (i < 5) {
                fragment = new KChartFragment();
            } else if (i == 5) {
                fragment = new HSHandicapFragment();
            } else {
                fragment = new HSDetailFragment();
            }
            fragment.setArguments(args);
            fragment.setInstrument(currentInstrument);
            fragments.add(fragment);
            // Tabs are appended in the same order as fragments, so a tab's position indexes
            // fragments directly.
            NavigationIndicator.Tab tab = chartIndicator.newTab();
            tab.setText(tabTitles[i]);
            chartIndicator.addTab(tab);
        }
    }

    private void initTabListener() {
        // Selecting a tab clears the "more" bar's selected state and default title, then shows
        // that tab's page.
        chartIndicator.setOnTabSelectedListener(new NavigationIndicator.OnTabSelectedAdapter(null) {
            @Override
            public void onTabSelected(NavigationIndicator.Tab tab) {
                tvChartMore.setESelect(false);
                tvChartMore.setTitle(getResources().getString(R.string.tv_chart_more));
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(NavigationIndicator.Tab tab) {
                // A reselect acts only while the "more" bar is flagged as selected. It then runs
                // the same path as a new selection.
                if (tvChartMore.getESelect()) {
                    onTabSelected(tab);
                }
            }
        });
    }

    private void updateIconVisibility() {
        // An omitted instrument leaves the icons as the layout set them.
        if (InstrumentInfo.isOmit(currentInstrument)) return;
        final TransactionManager txManager = TransactionManager.getInstance();

        InstrumentInfo base = currentInstrument;
        // For a main contract, pending orders are checked against the instrument found by exchange
        // and info.rid, unless that lookup result counts as omitted.
        if (base.isMain()) {
            InstrumentInfo main = InformationMgr.getInstance().findInstrument(
                    currentInstrument.getExchangeID(), currentInstrument.info.rid);
            if (!InstrumentInfo.isOmit(main)) {
                base = main;
            }
        }

        // Each icon is shown only when its kind of pending order exists for the chosen id, and
        // removed from layout otherwise.
        final boolean hasCondition = txManager.hasActiveConditionOrder(base.getInstrumentID());
        final boolean hasTakeProfit = txManager.hasTakeProfitOrder(base.getInstrumentID());
        final boolean hasOuterStop = txManager.hasOuterStopOrder(base.getInstrumentID());
        final boolean hasInnerStop = txManager.hasInnerStopOrder(base.getInstrumentID());

        iconCondition.setVisibility(hasCondition ? View.VISIBLE : View.GONE);
        iconTerminateProfit.setVisibility(hasTakeProfit ? View.VISIBLE : View.GONE);
        iconTerminateLoss.setVisibility(hasOuterStop ? View.VISIBLE : View.GONE);
        iconTerminateFloat.setVisibility(hasInnerStop ? View.VISIBLE : View.GONE);
    }

    private void selectTab(int tabIndex) {
        // An index inside the tab range highlights that tab. Any other index, such as -100, clears
        // the highlight. Both cases then go to switchPage.
        if (tabIndex >= 0 && tabIndex < tabTitles.length) {
            chartIndicator.getTabAt(tabIndex).select();
        } else {
            chartIndicator.clearSelection();
        }
        this.switchPage(tabIndex);
    }


    @OnClick({R.id.tv_chart_more, R.id.btn_option, R.id.btn_one_key_trade})
    public void onButtonEvent(View view) {
        // tv_chart_more toggles the frequency dialog. The option button adds or removes the
        // instrument from the optional list, and the one-key button starts a trade.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_option:
                toggleOption();
                break;
            case R.id.btn_one_key_trade:
                openTrade();
                break;
            case R.id.tv_chart_more:
                freqDialog.toggle(llFreqArrow);
                break;
        }
    }

    @OnClick({R.id.icon_condition, R.id.icon_terminate_loss, R.id.icon_terminate_profit, R.id.icon_terminate_float})
    public void onIconFlagViewClick(View view) {
        // The condition icon opens the list at Condition_Price. The other three open it at
        // Terminate_Profit with page index 1 for profit, 2 for float, and no index for loss.
        final Intent intent = new Intent(this, CloudOrderNotExecuteRecordActivity.class);
        if (view.getId() == R.id.icon_condition) {
            intent.putExtra("ACTIVITY_NOT_EXECUTE_CLOUD_ORDER", ConditionOrderType.Condition_Price);
        } else {
            intent.putExtra("ACTIVITY_NOT_EXECUTE_CLOUD_ORDER", ConditionOrderType.Terminate_Profit);
            if (view.getId() == R.id.icon_terminate_profit) {
                intent.putExtra("ACTIVITY_NOT_EXECUTE_PAGE_INDEX", 1);
            } else if (view.getId() == R.id.icon_terminate_float) {
                intent.putExtra("ACTIVITY_NOT_EXECUTE_PAGE_INDEX", 2);
            }
        }
        startActivity(intent);
    }

    /*
     * 添加或删除自选
     */
    private void toggleOption() {
        // Acts on the instrument in the selector, so after a swipe it applies to the instrument on
        // screen. A contained instrument is removed, otherwise it is added, and a toast reports
        // the result either way.
        final InstrumentInfo instrument = instrumentSelector.getInstrumentInfo();
        final InformationMgr infoMgr = InformationMgr.getInstance();
        if (infoMgr.containsInstrument(instrument.getExchangeID(), instrument.getInstrumentID())) {
            infoMgr.removeOptional(instrument.getExchangeID(),
                instrument.getProductID(), instrument.getInstrumentID());
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(
                    new ToastManager.ToastMessage(
                            getResources().getString(R.string.delete_option_success), 69632)));
        } else {
            infoMgr.addOptional(instrument);
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(
                    new ToastManager.ToastMessage(
                            getResources().getString(R.string.add_option_success), 69632)));
        }
    }

    /*
     * 一键交易
     */
    private void openTrade() {
        // Builds the order target from the selector's instrument and closes the search and
        // cloud-order screens and this one. It then posts the order event for a subscriber to open
        // trading.
        final InstrumentPosition instrumentPosition = new InstrumentPosition(
                instrumentSelector.getInstrumentInfo(), false);
        ActivityStack.getInstance().finishByClass(SearchContractActivity.class);
        ActivityStack.getInstance().finishByClass(CloudOrderActivity.class);
        ActivityStack.getInstance().finishActivity(this);
        EventDispatch.postIfRegistered(new EventDispatch.OrderFlagEvent(instrumentPosition, false));
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly, so the chart clean-up in the finish override runs on back.
        finish();
    }

    /*
     * 横竖屏切换
     */
    public void handlerScreenEvent() {
        orientationHelper.getAutoRotateSetting();
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //设置为横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void subQuote(boolean sub) {
        // true subscribes and false unsubscribes quotes for the instrument held in the selector.
        QuoteService.getInstance().subscribeInstruments(sub, true, instrumentSelector.getInstrumentInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orientationHelper != null) {
            orientationHelper.unregister();
        }

        if (instrumentSelector != null) {
            instrumentSelector.unbind();
        }
    }

    @Override
    public void finish() {
        if (kChartFragment != null)
            if (kChartFragment.isDataRequested()) {
                kChartFragment.releaseData();
            }
        ChartService.getInstance().clearCharts();
        super.finish();
    }

    /**
     * Shows the page for an index: 0 to 6 come from fragments, and any negative index means
     * kChartFragment. It then drops the chart subscription of the tab being left, records the
     * index in currentTab, subscribes quotes and loads the page. Errors are printed and end the
     * switch at that point.
     */
    public void switchPage(int index) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // Read before currentFragment changes, so the old page is hidden later in the same
            // transaction.
            boolean hideCurrent = (currentFragment != null);
            MarketDataFragment toShow;
            // Any negative index, such as the -100 used by the dialog, selects the "more" chart.
            // An index at or past fragments.size() throws and is caught below.
            if (index < 0) {
                toShow = kChartFragment;
            } else {
                toShow = fragments.get(index);
            }
            FragmentTransaction transaction = fm.beginTransaction();
            // Records whether the chosen fragment is attached before it may be replaced below.
            boolean added = toShow.isAdded();
            Logger.logError("MarketDataActivity", "getIsCreated = " + toShow.isViewReady() + "  added = " + added);
            // A fragment without a ready view is swapped for a new one of the type matching the
            // index, with fresh arguments. The new one replaces the entry in fragments, or
            // kChartFragment for a negative index.
            if (!toShow.isViewReady()) {

                Bundle args = new Bundle();
                if (index == 5) {
                    args.putString("FRAGMENT_CHART_INSTRUMENT", currentInstrument.getInstrumentID());
                    args.putSerializable("CHART_FREQ", KLineType.fromCode(index));
                    toShow = new HSHandicapFragment();
                } else if (index == 6) {
                    args.putString("FRAGMENT_CHART_INSTRUMENT", currentInstrument.getInstrumentID());
                    args.putSerializable("CHART_FREQ", KLineType.fromCode(index));
                    toShow = new HSDetailFragment();
                } else if (index > 0 && index < 5) {
                    args.putString("FRAGMENT_CHART_INSTRUMENT", currentInstrument.getInstrumentID());
                    args.putSerializable("CHART_FREQ", KLineType.fromCode(index));
                    toShow = new KChartFragment();
                } else if (index == 0) {
                    args.putString("FRAGMENT_CHART_INSTRUMENT", currentInstrument.getInstrumentID());
                    args.putSerializable("CHART_FREQ", KLineType.fromCode(index));
                    toShow = new MinutesChartFragment();
                } else if (index < 0) {
                    toShow = new KChartFragment();
                    args.putString("FRAGMENT_CHART_INSTRUMENT", currentInstrument.getInstrumentID());
                    args.putSerializable("CHART_FREQ", KLineType.fromPeriodType(freqIndex));
                    args.putBoolean("FRAGMENT_CHART_IS_MORE", true);
                }
                toShow.setArguments(args);
                toShow.setInstrument(currentInstrument);
                if (index < 0) {
                    kChartFragment = (KChartFragment) toShow;
                } else {
                    fragments.set(index, toShow);
                }
            }
            if (!added) {
                // The tag is the index as text, for example "3" for a K-line tab or "-100" for the
                // "more" chart.
                transaction.add(R.id.layout_container, toShow, String.valueOf(index));
            }
            // When the same fragment is shown again, as swipes do for tabs 0 and 1, it is hidden
            // and shown in the same transaction.
            if (hideCurrent) {
                transaction.hide(currentFragment);
            }

            // currentFragment is updated before commit. Code later in this method and the swipe
            // listeners read it.
            currentFragment = toShow;
            transaction.show(toShow).commit();
            // The scroll view is told which fragment is now on screen.
            svMarket.setFragment(currentFragment);
            Logger.logError("MarketDataActivity", String.format("index = %s currentFragment = %s", index, currentFragment.getClass().getName()));
            // Drops the chart subscription of the tab being left, using the instrument in the
            // selector. Only tabs 0 to 4 have a chart pair here; leaving tab 5, tab 6 or the
            // "more" chart drops nothing.
            switch (currentTab) {
                case 0:
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(1, 1).unsubscribeChart();
                    break;
                case 1:
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 1).unsubscribeChart();
                    break;
                case 2:
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 3).unsubscribeChart();
                    break;
                case 3:
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 4).unsubscribeChart();
                    break;
                case 4:
                    ChartService.getInstance().getOrCreateChartGroup(instrumentSelector.getInstrumentInfo().getInstrumentID(), instrumentSelector.getInstrumentInfo().info.e, instrumentSelector.getInstrumentInfo().info.gid).getChart(2, 5).unsubscribeChart();
                    break;
            }
            // Must follow the switch above, which reads the previous value.
            currentTab = index;
            // Errors in subscribing or loading are printed and do not stop the binding updates
            // below.
            try {
                QuoteService.getInstance().subscribeInstruments(true, true, instrumentSelector.getInstrumentInfo());
                currentFragment.setInstrument(currentInstrument);
                currentFragment.loadData();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            Logger.infoSecond("MarketDataActivity", String.format("设置当前合约为 %s", currentInstrument.getRealInstrumentID()));
            // A fragment whose view is ready gets the instrument at once. Otherwise the update
            // waits 200 ms on the scroll view so the view can be created first. The delayed path
            // also reloads K-line charts.
            if (currentFragment.isViewReady()) {
                if (currentFragment instanceof KChartFragment) {
                    ((KChartFragment) currentFragment).setInstrument(currentInstrument);
                }
                if (currentFragment instanceof HSHandicapFragment) {
                    ((HSHandicapFragment) currentFragment).binding.setInstrumentInfo(currentInstrument);
                }
                if (currentFragment instanceof HSDetailFragment) {
                    HSDetailFragment hsDetailFragment = (HSDetailFragment) currentFragment;
                    hsDetailFragment.releaseData();
                    hsDetailFragment.loadData();
                }
            } else {
                // The runnable reads currentFragment when it runs, so a later switchPage within
                // 200 ms changes which fragment it updates.
                svMarket.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentFragment instanceof KChartFragment) {
                            KChartFragment kChartFragment = (KChartFragment) currentFragment;
                            kChartFragment.setInstrument(currentInstrument);
                            kChartFragment.loadData();
                        }
                        if (currentFragment instanceof HSHandicapFragment) {
                            ((HSHandicapFragment) currentFragment).binding.setInstrumentInfo(currentInstrument);
                        }
                        if (currentFragment instanceof HSDetailFragment) {
                            HSDetailFragment hsDetailFragment = (HSDetailFragment) currentFragment;
                            hsDetailFragment.releaseData();
                            hsDetailFragment.loadData();
                        }
                    }
                }, 200);
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteUpdate(EventDispatch.QuoteUpdateEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GravityPowerEvent(EventDispatch.IntegerEvent event) {
    }

    @Override
    public void onAppServerConnected() {
        currentFragment.loadData();
        subQuote(true);
    }

    @Override
    public boolean isCustomerConfig() {
        return true;
    }
}
