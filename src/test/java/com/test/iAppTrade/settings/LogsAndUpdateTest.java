/*
 * Walks the system settings screens after a phone login and checks two round trips against the
 * in-process HTTP server. openSystemSetting is the shared path: launch, log in, open
 * SettingActivity, then the target screen of one row. The log test compares upload counts before
 * and after a pick so earlier uploads do not matter; the update test runs the update service
 * against the served version, then swaps the server's version record through reflection to force
 * an update, restoring it in a finally block so later tests see the original.
 */
package com.test.iAppTrade.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.custom.view.dialog.NewAppVersionDialog;
import com.test.iAppTrade.trade.TradeLoginTest;
import com.test.iAppTrade.service.android.UpdateApkService;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.user.account.AboutAppActivity;
import com.test.iAppTrade.ui.user.account.LogListActivity;
import com.test.iAppTrade.ui.user.setting.SettingActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.InfoHttpServer;
import server.StubServers;
import unnamed.ApkUtils;

/** System settings: the log list uploaded to the HTTP stand-in, and the update check against its version.json. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogsAndUpdateTest {

    /**
     * Each call relaunches and logs in again, so the two tests share no screens; row is a view id
     * in SettingActivity and screen the activity class expected to start from it.
     */
    static Activity openSystemSetting(int row, Class<? extends Activity> screen) throws Exception {
        MainActivity main = SettingsTest.launch();
        TradeLoginTest.phoneLogin(main);
        main.selectNavTab(4);
        TestSupport.waitFor(() -> main.<android.view.View>findViewById(R.id.ll_system_setting), 5000).performClick();
        SettingActivity settings = SettingsTest.next(main, SettingActivity.class).get();
        TestSupport.screenshot(settings, "setting_system.png");
        settings.findViewById(row).performClick();
        return SettingsTest.next(settings, screen).get();
    }

    @Test
    public void logUploadReachesServer() throws Exception {
        Activity logs = openSystemSetting(R.id.item_update_log_files, LogListActivity.class);
        ListView list = logs.findViewById(R.id.logcat_list);
        TestSupport.screenshot(logs, "logs.png");
        assertTrue(list.getAdapter().getCount() > 0);
        // Read before the tap, so the new upload sits at index before even when uploads from
        // earlier tests remain.
        int before = StubServers.running().http.uploads.size();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The pick first asks for confirmation; only the dialog's positive button starts the
        // upload.
        ShadowDialog.getLatestDialog().findViewById(R.id.cydedor_ds_dialog_positive).performClick();
        TestSupport.waitFor(() -> StubServers.running().http.uploads.size() > before, 15000);
        Map<String, Object> sent = StubServers.running().http.uploads.get(before);
        // Without a broker the upload sends 'noBrokerId', and the user id must match what the
        // login server holds for the logged-in phone number.
        assertEquals("noBrokerId", sent.get("brokerId"));
        assertEquals(StubServers.running().login.userByPhone("13800138000").id, sent.get("userId"));
        assertTrue(((byte[]) sent.get("file")).length > 0);
    }

    @Test
    public void updateCheckSaysCurrentThenDownloadsTheUpdate() throws Exception {
        Activity about = openSystemSetting(R.id.item_about_app_version, AboutAppActivity.class);
        // The first update check below must report the current version as up to date.
        assertEquals("4.2.8", ((TextView) about.findViewById(R.id.abt_app_code)).getText().toString());
        TestSupport.screenshot(about, "about.png");
        about.findViewById(R.id.abt_app_update).performClick();
        Intent service;
        // The update button starts the service by action, possibly among other starts, so started
        // intents are drained until that action.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!"com.cydedor.iapptrade.UPDATE_FOREGROUND".equals(service.getAction()));
        // Robolectric does not run an IntentService's work by itself; handleIntent runs it
        // synchronously on the test thread.
        Robolectric.buildIntentService(UpdateApkService.class, service).create().handleIntent();
        TestSupport.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // the stand-in names the update it serves, as forced
        Field f = InfoHttpServer.class.getDeclaredField("news");
        // The version record is a private field of InfoHttpServer, so reflection reaches it;
        // isForce true is what the non-cancelable assertion below relies on.
        f.setAccessible(true);
        JSONObject news = (JSONObject) f.get(StubServers.running().http);
        Object current = news.get("version");
        news.put("version", new JSONObject().fluentPut("AndroidVersionCode", 429).fluentPut("AndroidVersionName", "4.2.9")
                .fluentPut("AndroidUpdateMessage", "新版本").fluentPut("isForce", true));
        try {
            Robolectric.buildIntentService(UpdateApkService.class, service).create().handleIntent();
            // Another dialog may be the latest at first, so the wait is for a NewAppVersionDialog
            // specifically.
            Dialog dialog = TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewAppVersionDialog ? ShadowDialog.getLatestDialog() : null, 10000);
            assertTrue(dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelable());
            assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("4.2.9"));

            // 更新: the APK downloads and is read as the update; the install step then checks its signature, which
            // the stand-in's unsigned APK (and a host that reads no signatures) fails, so no installer opens
            Toast before = ShadowToast.getLatestToast();
            dialog.findViewById(R.id.imageButton).performClick();
            // Comparing by reference with the toast captured before the click finds the first new
            // toast, whatever its text.
            Toast risk = TestSupport.waitFor(() -> ShadowToast.getLatestToast() != before ? ShadowToast.getLatestToast() : null, 15000);
            // The risk toast uses a custom view, so its text is read from the instrument_name
            // TextView rather than through ShadowToast's text accessor.
            assertEquals("当前安装包有风险，请从官网重新下载安装", ((TextView) risk.getView().findViewById(R.id.instrument_name)).getText().toString());
            String apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "iapptrade.apk").getPath();
            // The downloaded file's own metadata is read back to prove it is the served update.
            assertEquals(429, ApkUtils.getApkVersionCode(apk));
            assertEquals("com.test.iAppTrade", ApkUtils.getApkPackageName(apk));
            // No notification is left under id 100101 after the install step stops.
            assertNull(shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100101));
            // Drains every queued started activity and fails on any ACTION_VIEW, printing that
            // intent as the message.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                assertFalse(String.valueOf(i), Intent.ACTION_VIEW.equals(i.getAction()));
            }
        } finally {
            // Restores the original record even when an assertion fails, because the same server
            // instance is reached through StubServers.running() by other tests.
            news.put("version", current);
        }
    }
}
