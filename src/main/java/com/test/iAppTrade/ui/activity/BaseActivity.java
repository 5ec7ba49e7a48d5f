/*
 * Base class for the app's screens, handling layout setup, view binding, EventBus registration and
 * an ActivityStack entry for every subclass. Connection events from EventBus update a status
 * shared by all instances and add or remove a notice bar laid over the window through
 * WindowManager. Only the top activity shows that bar, runs the server hooks and schedules a trade
 * re-login. When the order server reconnects while logged in, it shows a loading dialog and
 * re-logs in 2 seconds later; a TradingEvent then closes the dialog and toasts the result. It also
 * fixes screen adaptation to a height of 667 dp and passes QQ and WeChat share results to
 * registered callbacks.
 */
package com.test.iAppTrade.ui.activity;

import unnamed.EventDispatch;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.notice.NetWorkNoticeView;
import com.test.iAppTrade.module.packets.response.BrokerInfo;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConnectionManager;
import unnamed.AccountEvent;
import unnamed.InformationMgr;
import unnamed.QuoteService;
import unnamed.TradeLoginService;
import unnamed.TransactionManager;
import unnamed.ActivityStack;
import unnamed.ThreadPoolManager;
import unnamed.MDialogManager;
import unnamed.ToastManager;
import unnamed.ValueUtils;
import unnamed.DensityUtils;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import me.jessyan.autosize.internal.CustomAdapt;
import unnamed.LoadCallback;
import com.tencent.tauth.Tencent;
import unnamed.ConnectionState;
import unnamed.WxShareSender;
import unnamed.CydedorSpi;
import unnamed.ServerType;

