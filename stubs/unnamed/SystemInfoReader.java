/* Stand-in for the KingStar system-information collector (a vendor library, not served here and not on this
   machine). The code calls it unqualified from package unnamed and names no package of its own, so the stand-in sits
   in that package. Keeps only the member the project calls. */
package unnamed;

import android.content.Context;

/** Reads the device's system information for the KingStar front. */
public class SystemInfoReader {
    /** The collector library is not on this machine: there is no information to read (null). */
    public static String read(Context context) {
        return null;
    }
}
