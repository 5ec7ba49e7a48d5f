package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Start-up checks of the device: does the app run in an emulator, and is the device rooted.
 */
public class DeviceChecker {
    private static final String[] EMULATOR_FILES = {
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/socket/genyd", "/dev/socket/baseband_genyd"};

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su",
            "/system/usr/we-need-root/su-backup", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su", "/system/sbin/su", "/vendor/bin/su"};

    /**
     * Looks at the build properties and the files an emulator leaves; the listener gets the
     * device description the decision was made on.
     */
    public static boolean isEmulator(Context context, DeviceInfoListener listener) {
        String info = "brand=" + Build.BRAND + ", manufacturer=" + Build.MANUFACTURER + ", model=" + Build.MODEL
                + ", product=" + Build.PRODUCT + ", device=" + Build.DEVICE + ", hardware=" + Build.HARDWARE
                + ", fingerprint=" + Build.FINGERPRINT;
        if (listener != null) {
            listener.onDeviceInfo(info);
        }
        boolean emulator = startsWith(Build.FINGERPRINT, "generic")
                || startsWith(Build.FINGERPRINT, "unknown")
                || contains(Build.MODEL, "google_sdk")
                || contains(Build.MODEL, "Emulator")
                || contains(Build.MODEL, "Android SDK built for")
                || contains(Build.MANUFACTURER, "Genymotion")
                || (startsWith(Build.BRAND, "generic") && startsWith(Build.DEVICE, "generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || contains(Build.PRODUCT, "sdk_")
                || contains(Build.PRODUCT, "vbox86p")
                || contains(Build.HARDWARE, "goldfish")
                || contains(Build.HARDWARE, "ranchu")
                || contains(Build.HARDWARE, "vbox86");
        if (!emulator) {
            for (String path : EMULATOR_FILES) {
                if (new File(path).exists()) {
                    emulator = true;
                    break;
                }
            }
        }
        return emulator;
    }

    /**
     * A build signed with test keys, or an su binary in one of the usual places.
     */
    public static boolean isRooted() {
        if (contains(Build.TAGS, "test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean startsWith(String value, String prefix) {
        return value != null && value.startsWith(prefix);
    }

    private static boolean contains(String value, String part) {
        return value != null && value.contains(part);
    }
}