public abstract class BaseActivity
          extends AppCompatActivity
          implements CustomAdapt {
    /**
     * Static, so every instance reads the same value and the most recent connection event sets it;
     * shouldShowNoticeView picks the reconnecting or no-network text from it.
     */
    protected static ConnectionState status = ConnectionState.CONNECTED;
    private Handler handler = new Handler();
    private Runnable noticeRunnable;
    private NetWorkNoticeView noticeView;
    /**
     * Set in onDestroy and checked both in showNotice and inside the delayed notice runnable,
     * which may run up to 300 ms after it was posted.
     */
    private boolean destroyed = false;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private AlertDialog loginDialog;
    /**
     * Pending re-login, scheduled 2 seconds after an order-server reconnect; it is cancelled by a
     * newer reconnect, a disconnect, a reconnecting event or onDestroy.
     */
    private Future<?> reLoginTask;
    private LoadCallback qqCallback;
    private WxShareSender.ShareListener wxListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that window flags set by a subclass take effect before the
        // window content is created.
        setWindowFlags();
        super.onCreate(savedInstanceState);

        // A subclass either returns a layout from getLayoutResource or overrides isCustomerConfig
        // to build its own views in setCustomerView.
        if (!isCustomerConfig()) {
            setContentView(getLayoutResource());
        } else {
            setCustomerView();
        }
        // Binding must follow setContentView or setCustomerView, because the views have to exist
        // first.
        ButterKnife.bind(this);

        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 初始化数据
        onActivityCreate(savedInstanceState);

        // Pushed after the subclass init hook; the event handlers use ActivityStack top checks to
        // decide whether this instance reacts.
        ActivityStack.getInstance().push(this);
        
        //初始化提示栏
        initNoticeView();
    }

    protected void onServerDisconnect() {

    }
    
    @Override
    public void finish() {
        // Removes the overlay at once and drops any pending add, so the notice bar is not left
        // over the next screen, then plays the reverse slide.
        super.finish();
        if (noticeView != null && noticeView.getParent() != null) {
            windowManager.removeViewImmediate(noticeView);
        }
        if (noticeRunnable != null)
            handler.removeCallbacks(noticeRunnable);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void setCustomerView() {
    }

    protected boolean isCustomerConfig() {
        return false;
    }

    public abstract
    @LayoutRes
    int getLayoutResource();

    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        // Repeats the cleanup done in finish, because an activity can be destroyed without finish
        // being called. It also stops a pending re-login and leaves EventBus.
        if (noticeView != null && noticeView.getParent() != null) {
            windowManager.removeViewImmediate(noticeView);
        }
        if (noticeRunnable != null) {
            handler.removeCallbacks(noticeRunnable);
        }
        if (reLoginTask != null) {
            reLoginTask.cancel(true);
            reLoginTask = null;
        }
        dismissLoginDialog();
        destroyed = true;
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connectivity is checked again on resume, because showNotice ignores events that arrive
        // while another activity is on top.
        shouldShowNoticeView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    public void setWindowFlags(){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkChangeEvent(EventDispatch.BooleanFlagEvent event) {
        shouldShowNoticeView();
    }

    protected void shouldShowNoticeView() {
        // The bar is hidden only when every ConnectionManager connection and the CydedorSpi link
        // are connected; otherwise a reconnect of all connections is requested and the bar is
        // shown.
        if (ConnectionManager.getInstance().isAllConnected() &&
                  CydedorSpi.getInstance().getConnectState().isConnected()) {
            removeNoticeView();
        } else {
            ConnectionManager.getInstance().connectAll();
            showNotice(status == ConnectionState.RECONNECTTING ? R.string.notice_reconnecting :
                      R.string.notice_no_network);
        }
    }

    private void initNoticeView() {
        noticeView = new NetWorkNoticeView(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                  // FLAG_NOT_TOUCH_MODAL不阻塞事件传递到后面的窗口
                  | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                  | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // 设置显示的类型为应用窗口
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Full width, content height, pinned to the top; the y offset is only set when the bar is
        // added in showNotice.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.x = 0;

    }

    /**
     * Top edge of the visible display frame, which lies below the status bar.
     */
    private float getVisibleTop() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    private float getNoticeBarHeight() {
        return getResources().getDimension(R.dimen.not_network_bar_height);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionDisConnected(EventDispatch.DataEvent34 event) {
        Logger.logError("网络", "onConnectionDisConnected 连接断开" + event.value);
        status = ConnectionState.DISCONNECTED;
        showNotice(R.string.notice_no_network);

        // Only the order, login and market servers get a follow-up step; a market-server drop
        // restarts the quote service.
        if (event.value == ServerType.ORDER_SERVER) {
            onOrderServerDisConnected();
        } else if (event.value == ServerType.LOGIN_SERVER) {
            onLoginServerDisConnected();
        } else if (event.value == ServerType.MARKETSERVER) {
            QuoteService.getInstance().onStart();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionReConnected(EventDispatch.DataEvent35 event) {
        Logger.logError("网络",
                        String.format("%s onConnectionReConnected 重连成功 %s", getClass().getSimpleName(), event.value));
        status = ConnectionState.CONNECTED;
        // A single server reconnecting does not hide the bar while any other ConnectionManager
        // connection is still down.
        if (ConnectionManager.getInstance().isAllConnected()) {
            removeNoticeView();
        }
        // Only the top activity continues, so activities lower in the stack do not each start
        // hooks or a re-login.
        if (!ActivityStack.isTopActivity(getClass()))
            return;

        if (event.value == ServerType.CTP_SERVER) {
            onAppServerConnected();
        }
        if (event.value == ServerType.MARKETSERVER) {
            onAppServerConnected();
        }

        /** 重连交易服务器 */
        if (event.value == ServerType.ORDER_SERVER && TradeLoginService.getInstance().isLoggedIn()) {
            if (!ActivityStack.isTopActivity(getClass()))
                return;
            dismissLoginDialog();
            // The loading dialog stays open until tradingLoginEvent or another dismissLoginDialog
            // call closes it.
            loginDialog = MDialogManager.showLoadingDialog(this, "正在登录", false, false);
            // Any earlier pending re-login is cancelled, so only the newest one runs.
            if (reLoginTask != null && !reLoginTask.isCancelled() && !reLoginTask.isDone()) {
                boolean cancelled = reLoginTask.cancel(true);
                Logger.infoSecond("网络", "onConnectionReConnected cancel before reLoginTask " + cancelled);
            }
            // The 2-second delay runs on the shared scheduled executor, so
            // onOrderServerReConnected runs off the main thread.
            reLoginTask = ThreadPoolManager.getInstance().getScheduledExecutor()
                                           .schedule(new Runnable() {
                                               @Override
                                               public void run() {
                                                   onOrderServerReConnected();
                                               }
                                           }, 2, TimeUnit.SECONDS);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionReConnectting(EventDispatch.DataEvent36 event) {
        Logger.logError("网络",
                        String.format("%s onConnectionReConnectting 正在重连 %s", getClass().getSimpleName(),
                                      event.value));
        status = ConnectionState.RECONNECTTING;
        showNotice(R.string.notice_reconnecting);
        if (event.value == ServerType.ORDER_SERVER) {
            onOrderServerDisConnected();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradingLoginEvent(EventDispatch.TradingEvent event) {
        // Login results are handled only by the instance that opened the loading dialog.
        if (loginDialog == null)
            return;
        dismissLoginDialog();
        // For AccountProcess only failures are toasted. For TradingLogin a non-blank message is
        // toasted as success or error, depending on the result.
        if (event.value.getType() == AccountEvent.AccountProcess) {
            if (!event.value.isSuccess()) {
                ToastManager.showErrorToast(event.value.getMsg());
            }
        } else if (event.value.getType() == AccountEvent.TradingLogin) {
            if (!ValueUtils.isBlank(event.value.getMsg()) && event.value.isSuccess()) {
                ToastManager.showSuccessToast(event.value.getMsg());
            } else if (!ValueUtils.isBlank(event.value.getMsg()) && !event.value.isSuccess()) {
                ToastManager.showErrorToast(event.value.getMsg());
            }
        }
    }

    private void dismissLoginDialog() {
        // The reference is cleared only when the dialog was still showing.
        if (loginDialog != null) {
            if (loginDialog.isShowing()) {
                loginDialog.dismiss();
                loginDialog = null;
            }
        }
    }

    private void showNotice(@StringRes int resId) {
        if (!ActivityStack.getInstance().isTopInstance(getClass()))
            return;
        // A new add is posted only when the bar is not attached and the activity is alive. The
        // text below is updated either way, so a bar already shown switches between reconnecting
        // and no-network.
        if ((noticeView == null || !noticeView.isAttachedToParent()) && !destroyed) {
            noticeRunnable = new Runnable() {
                @Override
                public void run() {
                    if (noticeView.getParent() == null && !destroyed) {
                        DensityUtils.dpToPx(
                                  getResources().getDimension(R.dimen.mian_act_bottom_tab_layout_height));
                        // The bar sits one bar height below the visible top, for example visible
                        // top 72 px plus bar height 96 px gives y = 168.
                        layoutParams.y = (int) (getVisibleTop() +
                                  getNoticeBarHeight());
                        // Any exception from addView is printed, and the bar stays hidden until
                        // the next showNotice.
                        try {
                            windowManager.addView(noticeView, layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // The add is delayed by 300 ms; the runnable checks the parent again because
            // removeNoticeView or onDestroy may have run in the meantime.
            handler.postDelayed(noticeRunnable, 300);
        }
        noticeView.setNoticeMsg(resId);
    }

    private void removeNoticeView() {
        if (noticeView != null && noticeView.isAttachedToParent()) {
            windowManager.removeViewImmediate(noticeView);
        }
    }

    protected void onOrderServerDisConnected() {
        // Stops any pending re-login, marks the login session as logged out, resets the
        // transaction session and closes the loading dialog.
        if (reLoginTask != null && !reLoginTask.isCancelled() && !reLoginTask.isDone()) {
            boolean cancelled = reLoginTask.cancel(true);
            Logger.infoSecond("网络", "onOrderServerDisConnected reLoginTask canceled " + cancelled);
        }
        TradeLoginService.getInstance().getLoginSession().setLoggedIn(false);
        TransactionManager.getInstance().resetSession();
        dismissLoginDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountStatusChanged(EventDispatch.AccountProcessEvent event) {
        // Only the top activity turns the account-status message into a toast event and calls the
        // onServerDisconnect hook.
        if (ActivityStack.isTopActivity(getClass())) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(
                      new ToastManager.ToastMessage(event.value.getSmsg(), 73728)));
            this.onServerDisconnect();
        }
    }

    protected void onOrderServerReConnected() {

        Logger.info("BaseActivity", "onOrderServerReConnected");
        TradeLoginService loginManager = TradeLoginService.getInstance();
        // A simulated account is re-logged in first. A real account re-logs in with the stored
        // broker id, account and password and the broker front looked up from InformationMgr. If
        // neither is logged in, no login result will arrive, so the dialog is closed here.
        if (loginManager.isSimAccountLoggedIn()) {
            Logger.info("BaseActivity", "onOrderServerReConnected start to simTradeLogin...");
            loginManager.simReLogin();
        } else if (loginManager.isRealAccountLoggedIn()) {
            String brokerId = loginManager.getLoginSession().getBrokerId();
            BrokerInfo.BrokerFront brokerFront = InformationMgr.getInstance().getFront(brokerId);
            String accountId = loginManager.getLoginSession().getAcc();

            String password = loginManager.getLoginSession().getPassword();
            Logger.info("BaseActivity",
                        "onOrderServerReConnected start to realTradeLogin ... " + brokerId + " " + accountId);
            loginManager.reLogin(accountId, password, brokerFront);
        } else {
            dismissLoginDialog();
        }


    }

    protected void onAppServerConnected(){

    }

    protected void onLoginServerConnected() {
    }
    protected void onLoginServerDisConnected() {

    }

    protected void onAppServerDisConnected(){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradingAccountForceLogout(EventDispatch.EmptyEvent event) {

    }

    @Override
    public Resources getResources() {
        // Every call resets the resources to a default Configuration, so user settings such as
        // font scale fall back to defaults for these screens.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth false, AutoSize scales from screen height, for example 1334 px tall /
        // 667 gives a density of 2.0.
        return 667;
    }
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    public void setQQCallback(LoadCallback loadCallback){
        this.qqCallback = loadCallback;
    }

    /**
     * 跳转到相应的app之后需要将相应的返回值回调给我们之前调起他们的时候设置的回调接口
     * 中
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these four request codes, and only while a QQ callback is set, are passed to the
        // Tencent SDK.
        if (qqCallback != null && (requestCode == 10103 || requestCode == 10104
                  || requestCode == 11103 || requestCode == 11104)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqCallback);
        }
    }

    public void setWxListener(WxShareSender.ShareListener listener) {
        this.wxListener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(EventDispatch.MessageEvent event) {
        try {
            // The event value is a JSON string. The share listener is notified only when errCode
            // is 0 and type is 2, and a parse failure is printed and ignored.
            JSONObject eventObject = new JSONObject(event.value);
            int errCode = eventObject.getInt("errCode");
            int type = eventObject.getInt("type");
            if (errCode == 0) {
                if (type == 2 && wxListener != null) {
                    wxListener.onShareSuccess();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
