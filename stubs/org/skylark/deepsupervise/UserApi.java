/* Stand-in for the Femas supervision collector SDK (org.skylark.deepsupervise, a vendor SDK not served here): keeps only the members the project calls. */
package org.skylark.deepsupervise;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Collects the device's system information for the exchange. The collector library is not on this
 * machine, so a request answers honestly: prepared, then completed with a failure status and no
 * information.
 */
public class UserApi {
    /** Status reported when the collector is not available. */
    public static final int STATUS_UNAVAILABLE = -1;

    public interface Listener {
        void onPrepared(int status, String message);

        void onCompleted(int status, String sysInfo);
    }

    private static UserApi instance;

    private UserApi() {
    }

    public static synchronized UserApi getInstance(Context context) {
        if (instance == null) instance = new UserApi();
        return instance;
    }

    public void cffexit_staticGetSystemInfo(final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPrepared(STATUS_UNAVAILABLE, "collector not available");
                listener.onCompleted(STATUS_UNAVAILABLE, "");
            }
        });
    }
}
