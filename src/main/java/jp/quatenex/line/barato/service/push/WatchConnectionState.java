package jp.quatenex.line.barato.service.push;

/**
 * Whether a watch is bound to the app now; pushes and events go to the watch only while it is.
 */
public final class WatchConnectionState {
    private static final WatchConnectionState instance = new WatchConnectionState();

    private volatile boolean connected;

    private WatchConnectionState() {
    }

    public static WatchConnectionState getInstance() {
        return instance;
    }

    public final boolean isConnected() {
        return connected;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** The watch service is gone: no watch counts as bound until one binds again. */
    public final void reset() {
        connected = false;
    }
}
