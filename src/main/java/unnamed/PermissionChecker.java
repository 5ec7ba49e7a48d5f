package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether a special permission is granted now.
 */
public class PermissionChecker {
    private final Context context;
    private final PermissionRequest request;

    public PermissionChecker(Context context, PermissionRequest request) {
        this.context = context;
        this.request = request;
    }

    public boolean isGranted() {
        switch (request) {
            case NOTIFICATION:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case SYSTEM_ALERT:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case UNKNOWN_APP_SOURCES:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        || context.getPackageManager().canRequestPackageInstalls();
            case WRITE_SETTINGS:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
            default:
                return false;
        }
    }
}
