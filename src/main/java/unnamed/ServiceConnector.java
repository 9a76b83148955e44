package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Starts the standing talk connection once the app has initialised, after dropping whatever a
 * previous run left behind.
 */
public final class ServiceConnector {

    private static final ServiceConnector instance = new ServiceConnector();

    private boolean connected = false;

    private ServiceConnector() {
    }

    public static ServiceConnector getInstance() {
        return instance;
    }

    /** The standing connection needs the platform's SSL sockets for NIO (API 9 on). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public synchronized void reset() {
        if (connected) {
            ServiceConnectionManager.getInstance().disconnect(ServiceName.TALK);
            connected = false;
        }
    }

    public synchronized void connect(final Context context) {
        if (!connected && isSupported()) {
            ServiceConnectionManager.getInstance().connect(ServiceName.TALK);
            connected = true;
        }
    }
}
