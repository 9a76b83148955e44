package jp.quatenex.line.barato.util;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Whether the device is on Wi-Fi.
 */
public final class NetworkInfo {

    private static Context context;

    private NetworkInfo() {
    }

    public static void init(Context context) {
        NetworkInfo.context = context.getApplicationContext();
    }

    public static boolean isWifiConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        return active != null && active.isConnected() && active.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
