package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Finds a Wi-Fi network that is joined but lets no traffic through (e.g. a login page network),
 * so the user can be asked to leave it. Once the user has answered for a network, it is not
 * reported again until the device joins another one.
 */
public final class WifiChecker {

    private WifiStatusListener statusListener;
    /** The network the user last answered about. */
    private String dismissedSsid;

    public final synchronized void setStatusListener(WifiStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * The device is on a Wi-Fi network that the system found without internet access. The listener
     * hears of such a network until the user has answered for it, and of its end (a network that
     * lets traffic through).
     */
    public final synchronized boolean isBlocked() {
        String ssid = getCurrentSsid();
        if (ssid == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) ApplicationHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : manager.getNetworkCapabilities(network);
        boolean blocked = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        if (statusListener != null && blocked && !ssid.equals(dismissedSsid)) {
            statusListener.onWifiStatus(caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL));
        } else if (statusListener != null && !blocked) {
            statusListener.onDismissed();
        }
        return blocked;
    }

    /** The current network has been reported or answered for. */
    public final synchronized void clearPending() {
        dismissedSsid = getCurrentSsid();
    }

    /** The name of the Wi-Fi network the device is on, or null. */
    public static String getCurrentSsid() {
        WifiManager wifi = (WifiManager) ApplicationHolder.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.length() == 0 || "<unknown ssid>".equals(ssid)) {
            return null;
        }
        return ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 1 ? ssid.substring(1, ssid.length() - 1) : ssid;
    }
}
