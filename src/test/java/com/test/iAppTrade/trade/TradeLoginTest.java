package com.test.iAppTrade.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.SplashActivity;
import com.test.iAppTrade.ui.user.tradelogin.TradeLoginActivity;
import com.test.iAppTrade.ui.user.userlogin.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServers;
import server.TradeServer;
import unnamed.TradeLoginService;
import unnamed.UserAccountManager;

/**
 * Trade tab while logged out (the prompt), trade login with its input check, and a sim account applied
 * for and logged into, with the day's settlement bill confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeLoginTest {
    @Test
    public void tradeTabPromptsThenSimLoginConfirmsBill() throws Exception {
        MainActivity main = launch();
        phoneLogin(main);
        main.selectNavTab(3);
        idle();
        assertEquals("登录交易账户后可进行交易", text(main, R.id.tv_not_login_type));
        TestSupport.screenshot(main, "trade_not_login.png");
        TradeLoginActivity tl = openTradeLogin(main);
        TestSupport.screenshot(tl, "trade_login.png");

        // real account with nothing chosen or typed: refused before anything is sent
        Toast before = ShadowToast.getLatestToast();
        click(tl.findViewById(R.id.login_trade_button));
        assertEquals("请选择交易服务器", nextToast(before));

        signInSim(tl);
        PopupWindow bill = ReflectionHelpers.getField(tl, "tradeBillWindow");
        TestSupport.waitFor(bill::isShowing, 10000);
        TestSupport.waitFor(() -> text(bill.getContentView(), R.id.tv_bill).contains("交易结算单"), 3000);
        click(bill.getContentView().findViewById(R.id.btn_confirm_bill));
        TestSupport.waitFor(tl::isFinishing, 10000);
        TradeServer.Account acc = StubServers.running().trade.simByUser.get("100001");
        assertTrue(acc.confirmed.containsKey(TradeLoginService.getInstance().getTradingDay()));
    }

    /**
     * TestSupport.launch() for a later test in the same JVM: the agreement panel shows only until it was
     * accepted once, and the start-up chain, already run by an earlier test against servers that stay
     * connected, posts no new steps; then MainActivity opens from the Intent the splash's last step uses.
     */
    static MainActivity launch() throws Exception {
        TestSupport.servers();
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        View ok = splash.findViewById(R.id.splash_tv_ok);
        Intent next;
        try {
            next = TestSupport.waitFor(() -> {
                if (ok != null && ok.isShown()) {
                    ok.performClick();
                }
                return shadowOf(splash).getNextStartedActivity();
            }, 8000);
        } catch (AssertionError startedBefore) {
            next = new Intent(splash, MainActivity.class);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Logs the app user in through the mine tab and LoginActivity, unless already logged in. */
    public static void phoneLogin(MainActivity main) throws Exception {
        if (UserAccountManager.getInstance().getBindPhone() == null) {
            main.selectNavTab(4);
            TestSupport.waitFor(() -> main.findViewById(R.id.user_login_info_views) != null, 5000);
            main.findViewById(R.id.user_login_info_views).performClick();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
            ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
            click(login.findViewById(R.id.btn_login_iapptrade));
        }
        TestSupport.waitFor(() -> TradeLoginService.getInstance().isSessionReady(), 15000);
    }

    /** Taps the trade tab's login button and opens the TradeLoginActivity it starts (permissions granted). */
    static TradeLoginActivity openTradeLogin(MainActivity main) throws Exception {
        main.selectNavTab(3);
        idle();
        click(main.findViewById(R.id.btn_login_trade));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TradeLoginActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TradeLoginActivity tl = Robolectric.buildActivity(TradeLoginActivity.class, next).setup().get();
        idle();
        return tl;
    }

    /** On the sim tab: applies for the sim account if the user has none, then logs in. */
    static void signInSim(TradeLoginActivity tl) throws Exception {
        click(tl.findViewById(R.id.sim_trade_btn));
        if (!StubServers.running().trade.simByUser.containsKey("100001")) {
            Toast before = ShadowToast.getLatestToast();
            click(tl.findViewById(R.id.sim_open_user_btn));
            assertEquals("模拟账户开通成功", nextToast(before));
        }
        click(tl.findViewById(R.id.login_trade_button));
        TestSupport.waitFor(() -> TradeLoginService.getInstance().isSimAccountLoggedIn(), 15000);
    }

    /** Logs the sim account in from a fresh start, confirming the bill if it asks. */
    static MainActivity launchLoggedIn() throws Exception {
        MainActivity main = launch();
        phoneLogin(main);
        if (!TradeLoginService.getInstance().isSessionLoggedIn()) {
            TradeLoginActivity tl = openTradeLogin(main);
            signInSim(tl);
            PopupWindow bill = ReflectionHelpers.getField(tl, "tradeBillWindow");
            TestSupport.waitFor(() -> bill.isShowing() || tl.isFinishing(), 10000);
            if (!tl.isFinishing()) {
                click(bill.getContentView().findViewById(R.id.btn_confirm_bill));
                TestSupport.waitFor(tl::isFinishing, 10000);
            }
        }
        main.selectNavTab(4);
        main.selectNavTab(3);
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run (the click debounce re-arms on the next loop). */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits for a toast newer than {@code before} and returns its text (the app's toasts are custom views). */
    static String nextToast(Toast before) throws Exception {
        Toast t = TestSupport.waitFor(() -> ShadowToast.getLatestToast() != before ? ShadowToast.getLatestToast() : null, 5000);
        return text(t.getView(), R.id.instrument_name);
    }
}
