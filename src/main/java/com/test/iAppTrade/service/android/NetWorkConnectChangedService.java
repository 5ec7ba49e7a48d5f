/*
 * Runs as a foreground service that listens for connectivity-change broadcasts and republishes the
 * current connection state as an event. onCreate registers the nested receiver for
 * CONNECTIVITY_ACTION, builds the ongoing notification whose tap goes through
 * NotificationClickReceiver, and calls startForeground; onDestroy cancels that notification and
 * unregisters the receiver, so the two steps must stay paired. The service cannot be bound.
 */
package com.test.iAppTrade.service.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.test.iAppTrade.R;
import com.test.iAppTrade.receiver.NotificationClickReceiver;

import unnamed.EventDispatch;
import unnamed.NotificationHelper;
import unnamed.NetworkUtil;

public class NetWorkConnectChangedService extends Service {
    private NetWorkConnectChangedReceiver connectChangedReceiver;
    private Notification notification;

    @Override
    public void onCreate() {
        super.onCreate();
        connectChangedReceiver = new NetWorkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy; the connectChangedReceiver field must
        // still hold this same instance for unregisterReceiver to accept it.
        registerReceiver(connectChangedReceiver, filter);

        //初始化通知栏的内容
        PendingIntent backIntent = NotificationClickReceiver.createBackIntent(this);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_desktop);
        notification = NotificationHelper.createNotification(this, "cydedor_iapptrade",
                "\"" + getString(R.string.app_name) + "\"正在运行",
                "点击即可进入" + getString(R.string.app_name),
                largeIcon, backIntent);
        // The id 4369 is the one onDestroy cancels, so the two literals must stay equal.
        startForeground(4369, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(4369);
        }
        unregisterReceiver(connectChangedReceiver);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class NetWorkConnectChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent itself is not inspected; the posted flag comes from
            // NetworkUtil.isConnected() at the moment the broadcast arrives.
            EventDispatch.postIfRegistered(
                    new EventDispatch.BooleanFlagEvent(
                            NetworkUtil.isConnected()
                    )
            );
        }
    }
}
