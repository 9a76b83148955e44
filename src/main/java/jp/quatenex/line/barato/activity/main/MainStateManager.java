package jp.quatenex.line.barato.activity.main;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen's state listeners, one per owner (a tab fragment or the header). The main
 * screen tells them about tab and header changes through getListeners().
 */
public final class MainStateManager {

    private static final MainStateManager instance = new MainStateManager();

    private final Map<Object, MainEventListener> listeners = new LinkedHashMap<Object, MainEventListener>();

    private MainStateManager() {
    }

    public static MainStateManager getInstance() {
        return instance;
    }

    /** Drops owners that registered in an earlier main screen. */
    public synchronized void prepare() {
        listeners.clear();
    }

    public synchronized void register(final Object owner, final MainEventListener listener) {
        listeners.put(owner, listener);
    }

    /** Removes the registration of this owner, or of this listener. */
    public synchronized void unregister(final Object ownerOrListener) {
        if (listeners.remove(ownerOrListener) == null) {
            listeners.values().remove(ownerOrListener);
        }
    }

    public synchronized List<MainEventListener> getListeners() {
        return new ArrayList<MainEventListener>(listeners.values());
    }
}
