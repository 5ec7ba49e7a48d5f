/*
 * Application subclass that sets up app-wide libraries at startup, tracks whether any activity is
 * visible, and releases the quote connection after the app spends 180 seconds in the background.
 * Activity start and stop callbacks keep a count of started activities; when it reaches zero
 * onAppBackground starts an idle timer, and when an activity starts while inBackground is set
 * onAppForeground either cancels that timer or, if it already finished, restarts quotes. It also
 * relays toast events from EventBus and starts or stops the network service through one shared
 * intent.
 */
package com.test.iAppTrade;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.test.iAppTrade.Cydedor.CydedorQuoteDataApi;
import com.test.iAppTrade.service.android.NetWorkConnectChangedService;

import com.bumptech.glide.Glide;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AppBootstrap;
import unnamed.AppUtils;
import unnamed.DataManager;
import unnamed.EventDispatch;
import unnamed.LogConfig;
import unnamed.LogSettings;
import unnamed.Logger;
import unnamed.MDialogManager;
import unnamed.QuoteManager;
import unnamed.ThreadPoolManager;
import unnamed.ToastManager;

public class CydedorApp extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before that point.
     */
    private static CydedorApp mInstance;
    private IWXAPI      wxApi;
    private Tencent mTencent;
    private Intent serviceIntent;
    /**
     * Goes up on each activity start and down on each stop; reaching zero is the only trigger for
     * background handling.
     */
    public int        activeActivityCount;
    public boolean    inBackground;
    /**
     * Seconds since the epoch at the last move to background; it is only written and logged here.
     */
    private long      backgroundSince = 0;
    /**
     * Set true only when the idle timer finishes and reset at every move to background, so on
     * return it tells whether quotes were released and must be restarted.
     */
    private boolean   idleTimedOut    = false;
    private CountDownTimer idleTimer;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These are static footer texts, so the change applies to every ClassicsFooter in the
        // process; the finish text becomes empty.
        ClassicsFooter.REFRESH_FOOTER_NOTHING=getString(R.string.footer_nothing);
        ClassicsFooter.REFRESH_FOOTER_FINISH="";
        AppBootstrap.initApplication(this);
        // Assigned after AppBootstrap.initApplication, so code reaching CydedorApp.getInstance()
        // from inside that call would get null.
        mInstance = this;
        ToastManager.ToastDisplay.init(this);
        initLogger();
        // Built once here and reused by startServices, stopServices, onTerminate and
        // onActivityDestroyed, so those must run only after onCreate.
        serviceIntent=new Intent(this, NetWorkConnectChangedService.class);
        // EventBus throws if the same subscriber is registered twice, hence the check first.
        if(!EventBus.getDefault().isRegistered(CydedorApp.this)){
            EventBus.getDefault().register( CydedorApp.this );
        }

        DataManager.getInstance().init(this);
        AppUtils.setApplication(this);
        LogSettings.getInstance()
                .setConsoleEnabled(true)
                .setFileEnabled(false)
                .setVerbose(true);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                activeActivityCount ++;
                // Only the first start after the app went to background runs foreground handling;
                // later starts while visible just bump the count.
                if (inBackground) {
                    onAppForeground(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activeActivityCount --;

                // Fires when the last started activity stops, e.g. count 1 falling to 0.
                if (activeActivityCount == 0) {
                    onAppBackground(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                MDialogManager.clearViews();
                // When no activity remains on ActivityStack, the network service is stopped too.
                if(ActivityStack.getInstance().isStackEmpty()){
                    CydedorApp.this.stopService(serviceIntent);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });

        reserved();
        initWxApi();
        AppBootstrap.initLogger();

        // CydedorApiJNI's native methods can only be used after these libraries load.
        try {
            System.loadLibrary("thostmduserapi");
            System.loadLibrary("thostmduserapi_wrap");
            System.loadLibrary("RHQuotData-1.0.0.0");
            System.loadLibrary("rohonbase-1.0.0.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Also unregisters from EventBus, so onToastEvent stops receiving events after this call.
     */
    public void stopServices(){
        stopService(serviceIntent);
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onTerminate() {
        stopService(serviceIntent);
        super.onTerminate();
    }


    public void startServices(){
        // From API 26 a service started while the app may be in background has to be started as a
        // foreground service.
        if(Build.VERSION.SDK_INT>=26)
            startForegroundService(serviceIntent);
        else
            startService(serviceIntent);
    }
    /**
     * Delivered on the main thread so the toast is shown from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToastEvent(EventDispatch.ConfigEvent event){
        ToastManager.ToastDisplay.show(event.value.getMessage(),event.value.getType());
    }
    private void initLogger() {
        // getDir creates the private directory if it does not exist and returns it; its path
        // becomes the log location.
        String logDir = getDir("log", Context.MODE_PRIVATE).getAbsolutePath();
        LogConfig.setLogDir(logDir);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Drops Glide's in-memory image cache to give memory back.
        Glide.get(CydedorApp.this).clearMemory();
    }

    private void initWxApi() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", CydedorApp.this);
        // Creates the WeChat API object, then registers the app id with WeChat.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // re-register when WeChat asks apps to refresh their registration
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Returns the same object as getTencent.
     */
    public Tencent getAccountManager(){
        return mTencent;
    }
    public ThreadPoolManager getThreadPoolManager(){
        return ThreadPoolManager.getInstance();
    }

    public static CydedorApp getInstance() {
        return mInstance;
    }

    public Tencent getTencent() {
        return mTencent;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    private void onAppForeground(Activity activity) {
        inBackground = false;
        long foregroundSince = System.currentTimeMillis() / 1000;
        Logger.infoSecond(CydedorApp.class.getSimpleName(), "应用回到前台时间: " + foregroundSince);

        // Example: back after 60 s means the timer is still pending, so it is cancelled and the
        // connection kept; back after 200 s means onFinish already ran, so quotes are started
        // again.
        if (idleTimedOut) {
            // start quotation
            QuoteManager.getInstance().init();
        } else if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
    }

    private void onAppBackground(Activity activity) {
        // Cleared on every move to background so a finish from an earlier background stay is not
        // carried into this one.
        idleTimedOut = false;
        inBackground = true;
        backgroundSince = System.currentTimeMillis() / 1000;

        Logger.infoSecond(CydedorApp.class.getSimpleName(), "应用到后台时间：" + backgroundSince);
        // release the quote connection after 3 minutes in background
        idleTimer = new CountDownTimer(180 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Set before releasing so a later foreground return takes the restart branch.
                idleTimedOut = true;
                CydedorQuoteDataApi.getInstance().Release();
                QuoteManager.getInstance().release();
                // Clears the reference so onAppForeground does not try to cancel a timer that
                // already finished.
                if (idleTimer != null) {
                    idleTimer.cancel();
                    idleTimer = null;
                }
            }
        };
        idleTimer.start();
    }

    private void reserved() {
    }

}
