package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the registered BusListeners and posts each event to all of them on the main thread.
 */
public final class BusRegistry {

    private static final BusRegistry instance = new BusRegistry();

    private final CopyOnWriteArrayList<BusListener> listeners = new CopyOnWriteArrayList<BusListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BusRegistry getInstance() {
        return instance;
    }

    public final void register(BusListener listener) {
        listeners.addIfAbsent(listener);
    }

    public final void unregister(BusListener listener) {
        listeners.remove(listener);
    }

    public final void post(final int type, final BusEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BusListener listener : listeners) {
                    listener.onEvent(type, event);
                }
            }
        });
    }
}
