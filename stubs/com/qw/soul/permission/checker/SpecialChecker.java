/* Stand-in for SoulPermission (com.qw.soul.permission, not served here; its PermissionSupportFragment is in the project): keeps only the members the project calls. */
package com.qw.soul.permission.checker;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.qw.soul.permission.bean.Special;

/** Checks whether a special permission is granted, asking the system. */
public class SpecialChecker {
    private final Context context;
    private final Special special;

    public SpecialChecker(Context context, Special special) {
        this.context = context;
        this.special = special;
    }

    public boolean isGranted() {
        switch (special) {
            case NOTIFICATION:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case SYSTEM_ALERT:
                return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
            case UNKNOWN_APP_SOURCES:
                return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
            case WRITE_SETTINGS:
                return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
            default:
                return false;
        }
    }
}
