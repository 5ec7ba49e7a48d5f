/* Stand-in for the CTP look-through-supervision collector (a vendor native library, not served here and not on this
   machine). The code calls it unqualified from package unnamed and names no package of its own, so the stand-in sits
   in that package. Keeps only the member the project calls. It reads the device's information as SystemInfoReader
   does (android.os.Build maker, model and version, ANDROID_ID, local IP, MAC) and hands it back as the collector does:
   a 2-byte length prefix (which CtpSysInfoCollector strips) before the text's bytes. */
package unnamed;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/** Reads the device's system information for the CTP front. */
public class CtpInfoProvider {
    /** The 2-byte big-endian length of the text, then the text in UTF-8. */
    public static byte[] read(Context context) {
        byte[] text = SystemInfoReader.read(context).getBytes(StandardCharsets.UTF_8);
        byte[] prefix = {(byte) (text.length >> 8), (byte) text.length};
        return ByteArrayUtils.concat(prefix, text);
    }
}
