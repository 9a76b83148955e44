/*
 * Keeps one process-wide map from caller-chosen keys to MainEventListener objects and sends each
 * MainEvent to every listener registered when dispatch starts. Callers register under a key, later
 * unregister with the same key, and removeAll empties the map. The map is concurrent, so these
 * calls may come from any thread.
 */
package jp.quatenex.line.barato.activity.main;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry
{
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * registry.
     */
    private static volatile ListenerRegistry instance = null;
    private ConcurrentHashMap listeners = new ConcurrentHashMap();

    public static ListenerRegistry getInstance()
    {
        if (instance == null)
            synchronized (ListenerRegistry.class)
            {
                if (instance == null)
                    instance = new ListenerRegistry();
            }
        return instance;
    }

    /**
     * A key that already has a listener keeps it, and the new listener is not stored. A null key
     * stores nothing. A null listener makes ConcurrentHashMap throw NullPointerException.
     */
    public final boolean register(Object key, MainEventListener listener)
    {
        return (key != null) && (listeners.putIfAbsent(key, listener) != null);
    }

    public final boolean unregister(Object key)
    {
        return (key != null) && (listeners.remove(key) != null);
    }

    public final void dispatch(MainEvent event, Object arg1, Object arg2)
    {
        if ((listeners == null) || (listeners.size() == 0))
            return;
        // Copying the values first fixes the set of listeners for this pass, so a listener that
        // registers or unregisters from inside onEvent does not change which listeners are called
        // now.
        List l = new ArrayList(listeners.values());
        Iterator iterator = l.iterator();
        while (iterator.hasNext())
        {
            MainEventListener listener = (MainEventListener)iterator.next();
            if (listener != null) {
                listener.onEvent(event, arg1, arg2);
            }
        }
    }

    public final void removeAll()
    {
        listeners.clear();
    }
}
