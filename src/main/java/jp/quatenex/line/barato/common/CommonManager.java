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

    /** Told whether the common module is set up: once when added, and again when it is torn down. */
    public interface ReadyCallback {
        void onReadyChanged(boolean ready);
    }

    private static final CommonManager instance = new CommonManager();

    private final List<ForegroundListener> listeners = new CopyOnWriteArrayList<ForegroundListener>();

    private final List<AppStateCallback> stateCallbacks = new CopyOnWriteArrayList<AppStateCallback>();

    private final List<ReadyCallback> readyCallbacks = new CopyOnWriteArrayList<ReadyCallback>();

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

    public void addCallback(final ReadyCallback callback) {
        readyCallbacks.add(callback);
        callback.onReadyChanged(CommonInitializer.getContext() != null);
    }

    void notifyReady(final boolean ready) {
        for (ReadyCallback c : readyCallbacks) {
            c.onReadyChanged(ready);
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
