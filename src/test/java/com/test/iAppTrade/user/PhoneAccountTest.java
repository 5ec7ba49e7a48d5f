/*
 * Tests and shared helpers for the phone account on the mine tab; the helpers are imported by the
 * other user tests. launch resets the agreement flag before starting the app, openLogin makes sure
 * no user is logged in and opens the login page from the header, and logIn fills the form and
 * waits for the page to close. toast reads the text of the latest toast's custom view, so waits
 * compare text rather than trusting that a toast exists. The tests cover a refused short phone
 * followed by a login with remember-password off, the service hotline dialog opening the dialer,
 * and registration by SMS code with a password mismatch refused before success.
 */
package com.test.iAppTrade.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.user.userlogin.LoginActivity;
import com.test.iAppTrade.ui.user.userlogin.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.LoginServer;
import server.StubServers;
import unnamed.UserAccountManager;

/** The phone account from the mine tab: login with its input check, and register with the SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneAccountTest {
    /**
     * TestSupport.launch() taps the agreement only if the panel shows, but waits for it first; app prefs live in a
     * static cache across tests, so the panel is made to show again (as on a fresh install).
     */
    static MainActivity launch() throws Exception {
        // Setting the flag to false on the shared static cache makes the agreement panel show
        // again, so TestSupport.launch finds it.
        unnamed.PrefsCache.getDefault().putBoolean("KEY_PRIVACY_AGREEMENT", false);
        return TestSupport.launch();
    }

    /** Launches the app logged out and opens the login page from the mine tab's header. */
    static LoginActivity openLogin(MainActivity main) throws Exception {
        // The user state is a singleton that can outlive earlier tests, so a logged-in user is
        // logged out to make the header lead to the login page.
        if (UserAccountManager.getInstance().isLoggedIn()) {
            UserAccountManager.getInstance().logout();
        }
        main.selectNavTab(4);
        // Running the looper lets the tab switch finish before the mine fragment's views are
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        mine(main, R.id.user_login_info_views).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** A view of the mine tab (other tabs hold views with the same ids). */
    static View mine(MainActivity main, int id) {
        // If the mine fragment has not been added, findFragmentByTag returns null and this throws,
        // so callers select tab 4 first.
        return main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.mine)).getView().findViewById(id);
    }

    static String mineText(MainActivity main, int id) {
        return ((TextView) mine(main, id)).getText().toString();
    }

    /** Logs in on the login page as a user would and waits until the page closes. */
    static void logIn(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login_iapptrade).performClick();
        // Login goes through the stub server, so the wait allows up to fifteen seconds for the
        // page to finish.
        TestSupport.waitFor(login::isFinishing, 15000);
    }

    /** Taps a view and lets the main looper run (butterknife ignores a second tap until it has). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null until any toast has shown; the latest toast may be left over from an earlier step,
        // which is why callers wait for specific text.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.instrument_name)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void loginRefusesBadPhoneThenLogsInAndMineTabShowsUser() throws Exception {
        MainActivity main = launch();
        LoginActivity login = openLogin(main);
        TestSupport.screenshot(login, "login.png");
        // A seven-digit number fails the phone check, so the app shows a toast and no login
        // happens.
        type(login, R.id.et_phone, "1380013");
        type(login, R.id.et_password, LoginServer.TEST_PASSWORD);
        login.findViewById(R.id.btn_login_iapptrade).performClick();
        TestSupport.waitFor(() -> "请输入正确的手机号".equals(toast()), 5000);
        assertFalse(UserAccountManager.getInstance().isLoggedIn());

        // with "remember password" unchecked, the password is not kept
        ((CheckBox) login.findViewById(R.id.check_remenbe_password)).setChecked(false);
        logIn(login, LoginServer.TEST_PHONE, LoginServer.TEST_PASSWORD);
        main.selectNavTab(0);
        main.selectNavTab(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginServer.TEST_NAME, mineText(main, R.id.user_name_text));
        // With remember-password unchecked, the stored password pref is expected to be empty after
        // the login.
        assertEquals("", unnamed.PrefsCache.getDefault().getString("PASSWORD"));
        // No trade account is logged in yet, so the trade line shows the not-logged-in text.
        assertEquals("未登录交易账户", mineText(main, R.id.trader_login_text));
        TestSupport.screenshot(main, "user_mine_logged_in.png");
    }

    @Test
    public void mineTabHotlineOpensTheDialer() throws Exception {
        MainActivity main = launch();
        main.selectNavTab(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Intents started earlier, such as during launch, are drained so that the dial intent is
        // the next one read.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started before this tap are not this job's
        }
        mine(main, R.id.uf_service_item).performClick();
        // The hotline row opens a confirmation dialog; its positive button starts the dial.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cydedor_ds_dialog_positive).performClick();
        Intent dial = TestSupport.waitFor(() -> shadowOf(main).getNextStartedActivity(), 5000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer without placing the call.
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void registerWithSmsCodeCreatesAUserThatIsLoggedIn() throws Exception {
        MainActivity main = launch();
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.tv_free_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        // Same scheme as seedUser but with prefix 139, so the number is unlikely to belong to an
        // existing stub user.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        LoginServer server = StubServers.running().login;
        TestSupport.screenshot(reg, "register.png");
        type(reg, R.id.et_phone, phone);
        reg.findViewById(R.id.tv_sms).performClick();
        String code = TestSupport.waitFor(() -> server.smsCode(phone), 10000);
        type(reg, R.id.et_sms, code);
        ((CheckBox) reg.findViewById(R.id.check_agree_pro)).setChecked(true);
        reg.findViewById(R.id.tv_ensure).performClick();
        TestSupport.waitFor(() -> reg.findViewById(R.id.ll_sms).getVisibility() == View.GONE, 10000);

        TestSupport.screenshot(reg, "register_password.png");
        type(reg, R.id.et_f_password, "Abc1234");
        // The second password differs in its last digit, which triggers the mismatch toast.
        type(reg, R.id.et_s_password, "Abc1235");
        reg.findViewById(R.id.tv_ensure).performClick();
        TestSupport.waitFor(() -> "两次输入的密码不一致".equals(toast()), 5000);
        // The refused attempt must not create a user on the stub.
        assertEquals(null, server.userByPhone(phone));

        type(reg, R.id.et_s_password, "Abc1234");
        reg.findViewById(R.id.tv_ensure).performClick();
        TestSupport.waitFor(reg::isFinishing, 10000);
        assertNotNull(server.userByPhone(phone));
        assertEquals("Abc1234", server.userByPhone(phone).password);
        // The bound phone is polled because it is set after the registration completes, not when
        // the screen closes.
        TestSupport.waitFor(() -> phone.equals(UserAccountManager.getInstance().getBindPhone()), 10000);
    }
}
