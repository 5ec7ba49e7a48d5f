/*
 * Drives the real account's password manager against the stub trade server. It opens the manager
 * from the mine tab's password row and changes the funds password: first with a new password the
 * app refuses, then with one it accepts. It then changes the trade password and checks that the
 * trade session has ended. Each screen is built from the intent its predecessor started, so the
 * clicks must happen in this order. The stub account is fetched once, and its fields are read
 * after each submit to see what the server stored.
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

/** The real account's funds and trade passwords changed from the mine tab's password row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradePasswordTest {
    @Test
    public void realAccountChangesFundsAndTradePasswords() throws Exception {
        // realMineTab drains every pending started intent, so the next started activity read below
        // is the one this row click opens.
        MainActivity main = TransferTest.realMineTab();
        // The same account object is asserted on after both changes, so it must be the one the
        // stub server edits.
        TradeServer.Account acc = StubServers.running().trade.account(TradeServer.REAL_BROKER, TradeServer.REAL_ACCOUNT);
        click(TransferTest.mine(main, R.id.ll_mgr_pwd));
        TradePwdMgr mgr = Robolectric.buildActivity(TradePwdMgr.class, shadowOf(main).getNextStartedActivity()).setup().get();

        click(mgr.findViewById(R.id.btn_modify_funds_pwd));
        // The manager stays open underneath, so its buttons can still be clicked after the funds
        // screen is done.
        ModifyFundsPwdActivity funds = Robolectric.buildActivity(ModifyFundsPwdActivity.class, shadowOf(mgr).getNextStartedActivity()).setup().get();
        TestSupport.screenshot(funds, "funds_pwd.png");
        // "abc12345" has no capital letter, so the app's rule that the new password mixes upper
        // and lower case letters with digits turns it away with a toast.
        passwords(funds, R.id.mfp_old_password_et, acc.fundsPassword, R.id.mfp_new_password_et, R.id.mfp_check_password_et, "abc12345");
        TransferTest.tapFor(funds.findViewById(R.id.mfp_submit_btn), "新密码必须同时包含大小写字母和数字");
        // All three fields are filled again: the old password still comes from the account because
        // the refused attempt left it unchanged.
        passwords(funds, R.id.mfp_old_password_et, acc.fundsPassword, R.id.mfp_new_password_et, R.id.mfp_check_password_et, "Abc12345");
        TransferTest.tapFor(funds.findViewById(R.id.mfp_submit_btn), "修改资金密码成功!");
        assertEquals("Abc12345", acc.fundsPassword);

        click(mgr.findViewById(R.id.btn_modify_trade_pwd));
        ModifyTradePwdActivity trade = Robolectric.buildActivity(ModifyTradePwdActivity.class, shadowOf(mgr).getNextStartedActivity()).setup().get();
        TestSupport.screenshot(trade, "trade_pwd.png");
        // The old trade password is the account's login password field, not the funds password
        // changed above.
        passwords(trade, R.id.mtp_old_password_et, acc.password, R.id.mtp_new_password_et, R.id.mtp_check_password_et, "Xyz12345");
        // No toast is waited for here: success shows as the screen finishing, which is polled for
        // up to ten seconds.
        click(trade.findViewById(R.id.mtp_submit_btn));
        // changed, the account is logged out and the login screen opens again
        TestSupport.waitFor(trade::isFinishing, 10000);
        assertEquals("Xyz12345", acc.password);
        // The screen hands this result code back to the manager when it closes after the change.
        assertEquals(10010, shadowOf(trade).getResultCode());
        assertFalse(TradeLoginService.getInstance().isSessionLoggedIn());
    }

    /**
     * The confirm field always receives the same value as the new field, so a mismatch between the
     * two can't be produced with this helper.
     */
    static void passwords(android.app.Activity a, int oldId, String old, int newId, int checkId, String nw) {
        ((EditText) a.findViewById(oldId)).setText(old);
        ((EditText) a.findViewById(newId)).setText(nw);
        ((EditText) a.findViewById(checkId)).setText(nw);
    }
}
