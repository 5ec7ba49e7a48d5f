/*
 * Covers the phone account's forgotten-password and change-password flows against the login stub
 * server. Each test seeds its own user so that changing a password here leaves the shared test
 * user alone. The forgotten flow requests an SMS code, reads the code the stub generated, enters
 * it, and moves on to the password step once the code section hides. The change flow goes from the
 * mine tab header to the account page. There a mismatched confirmation is refused, a matching one
 * is accepted, and logging out returns the mine tab to its logged-out prompt. Passwords are
 * checked on the stub user object, which the server updates.
 */
package com.test.iAppTrade.user;

import static com.test.iAppTrade.user.PhoneAccountTest.toast;
import static com.test.iAppTrade.user.PhoneAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.user.userlogin.AboutAccountActivity;
import com.test.iAppTrade.ui.user.userlogin.LoginActivity;
import com.test.iAppTrade.ui.user.userlogin.ModifyPasswordActivity;
import com.test.iAppTrade.ui.user.userlogin.register.MissPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.LoginServer;
import server.StubServers;
import unnamed.UserAccountManager;

/** Forgotten password (SMS code), change password on the account page, and logout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordTest {
    /** A user of the login stand-in of its own, so the shared test user keeps its password. */
    static LoginServer.User seedUser(String password) throws Exception {
        LoginServer.User u = new LoginServer.User();
        // Eight zero-padded digits from nanoTime modulo 100000000 give an 11-digit phone; for
        // example, nanoTime 12345678901234 gives 78901234, so the phone is "13778901234".
        u.phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        // The name takes the last four digits of the 11-digit phone, e.g. "用户1234"; the id and
        // bound phone both derive from the same number.
        u.id = "7" + u.phone; u.name = "用户" + u.phone.substring(7); u.password = password; u.bindPhone = u.phone;
        // Users are keyed by id, so a repeated id would replace the earlier user in the stub.
        TestSupport.servers().login.users.put(u.id, u);
        return u;
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginServer.User u = seedUser("Old123a");
        MainActivity main = PhoneAccountTest.launch();
        LoginActivity login = PhoneAccountTest.openLogin(main);
        // The login page stays open behind the reset screen and is reused for the final login.
        login.findViewById(R.id.tv_forget_password).performClick();
        MissPasswordActivity miss = Robolectric.buildActivity(MissPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        TestSupport.screenshot(miss, "forgot_password.png");
        type(miss, R.id.et_phone, u.phone);
        miss.findViewById(R.id.tv_sms).performClick();
        // The code is not visible in the app, so it is polled from the stub for this phone number,
        // for up to ten seconds.
        String code = TestSupport.waitFor(() -> StubServers.running().login.smsCode(u.phone), 10000);
        type(miss, R.id.et_sms, code);
        miss.findViewById(R.id.tv_ensure).performClick();
        // The same ensure button serves both steps; the code section hiding marks the switch to
        // the password step.
        TestSupport.waitFor(() -> miss.findViewById(R.id.ll_sms).getVisibility() == View.GONE, 10000);
        type(miss, R.id.et_f_password, "New123a");
        type(miss, R.id.et_s_password, "New123a");
        miss.findViewById(R.id.tv_ensure).performClick();
        TestSupport.waitFor(miss::isFinishing, 10000);
        assertEquals("New123a", u.password);
        // Logging in with the new password proves the stub accepts it, not just that the field
        // changed.
        PhoneAccountTest.logIn(login, u.phone, "New123a");
    }

    @Test
    public void changePasswordRefusesAMismatchThenChangesAndLogoutClearsTheMineTab() throws Exception {
        LoginServer.User u = seedUser("Old123a");
        MainActivity main = PhoneAccountTest.launch();
        // The seeded user logs in with its starting password so the change screen can check the
        // old one.
        PhoneAccountTest.logIn(PhoneAccountTest.openLogin(main), u.phone, "Old123a");
        main.selectNavTab(0);
        // Tab 0 is selected before tab 4 so that the mine tab is selected afresh after the login.
        main.selectNavTab(4);
        PhoneAccountTest.mine(main, R.id.user_login_info_views).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // With a user logged in, the header opens the account page; logged out, it opens the login
        // page.
        assertEquals(AboutAccountActivity.class.getName(), next.getComponent().getClassName());
        AboutAccountActivity about = Robolectric.buildActivity(AboutAccountActivity.class, next).setup().get();

        TestSupport.screenshot(about, "account.png");
        about.findViewById(R.id.password_modify_item).performClick();
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        TestSupport.screenshot(modify, "modify_password.png");
        type(modify, R.id.old_password_et, "Old123a");
        type(modify, R.id.new_password_et, "New123a");
        // The confirmation differs from the new password in the last character only.
        type(modify, R.id.confirm_new_password_et, "New123b");
        modify.findViewById(R.id.confirm_modify_bt).performClick();
        TestSupport.waitFor(() -> "两次输入的新密码不一致".equals(toast()), 5000);
        // The refused attempt must leave the stored password untouched.
        assertEquals("Old123a", u.password);
        type(modify, R.id.confirm_new_password_et, "New123a");
        modify.findViewById(R.id.confirm_modify_bt).performClick();
        TestSupport.waitFor(modify::isFinishing, 10000);
        assertEquals("New123a", u.password);

        about.findViewById(R.id.user_logout_bt).performClick();
        TestSupport.waitFor(about::isFinishing, 10000);
        // Logout must clear the singleton's login state, not just close the page.
        assertFalse(UserAccountManager.getInstance().isLoggedIn());
        main.selectNavTab(0);
        main.selectNavTab(4);
        // The header falls back to the login/register prompt once no user is logged in.
        assertEquals("请登录/注册", PhoneAccountTest.mineText(main, R.id.user_name_text));
        TestSupport.screenshot(main, "user_mine_logged_out.png");
    }
}
