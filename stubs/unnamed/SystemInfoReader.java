/* Stand-in for the KingStar system-information collector (a vendor library, not served here and not on this
   machine). The code calls it unqualified from package unnamed and names no package of its own, so the stand-in sits
   in that package. Keeps only the member the project calls. It reads what Android reports for this device: the maker,
   model and version from android.os.Build, Settings.Secure ANDROID_ID, and the local IP and MAC as the app's own
   NetworkUtil and DeviceInfo read them. The CTP and Femas stand-ins report the same text. */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Reads the device's system information for the KingStar front. */
public class SystemInfoReader {
    /** This device's information as "key=value" pairs joined by ';'. */
    public static String read(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "maker=" + Build.MANUFACTURER + ";model=" + Build.MODEL + ";os=Android " + Build.VERSION.RELEASE
                + ";androidId=" + (androidId == null ? "" : androidId) + ";ip=" + NetworkUtil.getLocalIp(true)
                + ";mac=" + DeviceInfo.getMacAddress();
    }
}
