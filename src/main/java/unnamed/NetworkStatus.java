package unnamed;

/**
 * The kind of network the device is on now: 0 none, 1 mobile, 2 Wi-Fi.
 */
public final class NetworkStatus {
    private NetworkStatus() {
    }

    public static int getType() {
        if (!HttpUtils.isNetworkAvailable()) {
            return 0;
        }
        return HttpUtils.isWifiConnected() ? 2 : 1;
    }
}
