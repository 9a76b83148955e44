/*
 * Records when the user is on Wi-Fi or a mobile network and when the app moves to the foreground
 * or background. Each event is saved as a millisecond timestamp string under a preference key.
 * start registers the network listener, reports the current state at once, and adds the foreground
 * and background tasks to CommonManager; stop removes only the network listener. Every save goes
 * through sendTimestamp to a shared executor.
 */
package unnamed;

import android.content.Context;

import jp.quatenex.line.barato.common.CommonManager;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public class UserStatusReporter
{
    private static volatile UserStatusReporter instance = null;

    NetworkListener networkListener;
    long lastForegroundTime;
    long lastBackgroundTime;

    Runnable foregroundTask;
    Runnable backgroundTask;

    /**
     * Creates the shared instance on the first call; the public constructor still lets other
     * instances be made.
     */
    public static synchronized UserStatusReporter getInstance()
    {
        if (instance == null) {
            synchronized (UserStatusReporter.class) {
                if (instance == null) {
                    instance = new UserStatusReporter();
                }
            }
        }

        return instance;
    }

    public UserStatusReporter()
    {
        // -1 marks that no foreground or background time has been recorded yet.
        lastForegroundTime = -1;
        lastBackgroundTime = -1;
        networkListener = new NetworkStateListener(this);
        foregroundTask = new ForegroundTimeTask(this);
        backgroundTask = new BackgroundTimeTask(this);
    }

    /**
     * The save runs on an executor thread, not the caller's, so the caller returns before the
     * value is stored.
     */
    final void sendTimestamp(PreferenceKey statusType, String timestamp)
    {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new StatusSendTask(this, statusType, timestamp));
    }

    public final void start(Context context)
    {
        final NetworkMonitor monitor = NetworkMonitor.getInstance();

        monitor.addListener(networkListener);
        // Reports the state at the moment of starting, so a connection that exists already is
        // recorded without waiting for a change event.
        onNetworkState(monitor.getCurrentState(context));

        CommonManager.getInstance().addForegroundCallback(foregroundTask);
        CommonManager.getInstance().addBackgroundCallback(backgroundTask);
    }

    public final void stop()
    {
        NetworkMonitor.getInstance().removeListener(networkListener);
    }

    public final void onNetworkState(NetworkState networkState)
    {
        // Null or disconnected states record nothing, and any connected state that is not Wi-Fi
        // counts as mobile.
        if (networkState == null || !networkState.isConnected()) {
            return;
        }
        if (networkState.isWifi()) {
            sendTimestamp(PreferenceKey.USER_STATUS_ACCESS_WIFI_NETWORK_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        } else {
            sendTimestamp(PreferenceKey.USER_STATUS_ACCESS_MOBILE_NETWORK_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        }
    }
}
