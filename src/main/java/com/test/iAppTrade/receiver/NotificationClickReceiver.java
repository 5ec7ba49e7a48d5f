/*
 * Handles taps on a notification by bringing this app's task back to the foreground.
 * createBackIntent builds a broadcast PendingIntent aimed at this receiver with the action
 * action_back_application; when it fires, onReceive checks that action and calls bringAppToFront,
 * which scans running tasks for one whose top activity belongs to this package.
 */
package com.test.iAppTrade.receiver;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import unnamed.Logger;
import unnamed.ValueUtils;

public class NotificationClickReceiver extends BroadcastReceiver {
    public static PendingIntent createBackIntent(Context context){
        Intent backIntent = new Intent(context, NotificationClickReceiver.class);
        backIntent.setAction("action_back_application");
        // Request code 0 with FLAG_CANCEL_CURRENT means each call cancels any earlier matching
        // PendingIntent and returns a fresh one, so copies handed out before stop working.
        return PendingIntent.getBroadcast(context, 0, backIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Intents with a blank action are logged and dropped; any action other than the back
        // action is ignored without logging.
        if (ValueUtils.isBlank(action)) {
            Logger.info("NotificationClickReceiver", "received empty action");
            return;
        }

        if ("action_back_application".equals(action)) {
            bringAppToFront(context);
        }
    }

    private void bringAppToFront(Context context) {
        ActivityManager activityManager =
                (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskInfos =
                activityManager.getRunningTasks(100);

        // Only the first matching task among the at most 100 returned is moved; if none matches,
        // nothing happens.
        for (ActivityManager.RunningTaskInfo rti : taskInfos) {
            //将本应用所在的任务栈移到前台
            if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(rti.id, 0);
                break;
            }
        }
    }
}
