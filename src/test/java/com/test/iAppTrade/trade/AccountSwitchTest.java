/*
 * Logs in the sim account and stores a real account and its password, both AES-encrypted, in
 * InformationMgr's saved accounts. It switches to that account from the list the trade tab's title
 * opens and confirms in the adapter's popup. It then waits for TradeLoginService to report the
 * real account logged in and checks the login info the trade server recorded. Finally it logs out
 * from the same row, points that broker's fronts at localhost, and logs in again on the trade
 * login screen until the server counts one connection.
 */
package com.test.iAppTrade.trade;

import static com.test.iAppTrade.trade.TradeLoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.transaction.RTradeAccountListActivity;
import com.test.iAppTrade.ui.user.tradelogin.ModifyFundsPwdActivity;
import com.test.iAppTrade.ui.user.tradelogin.ModifyTradePwdActivity;
import com.test.iAppTrade.ui.user.tradelogin.TradePwdMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import server.StubServers;
import server.TradeServer;
import unnamed.CryptoManager;
import unnamed.InformationMgr;
import unnamed.TradeLoginService;
import unnamed.TradeMainBinding;

/** Switching from the sim account to a real account stored in the saved-accounts list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSwitchTest {
    @Test
    public void simAccountSwitchesToStoredRealAccount() throws Exception {
        MainActivity main = TradeLoginTest.launchLoggedIn();
        // The password is taken from the server's own account record so the stored entry matches
        // what the server accepts.
        TradeServer.Account acc = StubServers.running().trade.account(TradeServer.REAL_BROKER, TradeServer.REAL_ACCOUNT);
        String password = acc.password;
        // the real account stored with its password in the saved-accounts list
        InformationMgr.getInstance().addAccount(InformationMgr.getInstance().getFrontList().stream()
                        .filter(f -> TradeServer.REAL_BROKER.equals(f.getBrokerId())).findFirst().get(),
                CryptoManager.getInstance().encryptAes(TradeServer.REAL_ACCOUNT, "YOUR_AES_KEY_16B".getBytes()),
                CryptoManager.getInstance().encryptAes(password, "YOUR_AES_KEY_16B".getBytes()), true);
        // binding is private to the trade fragment, so it is read by reflection; tapping its title
        // starts the account list.
        TradeMainBinding binding = ReflectionHelpers.getField(TradeOrderTest.tradeFragment(main), "binding");
        click(binding.navTitle);
        // The list is built from the Intent main started, so it receives what the title tap
        // passed.
        RTradeAccountListActivity list = Robolectric.buildActivity(RTradeAccountListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.fund_recycler);
        // The index stays -1 if no row shows REAL_ACCOUNT; when several rows match, the last one
        // wins.
        int real = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (TradeLoginTest.text(PendingOrderTest.rowView(list, rows, i), R.id.tv_fund_code).contains(TradeServer.REAL_ACCOUNT)) real = i;
        }
        click(PendingOrderTest.rowView(list, rows, real).findViewById(R.id.rl_fund));
        // The confirmation popup is a private field of the list's adapter and must be showing
        // before tv_ok is tapped.
        PopupWindow confirm = ReflectionHelpers.getField(rows.getAdapter(), "popupWindow");
        assertTrue(confirm.isShowing());
        click(confirm.getContentView().findViewById(R.id.tv_ok));
        // The switch completes asynchronously, so both the session's account id and its logged-in
        // flag are polled, for up to 15000 ms.
        TestSupport.waitFor(() -> TradeServer.REAL_ACCOUNT.equals(TradeLoginService.getInstance().getLoginSession().getAcc())
                && TradeLoginService.getInstance().isSessionLoggedIn(), 15000);
        assertEquals(TradeLoginService.AccountType.REAL_ACCOUNT, TradeLoginService.getInstance().accountType);
        // The server recorded login info that includes this device's model.
        assertTrue(acc.loginInfo.contains("model=" + Build.MODEL));

        // logged out there, the account signs in again on the trade login screen with its broker trading at an
        // address of its own (the stand-in's, by name): the app closes its connection to the old address
        click(PendingOrderTest.rowView(list, rows, real).findViewById(R.id.tv_back));
        // The logout takes effect only after the dialog is confirmed with the button of that text.
        FundsAndAccountsTest.fundDialog("退出");
        TestSupport.waitFor(list::isFinishing, 10000);
        InformationMgr.getInstance().getFrontList().stream().filter(f -> TradeServer.REAL_BROKER.equals(f.getBrokerId()))
                .forEach(f -> f.setTradeServerIp("localhost"));
        RealAccountTest.realLogin(TradeLoginTest.openTradeLogin(main), password);
        assertTrue(TradeLoginService.getInstance().isSessionLoggedIn());
        // Exactly one open connection means the connection to the earlier address was closed on
        // the new login.
        TestSupport.waitFor(() -> StubServers.running().trade.getConnections().size() == 1, 5000);
    }
}
