/*
 * Hosts the app's five-tab bottom navigation, swapping one fragment per tab into a single content
 * container and turning app-wide bus events into tab switches. onActivityCreate builds the tab
 * views, removes fragments left from a previous instance, then selects the saved tab or the first
 * one; on a fresh start it also fetches an announcement over HTTP to show in a popup. Every
 * selection goes through onTabSelected, which hides the shown fragment and shows the one from
 * getFragmentForTab, substituting a shared not-logged-in fragment for the trade and performance
 * tabs when no session exists. Touch dispatch, resume, server callbacks and bus subscribers all
 * read shownFragment to decide whether to reselect tab 3 or refresh the visible page.
 */
package com.test.iAppTrade.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alnevex.www.ui.optional.OptionalAlnevexFragment;
import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.custom.view.dialog.ExitDialog;
import com.test.iAppTrade.custom.view.keyboard.KeyBoardWindow;
import com.test.iAppTrade.module.bean.Announcement;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.service.android.UpdateApkService;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.base.NotLoginFragment;
import com.test.iAppTrade.ui.fragment.BaseFragment;
import com.test.iAppTrade.ui.main.MainFragment;
import com.test.iAppTrade.ui.market.MarketDataActivity;
import com.test.iAppTrade.ui.market.MarketFragment;
import com.test.iAppTrade.ui.performance.PerformanceFragment;
import com.test.iAppTrade.ui.transaction.TransactionFragment;
import com.test.iAppTrade.ui.user.UserFragment;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import okhttp3.Call;
import unnamed.AnnouncementWindow;
import unnamed.ActivityStack;
import okhttp3.Callback;
import unnamed.DateFormatter;
import unnamed.DefaultDialogListener;
import unnamed.EventDispatch;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.PrefsCache;
import okhttp3.Response;
import unnamed.SelectionProvider;
import unnamed.SoftKeyBoardListener;
import unnamed.StatusBarUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.TradeLoginService;
import unnamed.ValueUtils;
import unnamed.ServerAddress;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * initTabViews calls getTabAt for positions 0 to tabCount - 1, so the layout must declare at
     * least that many tabs.
     */
    @BindView(R.id.nav_bottom_tab_layout)
    TabLayout mNavTabLayout;
    /**
     * Labels read from R.array.text_tab, indexed by tab position in createTabView.
     */
    private String[] tabTexts;
    /**
     * Number of tabs given custom views; it must not exceed the length of tabTexts, tabIconResIds
     * or the layout's tab count.
     */
    private final int tabCount = 5;
    /**
     * Icon per tab position, paired with tabTexts by index; position 3 uses the transaction icon.
     */
    private final int[] tabIconResIds = {
            R.drawable.nav_option_bg, R.drawable.nav_find_bg,
            R.drawable.nav_market_bg, R.drawable.nav_transaction_bg,
            R.drawable.nav_user_bg};

    /**
     * Obtained in the constructor and used for every tab transaction and tag lookup.
     */
    private FragmentManager fragmentManager;
    /**
     * Rebuilt on each tab selection; a committed transaction is never reused.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Keyed by the localized tab label, so getFragmentForTab can look fragments up by the selected
     * tab's text.
     */
    private Map<String, BaseFragment> fragmentMap;
    /**
     * One shared instance, shown in place of the trade and performance pages whenever no trading
     * session is logged in; it is added with an empty tag.
     */
    private NotLoginFragment notLoginFragment;
    private SoftKeyBoardListener keyboardWatcher;

    /**
     * Last position passed to onTabSelected, exposed through getPosition.
     */
    private int currentTabPosition;

    /** 公告弹出框 */
    private AnnouncementWindow announcementPopup;

    private QBadgeView badgeView;

    /**
     * Main-thread handler used only to delay one-key trade events; each message carries an
     * OrderFlagEvent in obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler tradeEventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            EventDispatch.OrderFlagEvent flagEvent = (EventDispatch.OrderFlagEvent) msg.obj;
            sendRealOneKeyTradeEvent(flagEvent);
        }
    };
    /**
     * Fragment currently visible in the content container; null until the first tab selection, and
     * many callbacks branch on its type.
     */
    private BaseFragment shownFragment;
    /**
     * Fragment picked by the latest onTabSelected, which may be the same object as shownFragment.
     */
    private BaseFragment selectedFragment;

    /**
     * Creates the shared not-logged-in fragment up front so every logged-out selection of a trade
     * tab reuses the same instance.
     */
    public MainActivity() {
        this.notLoginFragment = new NotLoginFragment();
        this.fragmentManager = getSupportFragmentManager();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // 状态栏改成透明
        StatusBarUtil.applyTranslucentView(this, null);


        badgeView = new QBadgeView(this);

        // Registered before any selection so the initial selectNavTab below reaches onTabSelected;
        // tab views and fragments are also built before that call.
        mNavTabLayout.addOnTabSelectedListener(this);
        tabTexts = getResources().getStringArray(R.array.text_tab);

        ((CydedorApp)getApplication()).startServices();

        // 设置底部导航标签
        initTabViews();
        // 创建各标签对应的 Fragment
        initFragments();

        // A fresh start shows tab 0, starts the update service and fetches the announcement; a
        // recreated activity only restores the tab saved by onSaveInstanceState and does not fetch
        // the announcement again.
        if (savedInstanceState == null) {
            selectNavTab(0);
            initLogUtil();
            loadAnnouncement();
        } else {
            int position = savedInstanceState.getInt("SAVE_INSTANCE_KEY");
            selectNavTab(position);
        }
        removeNoticeView();
        // Hides the bottom navigation while the soft keyboard is up and restores it when the
        // keyboard hides.
        keyboardWatcher = SoftKeyBoardListener.attach(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                mNavTabLayout.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                mNavTabLayout.setVisibility(View.VISIBLE);
            }
        });

        // On API levels above 23, asks the user to exempt the app from battery optimization each
        // time the activity is created without that exemption.
        if (Build.VERSION.SDK_INT > 23) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(getPackageName())) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }


    /**
     * Fetches the newest announcement asynchronously; OkHttp callbacks run off the UI thread, so
     * the popup is built inside runOnUiThread. It is shown only when the body parses, the
     * announcement is not marked read, and its end date is still ahead.
     */
    private void loadAnnouncement() {
        OkHttpClient client = new OkHttpClient();
        // The '#' placeholder in the string returned by ServerAddress.of is replaced with "1"
        // before the request is built.
        Request request = new Request.Builder()
                .url(ServerAddress.of("http://203.0.113.10:49060/announcementAction_getNewestAnnouncementShow.action?stateType=#").replace("#", "1"))
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is only logged; there is no retry and no popup.
                Logger.info("MainActivity", " 公告获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reading and parsing happen inside the try, so any exception is caught and
                    // logged below instead of escaping the callback.
                    String body = response.body().string();
                    final Announcement announcement = JsonUtils.fromJson(body, Announcement.class);
                    if (announcement == null) {
                        return;
                    }
                    announcement.getStartDate();
                    long endDate = announcement.getEndDate();
                    // The current time, formatted by DateFormatter.toTime and parsed as a long, is
                    // compared with getEndDate numerically; isEndDate is true only while now is
                    // strictly less than endDate, so equal values count as expired.
                    long now = Long.valueOf(DateFormatter.toTime(new Date()));
                    boolean isEndDate = now < endDate;
                    Logger.info("MainActivity", "公告内容： " + announcement.toJsonString());

                    // Two read markers are checked: a boolean flag that suppresses only the
                    // announcement with id 1, and a stored id that suppresses whichever
                    // announcement matches it. For example, with the flag set and an announcement
                    // of id 2, the flag is ignored and only ANNOUNCEMENT_IS_READ_ID decides.
                    boolean isRead = PrefsCache
                            .getDefault()
                            .getBoolean("ANNOUNCEMENT_IS_READ", false);
                    if (isRead && (announcement.getId() == 1)) {
                        return;
                    }
                    boolean isReadId = PrefsCache.getDefault().getInt("ANNOUNCEMENT_IS_READ_ID", -1) == announcement.getId();
                    if (isReadId) {
                        return;
                    }
                    if (!isEndDate) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Kept in a field so dispatchTouchEvent can block touches while it
                            // shows and onDestroy can dismiss it and release its web view.
                            announcementPopup = new AnnouncementWindow(MainActivity.this, announcement);
                            announcementPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // On dismissal, posts an ObjectEvent (also received by
                                    // updateUnreadMessageEvent below) and restores full window
                                    // opacity.
                                    EventDispatch.postIfRegistered(
                                            new EventDispatch.ObjectEvent(0));
                                    setBackgroundAlpha(1f); // 恢复背景透明度
                                }
                            });
                            // Posting to the tab layout defers showing until that view has been
                            // laid out; the isFinishing check keeps the popup off a closing
                            // activity.
                            mNavTabLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing()) {
                                        setBackgroundAlpha(0.8f); // 改变背景透明度为0.8
                                        announcementPopup.show();
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.info("MainActivity", "公告解析错误 : " + e.getMessage());
                }

            }
        });
    }

    /**
     * While the announcement popup is showing, every touch on the activity is swallowed; otherwise
     * shouldDispatchTouch may consume a press to close the trade keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (announcementPopup != null && announcementPopup.isShowing()) {
            return false;
        }

        if (!shouldDispatchTouch(ev)) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Acts only on ACTION_DOWN while a fragment tagged "交易" is added. A press inside the price or
     * volume field passes through; a press elsewhere while the custom keyboard shows dismisses it
     * and is swallowed, so that press does not also reach the view beneath. Panel type 2, the
     * default, checks the edit-text fields; any other value checks the text-view fields.
     */
    private boolean shouldDispatchTouch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();

            TransactionFragment transactionFragment = (TransactionFragment) fragmentManager.findFragmentByTag("交易");
            if (transactionFragment != null) {
                KeyBoardWindow keyBoardWindow = transactionFragment.getKeyBoardWindow();
                boolean isPoint = false;
                int tradeMode = PrefsCache.getDefault().getInt("KEY_TRADE_PANEL_TYPE", 2);
                if (tradeMode == 2) {
                    isPoint = isPointInView(transactionFragment.etPrice, x, y, "etPrice")
                            || isPointInView(transactionFragment.etVolume, x, y, "etVolume");
                } else {
                    isPoint = isPointInView(transactionFragment.tvPrice, x, y, "tvPrice")
                            || isPointInView(transactionFragment.tvVolume, x, y, "tvVolume");
                }
                if (isPoint) {
                    return true;
                }
                if (keyBoardWindow.isShowing()) {
                    keyBoardWindow.dismiss();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares the event's x and y against the view's rectangle from getLocationOnScreen plus its
     * measured size, inclusive on every edge. For example, a view at left 100, top 400 measuring
     * 200 by 80 covers x 100 to 300 and y 400 to 480, so a press at (300, 480) counts as inside.
     */
    private boolean isPointInView(View v, float x, float y, String viewName) {
        if (v == null) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        int left = location[0];
        int top = location[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();

        boolean inOnView = y >= top && y <= bottom && x >= left && x <= right;
        Logger.info("MainActivity", viewName + " left " + left + " top " + top + " right " + right + " bottom " + bottom + " x " + x + " y " + y + " inOnView " + inOnView);
        return inOnView;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window; 0.8 dims it behind the announcement popup
        // and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // The popup is closed and its web view released before the activity is torn down; the
        // release runs whether or not the popup was still showing.
        if (announcementPopup != null && announcementPopup.isShowing()) {
            announcementPopup.dismiss();
        }
        if (announcementPopup != null) {
            announcementPopup.releaseWebView();
        }
        super.onDestroy();
    }

    private String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.ACCESS_NETWORK_STATE};

    /**
     * Stored under the key read back in onActivityCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SAVE_INSTANCE_KEY", mNavTabLayout.getSelectedTabPosition());
    }

    /**
     * 为底部导航的每个标签设置自定义视图
     *
     */
    private void initTabViews() {

        // Replaces each tab's default view with an inflated label and icon; getTabAt returns null
        // if the layout has fewer than tabCount tabs.
        for (int i = 0; i < tabCount; i++) {
            View view = createTabView(i);
            TabLayout.Tab tab = mNavTabLayout.getTabAt(i);
            tab.setCustomView(view);
        }
    }

    /**
     * Inflated with a null parent, so the layout's root layout parameters are not applied at
     * inflation time.
     */
    private View createTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cutom_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_text);
        textView.setText(tabTexts[i]);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_image);
        imageView.setImageResource(tabIconResIds[i]);
        return view;
    }

    /**
     * 创建各标签对应的 Fragment
     *
     */
    private void initFragments() {
        fragmentMap = new HashMap<>();
        // Removes fragments the system restored from a previous instance, found by each tab label
        // and, on the extra pass where i equals the tab count, by the empty tag used for the
        // not-logged-in fragment, so only the fresh instances created below get shown.
        FragmentTransaction restoredTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i <= mNavTabLayout.getTabCount(); i++) {
            String tag = i < mNavTabLayout.getTabCount()
                    ? mNavTabLayout.getTabAt(i).getText().toString() : ValueUtils.EMPTY;
            Fragment restored = fragmentManager.findFragmentByTag(tag);
            if (restored != null) {
                restoredTransaction.remove(restored);
            }
        }
        // Committed before selectNavTab runs, which adds new fragments under the same tags.
        restoredTransaction.commit();
        // Keys come from string resources while lookups use the tab's text, so those labels must
        // match these strings exactly.
        fragmentMap.put(getString(R.string.main), new MainFragment());
        fragmentMap.put(getString(R.string.optional), new OptionalAlnevexFragment());
        fragmentMap.put(getString(R.string.market), new MarketFragment());
        fragmentMap.put(getString(R.string.transaction), new TransactionFragment());
        fragmentMap.put(getString(R.string.mine), new UserFragment());
    }

    /**
     * A shown fragment implementing SelectionProvider with an active selection consumes the back
     * press entirely; otherwise an exit dialog is shown.
     */
    @Override
    public void onBackPressed() {
        if (shownFragment instanceof SelectionProvider
                && ((SelectionProvider) shownFragment).isSelected()) {
            return;
        }

        ExitDialog dialog = new ExitDialog();
        // The exit runs from this listener's onShow: the dialog is dismissed and ActivityStack
        // exits the app.
        dialog.setListener(new DefaultDialogListener() {
            @Override
            public void onShow(AlertDialog dialog) {
                dialog.dismiss();
                ActivityStack.getInstance().exitApp((Context) MainActivity.this);
            }
        });
        dialog.show(getSupportFragmentManager(), "exit");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reselecting the current tab reruns getFragmentForTab, which chooses between the real
        // page and the not-logged-in page by session state; the first branch tests
        // isSessionLoggedIn, the second isLoggedIn.
        if (shownFragment == notLoginFragment) {
            if (TradeLoginService.getInstance().isSessionLoggedIn()) {
                selectNavTab(mNavTabLayout.getSelectedTabPosition());
            }
        }
        if (shownFragment == fragmentMap.get(getString(R.string.transaction)) ||
                shownFragment == fragmentMap.get(getString(R.string.performance))) {
            if (!TradeLoginService.getInstance().isLoggedIn()) {
                selectNavTab(mNavTabLayout.getSelectedTabPosition());
            }
        }


    }

    /**
     * Hides the previous fragment and shows the chosen one in a single transaction, adding it
     * first if needed; hiding instead of replacing keeps each page's state.
     * commitAllowingStateLoss lets this run from resume and bus callbacks even after state is
     * saved. When the chosen fragment is already shown, the new transaction is left uncommitted.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        currentTabPosition = tab.getPosition();
        fragmentTransaction = fragmentManager.beginTransaction();
        selectedFragment = getFragmentForTab(tab.getText().toString());
        if (selectedFragment == shownFragment) {
            return;
        }

        boolean contains = selectedFragment.isAdded();
        if (!contains) {
            // The not-logged-in fragment gets the empty tag so the tab-label tags belong only to
            // the real pages.
            String tag = selectedFragment instanceof NotLoginFragment ? ValueUtils.EMPTY : tab.getText().toString();
            fragmentTransaction.add(R.id.content_fragment, selectedFragment, tag);
        }
        if (shownFragment != null) {
            fragmentTransaction.hide(shownFragment);
        }
        Logger.info("MainActivity", String.format("当前选择的是 %s,当前展示的是 %s,%s [是否添加=%s]", selectedFragment, shownFragment, selectedFragment, contains));
        fragmentTransaction.show(selectedFragment).commitAllowingStateLoss();
        // Set after the commit; the other handlers in this class rely on it to know the visible
        // page.
        shownFragment = selectedFragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * On a forced trading logout, reselects tab 3 if the trade or performance page is visible,
     * letting getFragmentForTab substitute the not-logged-in page.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradingAccountForceLogout(EventDispatch.EmptyEvent event) {
        Logger.info("MainActivity", "首页面接收到强制退出event " + "当前页面是否是交易页面 " + ((shownFragment instanceof TransactionFragment) ? "true" : "false"));
        boolean showingTradePage = false;
        if (shownFragment instanceof TransactionFragment) {
            showingTradePage = true;
        }
        if (shownFragment instanceof PerformanceFragment) {
            showingTradePage = true;
        }
        if (showingTradePage) {
            selectNavTab(3);
        }
    }

    /**
     * Reflects the last onTabSelected call, including reselections.
     */
    public int getPosition() {
        return currentTabPosition;
    }

    /**
     * Trade and performance tabs need a session: without one, the shared not-logged-in fragment is
     * told which tab asked (true for transaction) and returned. Every other case is looked up in
     * fragmentMap by label, which yields null for a label with no entry.
     */
    private BaseFragment getFragmentForTab(String tab) {
        if (tab.equals(getResources().getString(R.string.transaction)) || tab.equals(getResources().getString(R.string.performance))) {
            if (!TradeLoginService.getInstance().isSessionLoggedIn()) {
                boolean isTransactionTab = tab.equals(getResources().getString(R.string.transaction));
                notLoginFragment.requestUpdate(isTransactionTab);
                return notLoginFragment;
            }
        }
        return fragmentMap.get(tab);
    }

    /**
     * Treating reselection as selection lets selectNavTab on the current tab redo the login check;
     * when the same fragment comes back, onTabSelected returns early.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }

    /**
     * Out-of-range positions are ignored; selecting fires onTabSelected, or onTabReselected when
     * the tab is already selected.
     */
    public void selectNavTab(int position) {
        if (position < 0 || position >= mNavTabLayout.getTabCount()) {
            return;
        }
        mNavTabLayout.getTabAt(position).select();
    }

    /**
     * Flagged events reach sendRealOneKeyTradeEvent after a 300 ms delay through
     * tradeEventHandler; unflagged ones reach it at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyToTradeEvent(EventDispatch.OrderFlagEvent flagEvent) {
        if (flagEvent.flag) {
            Message message = Message.obtain();
            message.obj = flagEvent;
            tradeEventHandler.sendMessageDelayed(message, 300);
        } else {
            sendRealOneKeyTradeEvent(flagEvent);
        }
    }

    /**
     * The tab is selected before the OrderEvent16 carrying the event's value is posted, using
     * postAlways rather than postIfRegistered.
     */
    private void sendRealOneKeyTradeEvent(EventDispatch.OrderFlagEvent flagEvent) {
        selectNavTab(3);
        EventDispatch.postAlways(new EventDispatch.OrderEvent16(flagEvent.value));
    }

    /**
     * An omitted instrument produces an error toast; otherwise the market data screen opens with
     * one extra shaped "instrumentID;exchangeID", for example "ABC;XYZ".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToMarketDataActivityEvent(EventDispatch.InstrumentInfoEvent instrumentEvent) {
        if (InstrumentInfo.isOmit(instrumentEvent.value)) {
            ToastManager.showErrorToast("未找到合约");
            return;
        }
        Intent intent = new Intent(this, MarketDataActivity.class);
        intent.putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", instrumentEvent.value.getInstrumentID() + ";" + instrumentEvent.value.getExchangeID());
        startActivity(intent);
    }

    /**
     * Wraps the event's text in a ToastMessage and reposts it as a ConfigEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorOrderStatusEvent(EventDispatch.BlankStringEvent event) {
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(event.value, 77824)));
    }


    /**
     * Starts the update service in the background; called only on a fresh start.
     */
    protected void initLogUtil() {
        UpdateApkService.startBackground(this);
    }

    /**
     * For request code 1, a granted storage permission starts the update service, and a denied
     * permission whose rationale should be shown is requested again on its own with the same code,
     * which can bring this callback back.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                Logger.infoSecond("permission", "activity permission");
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//选择了“始终允许”
                        if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            UpdateApkService.startBackground(this);
                        }
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            ActivityCompat.requestPermissions(this, new String[]{permissions[i]}, 1);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Refreshes only the optional, market and user pages by calling onHiddenChanged(false)
     * directly, as if they had just become visible.
     */
    @Override
    public void onAppServerConnected() {
        if (shownFragment instanceof OptionalAlnevexFragment ||
                shownFragment instanceof MarketFragment ||
                shownFragment instanceof UserFragment) {
            shownFragment.onHiddenChanged(false);
        }
    }

    /**
     * Each disconnect callback ends in refreshShownFragment; this one and the order-server one run
     * the base handler first, onServerDisconnect does not.
     */
    @Override
    public void onAppServerDisConnected() {
        super.onAppServerDisConnected();
        refreshShownFragment();
    }

    @Override
    public void onOrderServerDisConnected() {
        super.onOrderServerDisConnected();
        refreshShownFragment();
    }

    @Override
    public void onServerDisconnect() {
        refreshShownFragment();
    }

    // 交易或业绩页面时重新选中交易标签，其余页面刷新当前 Fragment
    private void refreshShownFragment() {
        // Needs shownFragment to have been set by a tab selection, since the non-trade branch
        // calls it directly.
        boolean showingTradePage = false;
        if (shownFragment instanceof TransactionFragment) {
            showingTradePage = true;
        }
        if (shownFragment instanceof PerformanceFragment) {
            showingTradePage = true;
        }
        if (showingTradePage) {
            selectNavTab(3);
        } else {
            shownFragment.onHiddenChanged(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionOrderUpdateEvent(EventDispatch.TickEvent tickEvent) {
        removeNoticeView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeminateOrderUpdateEvent(EventDispatch.ObjectWithIndexEvent object) {
        removeNoticeView();
    }

    /**
     * Also receives the ObjectEvent posted when the announcement popup is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnreadMessageEvent(EventDispatch.ObjectEvent event) {
        removeNoticeView();
    }

    /**
     * Every TextEvent switches to tab 3 whatever its value; the value is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainFragmentClick(EventDispatch.TextEvent event) {
        Logger.info("InformationTransferEvent", "main activity 接收到数据 " + event.value);
        selectNavTab(3);
    }

    private void removeNoticeView() {
    }

}
