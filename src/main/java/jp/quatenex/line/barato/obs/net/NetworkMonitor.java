package jp.quatenex.line.barato.obs.net;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners that hear of urls being loaded.
 */
public final class NetworkMonitor {
    private static final List<NetworkListener> listeners = new CopyOnWriteArrayList<NetworkListener>();

    private NetworkMonitor() {
    }

    public static void register(NetworkListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
