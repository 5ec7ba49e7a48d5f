/*
 * Answers network questions from the active NetworkInfo that getActiveNetworkInfo reads through
 * the application from AppUtils, so each check reflects the moment of the call and nothing is
 * cached. isNetworkAvailable is the base test: isConnected forwards to it, and validate adds the
 * toast on top of it. getNetworkType uses the weaker isAvailable test to classify the link.
 * getLocalIp works apart from the ConnectivityManager and walks the java.net interfaces directly.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network state of the device, read from the ConnectivityManager of the application context.
 */
public class NetworkUtil {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_ETHERNET, NETWORK_UNKNOWN, NETWORK_NO
    }

    /**
     * Returns null when the service or the active network is missing; callers treat null as no
     * network.
     */
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * True when an active network exists and is connected.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    /**
     * Used before a login: without a network it shows the error toast and returns false.
     */
    public static boolean validate() {
        if (!isNetworkAvailable()) {
            ToastManager.showErrorToast("当前网络未连接");
            return false;
        }
        return true;
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // Uses isAvailable rather than isConnected, so a network that is available but still
        // connecting is classed by its type instead of as NETWORK_NO.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        // Any type other than Wi-Fi, mobile or Ethernet falls to NETWORK_UNKNOWN.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * The first non-loopback address of an interface that is up; IPv4 when useIPv4, else IPv6.
     * Empty when none is found.
     */
    public static String getLocalIp(boolean useIPv4) {
        try {
            // getNetworkInterfaces can return null, and Collections.list would then fail, so the
            // null case is checked first.
            if (NetworkInterface.getNetworkInterfaces() == null) {
                return ValueUtils.EMPTY;
            }
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Down and loopback interfaces are skipped, and the first match in the order the
                // interfaces and addresses are listed wins.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    if (useIPv4 && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                    if (!useIPv4 && address instanceof Inet6Address) {
                        String host = address.getHostAddress();
                        // Drops the scope suffix, so "fe80::1%wlan0" becomes "fe80::1".
                        int index = host.indexOf('%');
                        return index < 0 ? host : host.substring(0, index);
                    }
                }
            }
        } catch (SocketException e) {
            Logger.error("NetworkUtil", "getLocalIp fail", e);
        }
        return ValueUtils.EMPTY;
    }
}
