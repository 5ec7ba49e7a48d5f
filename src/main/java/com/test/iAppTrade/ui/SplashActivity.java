/*
 * Runs the launch screen: device checks, a one-time privacy consent panel, then a chain of
 * start-up steps driven by EventBus events before handing over to MainActivity. onCreate warns on
 * an emulator and blocks a rooted device with a dialog that exits the app. It finishes a duplicate
 * launcher start, and otherwise binds the layout and registers for events. Until the consent flag
 * is stored in PrefsCache, three collapsible WebView sections show bundled agreement pages and the
 * OK button calls onPrivacyAgreed; after that, onPrivacyAgreed runs directly. Each InitEvent
 * updates the progress text and, on success, triggers the next AppBootstrap call, so the steps run
 * strictly in sequence.
 */
package com.test.iAppTrade.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppBootstrap;
import unnamed.ActivityStack;
import unnamed.DensityUtils;
import unnamed.DeviceChecker;
import unnamed.DeviceInfoListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;
import unnamed.InitEvent;
import unnamed.Logger;
import unnamed.MDialogManager;
import unnamed.PrefsCache;
import unnamed.ToastManager;

/**
 * 启动窗口
 */
public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.child_web1)
    WebView childWeb1;
    @BindView(R.id.child_web2)
    WebView childWeb2;
    @BindView(R.id.child_web3)
    WebView childWeb3;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.iv_group2)
    ImageView ivGroup2;
    @BindView(R.id.iv_group3)
    ImageView ivGroup3;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.splash_cl)
    ConstraintLayout splashCl;
    @BindView(R.id.cl_group)
    ConstraintLayout clGroup;
    @BindView(R.id.tv_group_title1)
    TextView tvGroupTitle1;
    @BindView(R.id.tv_group_title2)
    TextView tvGroupTitle2;
    @BindView(R.id.tv_group_title3)
    TextView tvGroupTitle3;

    /**
     * Created only when the layout is bound; it stays null on the root and duplicate-launch paths,
     * which is why onDestroy checks it.
     */
    private Unbinder unbinder;
    /**
     * The section icon and WebView last toggled; toggleGroup uses them to collapse the previous
     * section when another one opens.
     */
    private ImageView expandedIcon;
    private WebView expandedWebView;
    /**
     * Height given to all three WebViews, measured once after layout.
     */
    private int webViewHeight;
    /**
     * Per-page flags so each bundled agreement page is loaded into its WebView only the first time
     * its section opens.
     */
    private boolean riskLoaded = false;
    private boolean operatingLoaded = false;
    private boolean privacyLoaded = false;

    /**
     * Status bar height plus 20dp, set when the consent panel is shown.
     */
    private int safeTopInset;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Emulator detection only warns, and start-up continues on an emulator. The listener just
        // logs the device details the checker reports.
        boolean emulator = DeviceChecker.isEmulator(this, new DeviceInfoListener() {
            @Override
            public void onDeviceInfo(String s) {
                Logger.infoSecond("SplashActivity", "当前设备信息 : " + s);
            }
        });
        if (emulator) {
            ToastManager.showFailureToast("检测到当前设备为模拟器，部分功能受限制!");
        }

        boolean rooted = DeviceChecker.isRooted();
        if (rooted) {
            Logger.infoSecond("SplashActivity", "当前设备已root");
            // On a rooted device nothing is laid out or registered, and the dialog's only button
            // exits the app.
            MDialogManager.showCydedorSingleButtonDialog(this, getResources().getString(R.string.server_notice), "检测到当前设备Root，会对软件安全造成影响!", new MDialogManager.ClickCallback() {
                @Override
                public void onClick() {
                    ActivityStack.getInstance().exitApp((Context) SplashActivity.this);
                }
            }, false);
        } else {
            // When the app is already running and the launcher starts this screen again as a
            // non-root activity, finishing it returns the user to the existing task instead of
            // restarting start-up.
            if (!isTaskRoot()) {
                Intent intent = getIntent();
                if (intent != null) {
                    String action = intent.getAction();
                    if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                        finish();
                    }
                }
            } else {
                setContentView(R.layout.activity_splash);
                // Binding must follow setContentView, because it looks the views up in the
                // inflated layout; onActivityCreate relies on the bound fields.
                unbinder = ButterKnife.bind(this);
                //注册事件
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                onActivityCreate();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Registration happens in onCreate and is removed here, so init events still reach this
        // screen while it is in the background.
        if (EventBus.getDefault().isRegistered(this)) {
            //反注册事件
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    protected void onActivityCreate() {
        // The stored consent flag decides the path: absent or false shows the consent panel, true
        // skips straight to initialisation.
        if (!PrefsCache.getDefault().getBoolean("KEY_PRIVACY_AGREEMENT", false))
        {
            tvGroupTitle1.setText(getString(R.string.splash_privacy_risk));
            tvGroupTitle2.setText("《"+getString(R.string.about_privacy_trade)+"》");
            tvGroupTitle3.setText("《"+getString(R.string.tv_about_app_privacy)+"》");
            showStatusBar();
            // 获取底部虚拟键的高度
            int navigationBarHeight = DensityUtils.getNavigationBarHeight(CydedorApp.getInstance());
            safeTopInset = DensityUtils.getStatusBarHeight() + DensityUtils.dpToPx(20.0F);
            splashCl.setPadding(0, 0, 0, 0);
            Logger.info("启动", "虚拟按键的高度= " + navigationBarHeight);
            splashCl.setVisibility(View.VISIBLE);
            // Delayed by 150 ms so that rlContent has been measured; before layout its measured
            // height may still be 0.
            rlContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Presetting the first section as expanded makes the click below take
                    // toggleGroup's same-section branch, which flips childWeb1's visibility and
                    // loads the risk page.
                    expandedIcon = ivGroup;
                    expandedWebView = childWeb1;
                    // Example: a measured height of 1600px at density 3 gives 1600 - 405 = 1195px
                    // for each WebView.
                    webViewHeight = rlContent.getMeasuredHeight() - DensityUtils.dpToPx(135.0F);
                    setWebViewHeight(childWeb1, webViewHeight);
                    setWebViewHeight(childWeb2, webViewHeight);
                    setWebViewHeight(childWeb3, webViewHeight);
                    clGroup.performClick();
                }
            }, 150);
        } else {
            onPrivacyAgreed();
        }
    }

    private void onPrivacyAgreed() {
        // Saving the flag before initialising means later launches skip the consent panel.
        // Progress then continues in handleInitProcessEvent, which receives the events for the
        // login server connection and each following step.
        splashCl.setVisibility(View.GONE);
        PrefsCache.getDefault().putBoolean("KEY_PRIVACY_AGREEMENT", true);
        //进行初始化
        initService();
        //连接服务器
        AppBootstrap.connectLoginServer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInitProcessEvent(InitEvent event) {
        Logger.info("SplashActivity", "处理初始化事件 ：" + event.step.name());
        tvProgress.setText(event.step.getDescription());

        // 4099 为初始化失败的事件码
        if (event.step.getCode() == 4099) {
            Logger.info("SplashActivity", "处理初始化失败事件 ：" + event.step.name() + " exit ");
            showInitError(event);
            return;
        }
        switch (event.step) {
            case ConnectLoginServerSuccess:
                //获取配置信息
                AppBootstrap.getConfigInfo();
                break;

            case GetConfigInfoSuccess:
                //初始化交易服务器的连接
                AppBootstrap.connectAppServer();
                //连接终端API
                AppBootstrap.connectJniServer();
                break;

            case ConnectAppServerSuccess:
                //获取交易所信息
                AppBootstrap.loadExchangeInfo();
                break;

            case LoadingExchangeInfoSuccess:
                //获取品种信息
                AppBootstrap.loadProductInfo();
                break;

            case LoadingProductInfoSuccess:
                //获取合约信息
                AppBootstrap.loadInstrumentInfo();
                break;

            case LoadingInstrumentInfoSuccess:
                // Last step: MainActivity replaces this screen.
                toOtherActivity();
                break;
        }

    }


    private void showInitError(InitEvent event) {
        // The dialog text is the failing step's description, and confirming exits the whole app.
        MDialogManager.showCydedorSingleButtonDialog(this, getResources().getString(R.string.server_notice), event.step.getDescription(), new MDialogManager.ClickCallback() {
            @Override
            public void onClick() {
                //点击确定按钮后、直接退出
                ActivityStack.getInstance().exitApp((Context) SplashActivity.this);
            }
        }, false);
    }

    protected void initService() {
        //进行一些初始化
        AppBootstrap.initModules();
    }

    //==========页面跳转==========//
    protected void toOtherActivity() {
        // Finishing keeps the launch screen off the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.cl_group, R.id.cl_group2, R.id.cl_group3, R.id.splash_tv_cancel, R.id.splash_tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.splash_tv_ok:
                onPrivacyAgreed();
                break;
            case R.id.splash_tv_cancel:
                // Declining closes the screen without saving consent, so the panel shows again on
                // the next launch.
                finish();
                break;
            case R.id.cl_group:
                toggleGroup(childWeb1, ivGroup);
                break;
            case R.id.cl_group2:
                toggleGroup(childWeb2, ivGroup2);
                break;
            case R.id.cl_group3:
                toggleGroup(childWeb3, ivGroup3);
                break;
            default:
                break;
        }
    }

    /**
     * Accordion behaviour: clicking the open section toggles it, and clicking another section
     * hides the previously expanded WebView and shows the new one. For example, with section 1
     * open, clicking section 2 hides childWeb1, resets ivGroup to the open icon and shows
     * childWeb2.
     */
    private void toggleGroup(WebView webView, ImageView icon) {
        if (expandedIcon == icon) {
            webView.setVisibility(webView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            Glide.with(this).load(R.mipmap.open).into(icon);
        } else {
            expandedWebView.setVisibility(View.GONE);
            Glide.with(this).load(R.mipmap.open).into(expandedIcon);
            webView.setVisibility(View.VISIBLE);
        }
        webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        webView.setBackgroundResource(R.color.scrollbar_color);
        //加载页面
        if (webView.getId() == R.id.child_web1 && !riskLoaded) {
            childWeb1.loadUrl("file:///android_asset/agreement/risk.html");
            riskLoaded = true;
        } else if (webView.getId() == R.id.child_web2 && !operatingLoaded) {
            childWeb2.loadUrl("file:///android_asset/agreement/operating_mechanism.html");
            operatingLoaded = true;
        } else if (webView.getId() == R.id.child_web3 && !privacyLoaded) {
            childWeb3.loadUrl("file:///android_asset/agreement/privacy_policy.html");
            privacyLoaded = true;
        }
        // Reopening a section starts at the top of its page.
        webView.scrollTo(0, 0);
        expandedIcon = icon;
        expandedWebView = webView;
        // The icon shows close while its WebView is visible and open while it is hidden.
        Glide.with(this).load(webView.getVisibility() == View.VISIBLE ? R.mipmap.close : R.mipmap.open).into(icon);
    }

    private void setWebViewHeight(WebView webView, int height) {
        // The cast assumes each WebView sits directly in a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.height = height;
        webView.setLayoutParams(layoutParams);
    }

    private void showStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Clears only the fullscreen bit and leaves other window flags as they are, so the status
        // bar shows above the consent panel.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
    }

    /**
     * Because super is not called, back does not close this screen; it is left through cancel, the
     * exit dialogs or the move to MainActivity.
     */
    @Override
    public void onBackPressed() {
        // 启动页屏蔽返回键
    }
}
