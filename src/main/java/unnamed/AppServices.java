package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide network services: the talk connection's state monitor, the Wi-Fi checker, and the
 * error reporter that tells listeners about every failed server request.
 */
public final class AppServices {

    private static final AppServices INSTANCE = new AppServices();

    private final WifiChecker wifiChecker = new WifiChecker();
    private final ErrorListeners errorReporter = new ErrorListeners();

    private AppServices() {
    }

    public static AppServices getInstance() {
        return INSTANCE;
    }

    public final ConnectionMonitor getConnectionMonitor() {
        ConnectionMonitor.init();
        return ConnectionMonitor.getInstance();
    }

    public final WifiChecker getWifiChecker() {
        return wifiChecker;
    }

    public final ErrorListeners getErrorReporter() {
        return errorReporter;
    }

    /**
     * Listeners of request failures; a listener that throws does not keep the others from hearing.
     */
    public static final class ErrorListeners {
        private final List<ExceptionListener> listeners = new CopyOnWriteArrayList<ExceptionListener>();

        public final void addListener(ExceptionListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public final void removeListener(ExceptionListener listener) {
            listeners.remove(listener);
        }

        public final void report(Throwable error) {
            for (ExceptionListener listener : listeners) {
                try {
                    listener.onError(error);
                } catch (RuntimeException e) {
                }
            }
        }
    }
}
