/*
 * Launches the main screen, picks the network-change service out of the services it started, and
 * creates that service directly so its foreground notification can be inspected; sending the
 * notification's content intent and resolving the resulting broadcast shows that a tap reaches
 * NotificationClickReceiver through the declared receivers.
 */
package com.test.iAppTrade.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.test.iAppTrade.receiver.NotificationClickReceiver;
import com.test.iAppTrade.service.android.NetWorkConnectChangedService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The background service MainActivity starts: its running notification, whose tap goes to NotificationClickReceiver. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundServiceTest {
    @Test
    public void mainStartsServiceWithRunningNotificationThatBringsAppBack() throws Exception {
        SettingsTest.launch();
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        // Other services may be started first, so started intents are drained until the wanted
        // class; if it never appears, getNextStartedService returns null and getComponent throws.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!NetWorkConnectChangedService.class.getName().equals(started.getComponent().getClassName()));
        NetWorkConnectChangedService service = Robolectric.buildService(NetWorkConnectChangedService.class, started).create().get();

        assertEquals(4369, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue(shadowOf(notification).getContentText().toString().startsWith("点击即可进入"));

        // The broadcast the send produced is taken as the last one Robolectric recorded for the
        // application.
        notification.contentIntent.send();
        Intent tap = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("action_back_application", tap.getAction());
        // queryBroadcastReceivers resolves the action against the declared receivers, so this
        // checks the registration, not just the action string.
        assertEquals(NotificationClickReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(tap, 0).get(0).activityInfo.name);
    }
}
