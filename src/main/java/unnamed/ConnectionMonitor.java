package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the connection to the talk server changes between Connecting, Connected
 * and Closed (see ConnectionState); listeners get (before, after). The talk connection reports
 * its state with setState. Without a network nothing can be connected, so losing the network
 * closes the state, and a network coming back makes a closed connection Connecting (a Wi-Fi
 * network joined is first checked for letting traffic through, see WifiChecker).
 */
public final class ConnectionMonitor {

    private static ConnectionMonitor instance;

    private final List<ConnectionStateListener2> listeners = new CopyOnWriteArrayList<ConnectionStateListener2>();
    private ConnectionState state = ConnectionState.Closed;

    private ConnectionMonitor() {
    }

    /** Creates the monitor and starts following the network; later calls do nothing. */
    public static synchronized void init() {
        if (instance != null) {
            return;
        }
        final ConnectionMonitor monitor = new ConnectionMonitor();
        instance = monitor;
        NetworkStateMonitor network = NetworkStateMonitor.getInstance();
        monitor.state = network.isConnected() ? ConnectionState.Connecting : ConnectionState.Closed;
        network.addListener(new NetworkListener2() {
            @Override
            public void onConnected() {
                AppServices.getInstance().getWifiChecker().isBlocked();
                if (monitor.getState() == ConnectionState.Closed) {
                    monitor.setState(ConnectionState.Connecting);
                }
            }

            @Override
            public void onDisconnected() {
                monitor.setState(ConnectionState.Closed);
            }
        });
    }

    public static synchronized ConnectionMonitor getInstance() {
        init();
        return instance;
    }

    public final synchronized ConnectionState getState() {
        return state;
    }

    /** Sets the state; listeners are told only of a real change. */
    public final void setState(ConnectionState newState) {
        ConnectionState before;
        synchronized (this) {
            if (newState == null || newState == state) {
                return;
            }
            before = state;
            state = newState;
        }
        for (ConnectionStateListener2 listener : listeners) {
            listener.onStateChanged(before, newState);
        }
    }

    public final void addListener(ConnectionStateListener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(ConnectionStateListener2 listener) {
        listeners.remove(listener);
    }
}
