/*
 * Checks the mine tab's trade-account line, funds and rows with a sim account. If no trade session
 * is open, it opens a sim account on the stub trade server and logs into it through the trade
 * login screen. It then expects the sim account's name and a positive balance with its label on
 * the mine tab. It opens the history bill and looks for the session's account number. Finally it
 * taps transfer, which is refused with a toast and starts no screen.
 */
package com.test.iAppTrade.user;

import static com.test.iAppTrade.user.PhoneAccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.user.historybill.HistoryBillActivity;
import com.test.iAppTrade.ui.user.tradelogin.TradeLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.LoginServer;
import server.TradeServer;
import unnamed.TradeLoginService;

/**
 * The mine tab's trade-account line and funds, and its rows, with the sim account: the history bill, and transfer refused for a sim
 * account (the real account's jobs: trade/RealAccountTest, TransferTest, TradePasswordTest, AccountSwitchTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeAccountTest {
    @Test
    public void simAccountReadsTodaysBillAndIsRefusedTransfer() throws Exception {
        MainActivity main = PhoneAccountTest.launch();
        PhoneAccountTest.logIn(PhoneAccountTest.openLogin(main), LoginServer.TEST_PHONE, LoginServer.TEST_PASSWORD);
        main.selectNavTab(0);
        main.selectNavTab(4);
        // The trade session is a singleton that can survive from another test, so the sim login is
        // done only when none is open.
        if (!TradeLoginService.getInstance().isSessionLoggedIn()) {
            PhoneAccountTest.mine(main, R.id.btn_login_trade).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // Permissions are granted before the trade login screen is built from the intent.
            shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_WIFI_STATE,
                    android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);
            TradeLoginActivity trade = Robolectric.buildActivity(TradeLoginActivity.class, next).setup().get();
            // PhoneAccountTest.click runs the looper after each tap, so the second button is not
            // ignored by the butterknife tap guard.
            PhoneAccountTest.click(trade, R.id.sim_trade_btn);
            PhoneAccountTest.click(trade, R.id.sim_open_user_btn);
            TradeServer server = TestSupport.servers().trade;
            // Opening the sim user is asynchronous: the stub must record it, and the loading
            // dialog must close before the login button is pressed.
            TestSupport.waitFor(() -> !server.simByUser.isEmpty(), 10000);
            TestSupport.waitFor(() -> !unnamed.MDialogManager.isLoadingDialogShowing(), 10000);
            trade.findViewById(R.id.login_trade_button).performClick();
            TestSupport.waitFor(() -> TradeLoginService.getInstance().isSessionLoggedIn(), 15000);
        }
        // The account number is read from the session so the bill can be matched against it
        // whichever sim account was used.
        String acc = TradeLoginService.getInstance().getLoginSession().getAcc();
        main.selectNavTab(0);
        main.selectNavTab(4);
        assertEquals("示例模拟", PhoneAccountTest.mineText(main, R.id.trader_login_text));
        // the amount first, then its label (the part UserFragment colours)
        TestSupport.waitFor(() -> PhoneAccountTest.mineText(main, R.id.tv_balance).matches("[1-9]\\d*\\.\\d\\d\n权益"), 10000);
        TestSupport.screenshot(main, "user_mine_trade.png");

        PhoneAccountTest.mine(main, R.id.ll_history_bill).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        HistoryBillActivity bill = Robolectric.buildActivity(HistoryBillActivity.class, next).setup().get();
        TextView text = bill.findViewById(R.id.tv_bill);
        TestSupport.waitFor(() -> text.getText().toString().contains("交易结算单"), 10000);
        TestSupport.screenshot(bill, "history_bill.png");
        // The full bill text is the failure message, so a missing client ID shows what the bill
        // did contain.
        assertTrue(text.getText().toString(), text.getText().toString().contains("客户号 Client ID: " + acc));

        // Intents started earlier are drained so that the assertion below sees only what the
        // transfer tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier screens (battery settings) are not this job's
        }
        PhoneAccountTest.mine(main, R.id.ll_transfer).performClick();
        TestSupport.waitFor(() -> "该账户不支持此功能".equals(toast()), 5000);
        // The refusal must come with no transfer screen started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
