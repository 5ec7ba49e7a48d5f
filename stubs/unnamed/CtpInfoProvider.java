/* Stand-in for the CTP look-through-supervision collector (a vendor native library, not served here and not on this
   machine). The code calls it unqualified from package unnamed and names no package of its own, so the stand-in sits
   in that package. Keeps only the member the project calls. */
package unnamed;

import android.content.Context;

/** Reads the device's encrypted system information for the CTP front. */
public class CtpInfoProvider {
    /** The collector library is not on this machine: there is no information to read (null). */
    public static byte[] read(Context context) {
        return null;
    }
}
