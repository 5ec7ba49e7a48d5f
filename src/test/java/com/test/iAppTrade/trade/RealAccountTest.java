package com.test.iAppTrade.trade;

import static com.test.iAppTrade.trade.TradeLoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.transaction.RTradeAccountListActivity;
import com.test.iAppTrade.ui.user.tradelogin.BrokersActivity;
import com.test.iAppTrade.ui.user.tradelogin.ModifyFundsPwdActivity;
import com.test.iAppTrade.ui.user.tradelogin.ModifyTradePwdActivity;
import com.test.iAppTrade.ui.user.tradelogin.TradePwdMgr;
import com.test.iAppTrade.ui.user.tradelogin.TradeLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServers;
import server.TradeServer;
import unnamed.CollectionInfoUtils;
import unnamed.CryptoManager;
import unnamed.InformationMgr;
import unnamed.TradeMainBinding;
import unnamed.TradeLoginService;

/**
 * The real trade account: logged in through the broker search on the trade login screen, with the device information
 * the collectors read sent along (a wrong password refused).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealAccountTest {
    @Test
    public void realAccountLogsInThroughBrokerSearchWithDeviceInfo() throws Exception {
        MainActivity main = TradeLoginTest.launch();
        TradeLoginTest.phoneLogin(main);
        TradeLoginActivity tl = TradeLoginTest.openTradeLogin(main);
        realLogin(tl, "000000");
        assertEquals("密码错误", toast());
        TradeServer.Account acc = StubServers.running().trade.account(TradeServer.REAL_BROKER, TradeServer.REAL_ACCOUNT);
        assertEquals(null, acc.loginInfo);

        realLogin(tl, TradeServer.REAL_PASSWORD);
        confirmBill(tl);
        assertTrue(TradeLoginService.getInstance().isSessionLoggedIn());
        assertEquals(TradeServer.REAL_ACCOUNT, TradeLoginService.getInstance().getLoginSession().getAcc());
        // the collectors' reading of this device reached the trade server: with the login, and in the Femas report
        assertTrue(acc.loginInfo, acc.loginInfo.contains("model=" + Build.MODEL) && acc.loginInfo.contains(";mac="));
        assertEquals(acc.loginInfo.getBytes("UTF-8").length + 2, acc.loginInfoLen);
        TestSupport.waitFor(() -> acc.femasInfo != null, 5000);
        assertEquals(acc.loginInfo, acc.femasInfo);

        // the account is remembered: the trade login screen opens again with it filled in
        TradeLoginActivity again = Robolectric.buildActivity(TradeLoginActivity.class, tl.getIntent()).setup().get();
        TestSupport.waitFor(() -> TradeServer.REAL_ACCOUNT.equals(TradeLoginTest.text(again, R.id.trade_user_name_et)), 5000);
    }


    /**
     * On the trade login screen's real-account tab: picks the broker through the broker search, types the account and
     * {@code password} and taps login once the device information has been collected.
     */
    static void realLogin(TradeLoginActivity tl, String password) throws Exception {
        click(tl.findViewById(R.id.order_trade_btn));
        click(tl.findViewById(R.id.select_edit_tx));
        Intent pick = shadowOf(tl).getNextStartedActivity();
        ActivityController<BrokersActivity> picker = Robolectric.buildActivity(BrokersActivity.class, pick).setup();
        BrokersActivity brokers = picker.get();
        ((EditText) brokers.findViewById(R.id.search_brokers_et)).setText("测试");
        TradeLoginTest.idle();
        RecyclerView rows = brokers.findViewById(R.id.brokers_list);
        click(PendingOrderTest.rowView(brokers, rows, 0));
        assertTrue(brokers.isFinishing());
        picker.pause().stop().destroy();
        shadowOf(tl).receiveResult(pick, shadowOf(brokers).getResultCode(), shadowOf(brokers).getResultIntent());
        assertEquals("测试期货主席", TradeLoginTest.text(tl, R.id.select_edit_tx));
        ((EditText) tl.findViewById(R.id.trade_user_name_et)).setText(TradeServer.REAL_ACCOUNT);
        ((EditText) tl.findViewById(R.id.trade_password_et)).setText(password);
        TestSupport.waitFor(() -> CollectionInfoUtils.getCtpSysInfo().getDataLength() > 4
                && CollectionInfoUtils.getFemasSysInfo().getSysInfo() != null, 10000);
        Toast before = ShadowToast.getLatestToast();
        click(tl.findViewById(R.id.login_trade_button));
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != before || TradeLoginService.getInstance().isSessionLoggedIn(), 15000);
    }

    static String toast() {
        return TradeLoginTest.text(ShadowToast.getLatestToast().getView(), R.id.instrument_name);
    }

    /** Confirms the day's settlement bill the login screen shows after a login, and waits for it to close. */
    static void confirmBill(TradeLoginActivity tl) throws Exception {
        PopupWindow bill = ReflectionHelpers.getField(tl, "tradeBillWindow");
        TestSupport.waitFor(() -> bill.isShowing() || tl.isFinishing(), 10000);
        TestSupport.screenshot(tl, "real_login.png");
        if (!tl.isFinishing()) {
            click(bill.getContentView().findViewById(R.id.btn_confirm_bill));
            TestSupport.waitFor(tl::isFinishing, 10000);
        }
    }

    /** Launches the app and logs the real account in from the trade tab, unless it is already. */
    static MainActivity launchReal() throws Exception {
        MainActivity main = TradeLoginTest.launch();
        TradeLoginTest.phoneLogin(main);
        if (!TradeServer.REAL_ACCOUNT.equals(TradeLoginService.getInstance().getLoginSession().getAcc())
                || !TradeLoginService.getInstance().isSessionLoggedIn()) {
            TradeLoginActivity tl = TradeLoginTest.openTradeLogin(main);
            realLogin(tl, StubServers.running().trade.account(TradeServer.REAL_BROKER, TradeServer.REAL_ACCOUNT).password);
            confirmBill(tl);
        }
        return main;
    }
}
