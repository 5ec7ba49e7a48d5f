package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The code's fixed server addresses (203.0.113.x and their ports) stay its defaults; the system property
 * iapptrade.host replaces the host and iapptrade.port.&lt;fixed port&gt; the port.
 */
public class ServerAddress {
    private static final Pattern FIXED = Pattern.compile("(203\\.0\\.113\\.\\d+):(\\d+)");

    /** The address given, with its fixed host and port put through the setting. */
    public static String of(String address) {
        Matcher m = FIXED.matcher(address);
        if (!m.find()) {
            return address;
        }
        return address.substring(0, m.start()) + System.getProperty("iapptrade.host", m.group(1)) + ":"
                + System.getProperty("iapptrade.port." + m.group(2), m.group(2)) + address.substring(m.end());
    }
}
