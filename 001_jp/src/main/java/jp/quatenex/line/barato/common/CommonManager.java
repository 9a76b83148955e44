package jp.quatenex.line.barato.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Knows whether one of the app's screens is in front. Screens report onResume and onPause;
 * listeners hear when the app comes to the front and when it leaves it. State callbacks can keep
 * the app counted as in use while no screen is shown, e.g. during a call.
 */
public final class CommonManager {

    /** Told when the first screen resumes and when the last one pauses. */
    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /** Told when the shared code has been set up for the process, and when it is torn down. */
    public interface ReadyListener {
        void onReadyChanged(boolean ready);
    }

    private static final CommonManager instance = new CommonManager();

    private final List<ReadyListener> readyListeners = new CopyOnWriteArrayList<ReadyListener>();

    private volatile boolean ready;

    private final List<ForegroundListener> listeners = new CopyOnWriteArrayList<ForegroundListener>();

    private final List<AppStateCallback> stateCallbacks = new CopyOnWriteArrayList<AppStateCallback>();

    private int resumed = 0;

    private CommonManager() {
    }

    public static CommonManager getInstance() {
        return instance;
    }

    public void addListener(final ForegroundListener listener) {
        listeners.add(listener);
    }

    public void addObserver(final ForegroundListener listener) {
        listeners.add(listener);
    }

    public void addCallback(final ForegroundListener listener) {
        listeners.add(listener);
    }

    /** Adds the listener and tells it at once whether the shared code is set up. */
    public void addCallback(final ReadyListener listener) {
        readyListeners.add(listener);
        listener.onReadyChanged(ready);
    }

    public void setReady(final boolean ready) {
        this.ready = ready;
        for (ReadyListener l : readyListeners) {
            l.onReadyChanged(ready);
        }
    }

    /** Runs the task each time the app comes to the front. */
    public void addForegroundCallback(final Runnable task) {
        listeners.add(new ForegroundListener() {
            @Override
            public void onForeground() {
                task.run();
            }

            @Override
            public void onBackground() {
            }
        });
    }

    /** Runs the task each time the app leaves the front. */
    public void addBackgroundCallback(final Runnable task) {
        listeners.add(new ForegroundListener() {
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
                task.run();
            }
        });
    }

    public void removeListener(final ForegroundListener listener) {
        listeners.remove(listener);
    }

    public void addListener(final AppStateCallback callback) {
        stateCallbacks.add(callback);
    }

    public void onResume() {
        boolean first;
        synchronized (this) {
            first = resumed++ == 0;
        }
        if (first) {
            for (ForegroundListener l : listeners) {
                l.onForeground();
            }
        }
    }

    public void onPause() {
        boolean last;
        synchronized (this) {
            if (resumed == 0) {
                return;
            }
            last = --resumed == 0;
        }
        if (last) {
            for (ForegroundListener l : listeners) {
                l.onBackground();
            }
        }
    }

    public synchronized boolean hasForegroundActivity() {
        return resumed > 0;
    }

    /** A screen is in front, or a state callback (an ongoing call) keeps the app in use. */
    public boolean isForeground() {
        if (hasForegroundActivity()) {
            return true;
        }
        for (AppStateCallback c : stateCallbacks) {
            if (c.isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
