package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on while a quote page is shown: acquire takes a screen wake lock, release
 * gives it back. Repeated acquires hold one lock.
 */
public class WakeLockManager {
    private static final WakeLockManager instance = new WakeLockManager();
    private PowerManager.WakeLock wakeLock;

    public static WakeLockManager getInstance() {
        return instance;
    }

    @SuppressWarnings("deprecation")
    public synchronized void acquire(Activity activity) {
        if (activity == null) {
            return;
        }
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) activity.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                return;
            }
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "iAppTrade:screen");
            wakeLock.setReferenceCounted(false);
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public synchronized void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
