package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jboss.netty.util.HashedWheelTimer;
import org.jboss.netty.util.Timer;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * The state of the app's long polling: the one connection to the legy server, made for the first
 * usable server of the server list, and the timer its read timeouts run on.
 */
public final class AppState {

    private static final AppState instance = new AppState();

    private final Timer timer = new HashedWheelTimer();
    private BaseConnection connection;

    private AppState() {
    }

    public static AppState getInstance() {
        return instance;
    }

    /** Whether the app is in use now. */
    public static boolean isActive() {
        return ApplicationHolder.getApplication().isActive();
    }

    public static boolean isWifi() {
        return HttpUtils.isWifiConnected();
    }

    public final Timer getTimer() {
        return timer;
    }

    /** The connection, made on first use; null while the server list names no usable server. */
    public final synchronized BaseConnection getLongPollingConnection() {
        if (connection == null) {
            ServerEndpoint endpoint = firstUsable(false);
            if (endpoint == null)
                endpoint = firstUsable(true);
            if (endpoint != null)
                connection = new SpdyConnection(endpoint);
        }
        return connection;
    }

    private static ServerEndpoint firstUsable(boolean nonPrivileged) {
        ServerManagerBase manager = ServerManagerHolder.getServerManager();
        List servers = manager == null ? null : manager.getServers(nonPrivileged);
        if (servers == null)
            return null;
        for (Iterator it = servers.iterator(); it.hasNext();) {
            ServerEndpoint endpoint = (ServerEndpoint) it.next();
            if (endpoint != null && endpoint.isUsable())
                return endpoint;
        }
        return null;
    }

    /**
     * Ends the current long poll at once, so that the next one starts from the server's newest
     * revision; the callback hears the answer, or nulls when no poll runs.
     */
    public final void addCallback(HttpResponseCallback callback) {
        BaseConnection current = getLongPollingConnection();
        if (current == null)
            callback.onResponse(null, null);
        else
            current.cancelPolling(callback);
    }

    /** Closes the connection; the next use connects again. */
    public final synchronized void stop() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
