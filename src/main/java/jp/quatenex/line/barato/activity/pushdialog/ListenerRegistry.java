/*
 * Process-wide singleton that fans out push-dialog events to registered listeners. Callers
 * register under a key of their choice, and notifyListeners calls onEvent on each stored listener
 * with one of the event codes below and an optional payload.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry {
	
	public static final int DATA_LOADED = 1301;
	public static final int SEND_REQUEST = 1310;
	public static final int SEND_SUCCEED = 1311;
	public static final int SEND_FAILED = 1312;

    private static volatile ListenerRegistry instance = null;

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by the caller's key object; the concurrent map lets listeners register or unregister
     * while a notification iterates, without ConcurrentModificationException.
     */
    private ConcurrentHashMap listeners = new ConcurrentHashMap();

    public final boolean register(final Object key, final PushDialogListener listener) {
        // putIfAbsent keeps the first listener for a key; a second register with the same key
        // returns false and changes nothing.
        return this.listeners.putIfAbsent(key, listener) == null;
    }

    public final boolean unregister(final Object key) {
        return this.listeners.remove(key) != null;
    }

    public final void notifyListeners(final int event) {
        // The payload is null here; SEND_FAILED is sent through the other overload with the failed
        // text as payload.
        notifyListeners(event, null);
    }

    public final void notifyListeners(final int event, final Object bundle) {
        if (listeners != null && listeners.entrySet() != null) {
            for (Map.Entry listener : (Set<Map.Entry>)this.listeners.entrySet()) {
                PushDialogListener value = (PushDialogListener) listener.getValue();
                if (value != null) {
                    value.onEvent(event, bundle);
                }
            }
        }
    }

    public final void clear() {
        listeners.clear();
    }
}
