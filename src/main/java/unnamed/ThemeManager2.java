package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tells screens that data they show has changed. A listener registers for the targets it follows;
 * notifyChanged(target) gives each listener of the target an event on the main thread. Listeners
 * are held weakly, so a screen that is gone and forgot to unregister is dropped.
 */
public final class ThemeManager2 {

    private static final ThemeManager2 INSTANCE = new ThemeManager2();

    private final Map<ThemeListener, Set<Object>> listeners = new WeakHashMap<ThemeListener, Set<Object>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThemeManager2() {
    }

    public static ThemeManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Registering again replaces the targets the listener follows.
     */
    public final synchronized void register(ThemeListener listener, Object[] targets) {
        listeners.put(listener, new HashSet<Object>(Arrays.asList(targets)));
    }

    public final synchronized void unregister(ThemeListener listener) {
        listeners.remove(listener);
    }

    public final void notifyChanged(Object target) {
        final Set<ThemeListener> receivers = new HashSet<ThemeListener>();
        synchronized (this) {
            for (Map.Entry<ThemeListener, Set<Object>> entry : listeners.entrySet()) {
                if (entry.getValue().contains(target)) {
                    receivers.add(entry.getKey());
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ThemeListener listener : receivers) {
                    listener.onEvent(new ClearEvent());
                }
            }
        });
    }
}
