package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The debug notification that shows the network status while the test menu's option is on.
 */
public final class NetworkStatusNotifier {

    private static final String TAG = "network_status";
    private static final NetworkStatusNotifier INSTANCE = new NetworkStatusNotifier();

    public static NetworkStatusNotifier getInstance() {
        return INSTANCE;
    }

    /** Removes the notification if it shows. */
    public static void cancel(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(TAG, 0);
    }
}
