/*
 * Builds notifications on one channel id. createNotificationBuilder first makes sure the channel
 * exists, then returns a builder the caller can still extend. createNotification adds the large
 * icon, the tap intent and the ongoing flag, then builds.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.test.iAppTrade.R;

/**
 * Builds the app's notifications. From Android O a notification needs a channel; the channel named
 * by channelId is created on first use.
 */
public class NotificationHelper {

    public static NotificationCompat.Builder createNotificationBuilder(Context context, String channelId, String title, String text) {
        // Runs before the builder is made, so the channel already exists by the time the caller
        // posts the result.
        ensureChannel(context, channelId);
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.icon_desktop)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis());
    }

    public static Notification createNotification(Context context, String channelId, String title, String text,
                                                  Bitmap largeIcon, PendingIntent contentIntent) {
        return createNotificationBuilder(context, channelId, title, text)
                .setLargeIcon(largeIcon)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
    }

    private static void ensureChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An existing channel is left as it is, so the app-name label and IMPORTANCE_LOW apply
        // only when the channel is first created; later calls with the same id change nothing.
        if (manager != null && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }
}
