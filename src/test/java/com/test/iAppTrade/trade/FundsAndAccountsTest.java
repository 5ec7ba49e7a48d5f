/*
 * Drives the app under Robolectric against the stub trade server: one test changes the sim
 * account's deposit on the server and checks that the trade tab header and the account detail
 * screen follow it, the other adds a real account through the broker picker, deletes it and logs
 * the sim account out. Each screen is built with Robolectric from the intent its caller started,
 * so any result is handed back to the caller with receiveResult. The three helpers at the end find
 * the stored non-sim account, pick the title's right-hand action and confirm the account dialog.
 */
package com.test.iAppTrade.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.transaction.AccountDetailActivity;
import com.test.iAppTrade.ui.transaction.InsertTradeAccountActivity;
import com.test.iAppTrade.ui.transaction.RTradeAccountListActivity;
import com.test.iAppTrade.ui.user.tradelogin.BrokersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServers;
import server.TradeServer;
import unnamed.InformationMgr;
import com.cydedor.db.bean.RTradeAccount;
import unnamed.TradeLoginService;
import unnamed.TradeMainBinding;

/**
 * Account funds (trade tab header kept fresh by the periodic query, the detail screen and its refresh), and the
 * saved trade accounts: add a real account through the broker list (stored encrypted, listed back), delete it, and
 * log the sim account out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FundsAndAccountsTest {
    @Test
    public void fundsFollowTheServerAndRefreshOnTap() throws Exception {
        MainActivity main = TradeLoginTest.launchLoggedIn();
        TradeMainBinding binding = ReflectionHelpers.getField(TradeOrderTest.tradeFragment(main), "binding");
        TradeServer server = StubServers.running().trade;
        TradeServer.Account acc = server.simByUser.get("100001");
        // The balance as the server holds it before any change; the header is expected to show it
        // plus each deposit.
        double start = acc.preBalance + acc.deposit;
        // Takes the monitor that PendingOrderTest.lastOrder also holds while it reads the server's
        // accounts.
        synchronized (server) {
            acc.deposit += 5000; // money moved in behind the app's back
        }
        // Two decimals in Locale.ROOT always use a dot: a start of 100.0 would have to read
        // "105.00".
        String shown = String.format(java.util.Locale.ROOT, "%.2f", start + 5000);
        // The long wait covers the app's periodic funds query, which is the only thing that brings
        // the new deposit to the header.
        TestSupport.waitFor(() -> shown.equals(String.valueOf(binding.labelThree.getText())), 20000);

        TradeLoginTest.click(main.findViewById(R.id.ll_account));
        Intent next = shadowOf(main).getNextStartedActivity();
        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class, next).setup().get();
        TestSupport.waitFor(() -> TradeLoginTest.text(detail, R.id.tv_balance).startsWith(shown), 5000);
        TestSupport.screenshot(detail, "account_detail.png");
        synchronized (server) {
            acc.deposit += 1000;
        }
        // Keeps the latest toast so nextToast can wait for a newer one rather than match an old
        // one.
        Toast before = ShadowToast.getLatestToast();
        TradeLoginTest.click(right(detail));
        assertEquals("刷新成功", TradeLoginTest.nextToast(before));
        // Both deposits now count: 5000 earlier plus the 1000 just added, so the refreshed balance
        // is start + 6000.
        assertTrue(TradeLoginTest.text(detail, R.id.tv_balance).startsWith(String.format(java.util.Locale.ROOT, "%.2f", start + 6000)));
    }

    @Test
    public void addRealAccountThenDeleteItAndLogOut() throws Exception {
        MainActivity main = TradeLoginTest.launchLoggedIn();
        TradeMainBinding binding = ReflectionHelpers.getField(TradeOrderTest.tradeFragment(main), "binding");
        TradeLoginTest.click(binding.navTitle);
        Intent next = shadowOf(main).getNextStartedActivity();
        RTradeAccountListActivity list = Robolectric.buildActivity(RTradeAccountListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.fund_recycler);
        // Counts the rows already listed, so the added account can be found at index before.
        int before = rows.getAdapter().getItemCount();
        TestSupport.screenshot(list, "account_list.png");

        TradeLoginTest.click(right(list));
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        InsertTradeAccountActivity add = Robolectric.buildActivity(InsertTradeAccountActivity.class, addIntent).setup().get();
        TestSupport.screenshot(add, "insert_account.png");
        Toast t0 = ShadowToast.getLatestToast();
        TradeLoginTest.click(add.findViewById(R.id.login_trade_button));
        // With no broker chosen yet, the add button only shows this toast.
        assertEquals("请选择交易服务器", TradeLoginTest.nextToast(t0));

        TradeLoginTest.click(add.findViewById(R.id.ll_broker));
        Intent pick = shadowOf(add).getNextStartedActivity();
        BrokersActivity brokers = Robolectric.buildActivity(BrokersActivity.class, pick).setup().get();
        RecyclerView brokerRows = brokers.findViewById(R.id.brokers_list);
        ((EditText) brokers.findViewById(R.id.search_brokers_et)).setText("测试");
        // Idles the main looper so the list can apply the search text before its rows are counted.
        TradeLoginTest.idle();
        TestSupport.screenshot(brokers, "brokers.png");
        assertEquals(1, brokerRows.getAdapter().getItemCount());
        TradeLoginTest.click(PendingOrderTest.rowView(main, brokerRows, 0));
        // Picking a broker row finishes the picker; its result is delivered by hand on the next
        // line.
        assertTrue(brokers.isFinishing());
        shadowOf(add).receiveResult(pick, shadowOf(brokers).getResultCode(), shadowOf(brokers).getResultIntent());
        assertEquals("测试期货主席", TradeLoginTest.text(add, R.id.select_edit_tx));
        ((EditText) add.findViewById(R.id.trade_user_name_et)).setText(TradeServer.REAL_ACCOUNT);
        ((EditText) add.findViewById(R.id.trade_password_et)).setText(TradeServer.REAL_PASSWORD);
        Toast t1 = ShadowToast.getLatestToast();
        TradeLoginTest.click(add.findViewById(R.id.login_trade_button));
        assertEquals("添加成功", TradeLoginTest.nextToast(t1));
        // The list only needs the result code to reload, so no data intent is passed.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        RTradeAccount stored = realAccount();
        // The stored account field differs from the plain account number, which is what shows it
        // is stored encrypted.
        assertNotEquals(TradeServer.REAL_ACCOUNT, stored.getAccount());
        assertEquals(before + 1, rows.getAdapter().getItemCount());
        // The new account is appended after the existing rows.
        View added = PendingOrderTest.rowView(list, rows, before);
        assertTrue(TradeLoginTest.text(added, R.id.tv_fund_code).contains(TradeServer.REAL_ACCOUNT));
        assertEquals("测试期货主席", TradeLoginTest.text(added, R.id.tv_fund_name));

        TradeLoginTest.click(added.findViewById(R.id.iv_delete));
        fundDialog("删除");
        assertEquals(before, rows.getAdapter().getItemCount());
        // Deleting the row also removes the account from the app's store.
        assertTrue(realAccount() == null);

        // Row 0 is the logged-in sim account; its back action logs out after the dialog and closes
        // the list.
        View current = PendingOrderTest.rowView(list, rows, 0);
        TradeLoginTest.click(current.findViewById(R.id.tv_back));
        fundDialog("退出");
        TestSupport.waitFor(list::isFinishing, 10000);
        assertFalse(TradeLoginService.getInstance().isLoggedIn());
    }

    static RTradeAccount realAccount() {
        // Returns the first stored account that is not the sim one, or null when there is none.
        for (RTradeAccount a : InformationMgr.getInstance().getAllAccounts()) {
            if (!a.isCydedorSim()) {
                return a;
            }
        }
        return null;
    }

    /** The title's right-hand action (icon or text, whichever the layout shows). */
    static View right(Activity a) {
        View icon = a.findViewById(R.id.right_icon);
        // Falls back to the text action when the icon is missing or hidden.
        return icon != null && icon.getVisibility() == View.VISIBLE ? icon : a.findViewById(R.id.right_title);
    }

    /** Confirms the account dialog showing, after checking its message. */
    static void fundDialog(String text) throws Exception {
        // Polls until the newest dialog is showing and has the account dialog's message view, so
        // other dialogs shown meanwhile are passed over.
        Dialog d = TestSupport.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.cydedor_ds_dialog_message) != null ? latest : null;
        }, 5000);
        assertTrue(TradeLoginTest.text(d.getWindow().getDecorView(), R.id.cydedor_ds_dialog_message).contains(text));
        TradeLoginTest.click(d.findViewById(R.id.cydedor_ds_dialog_positive));
    }
}
