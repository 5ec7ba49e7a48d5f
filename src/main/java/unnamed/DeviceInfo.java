package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * The identifiers of this device that logins, logs and the news server are given.
 */
public class DeviceInfo {
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";
    private static final String PREFS = "device_info";
    private static final String KEY_UUID = "uuid";
    private static String uuid;

    /**
     * The wlan0 hardware address as "aa:bb:cc:dd:ee:ff", or 02:00:00:00:00:00 when the system does
     * not tell it.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format(Locale.US, "%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_MAC;
    }

    /**
     * A random id made on first use and kept in the app's preferences.
     */
    public static synchronized String getUuid() {
        if (uuid == null) {
            SharedPreferences prefs = AppUtils.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            uuid = prefs.getString(KEY_UUID, null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_UUID, uuid).apply();
            }
        }
        return uuid;
    }

    @SuppressLint("HardwareIds")
    public static String getSerialNumber() {
        String serial = null;
        try {
            serial = Build.getSerial();
        } catch (Exception ignored) {
        }
        if (ValueUtils.isBlank(serial) || Build.UNKNOWN.equals(serial)) {
            serial = Build.SERIAL;
        }
        return serial;
    }

    public static String getSerialId() {
        return getSerialNumber();
    }

    /**
     * The Android id; the random uuid when the system has none.
     */
    public static String getDeviceId() {
        String androidId = getAndroidId();
        return ValueUtils.isBlank(androidId) ? getUuid() : androidId;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            return Settings.Secure.getString(AppUtils.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }
}
