/* Stand-in for the Femas supervision collector SDK (org.skylark.deepsupervise, a vendor SDK not served here): keeps only
   the members the project calls. It reads the device's information as the KingStar stand-in does (android.os.Build
   maker, model and version, ANDROID_ID, local IP, MAC: unnamed.SystemInfoReader). */
package org.skylark.deepsupervise;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.SystemInfoReader;

/**
 * Collects the device's system information for the exchange: a request answers on the main thread, prepared, then
 * completed with a success status and the information read.
 */
public class UserApi {
    /** Status reported when the collector has read the information. */
    public static final int STATUS_SUCCESS = 0;

    public interface Listener {
        void onPrepared(int status, String message);

        void onCompleted(int status, String sysInfo);
    }

    private static UserApi instance;
    private final Context context;

    private UserApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UserApi getInstance(Context context) {
        if (instance == null) instance = new UserApi(context);
        return instance;
    }

    public void cffexit_staticGetSystemInfo(final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPrepared(STATUS_SUCCESS, "prepared");
                listener.onCompleted(STATUS_SUCCESS, SystemInfoReader.read(context));
            }
        });
    }
}
