package jp.quatenex.line.barato.activity.main;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tab pages that want tab events, each registered under its page while the page is in front.
 * The main screen hands each tab event to them.
 */
public final class MainTabListenerRegistry {
    private static final MainTabListenerRegistry instance = new MainTabListenerRegistry();

    private final Map<Object, MainTabListener> listeners = new LinkedHashMap<Object, MainTabListener>();

    public static MainTabListenerRegistry getInstance() {
        return instance;
    }

    public synchronized void register(Object page, MainTabListener listener) {
        listeners.put(page, listener);
    }

    public synchronized void unregister(Object page) {
        listeners.remove(page);
    }

    public void notifyTabEvent(MainEvent event, Object param) {
        MainTabListener[] targets;
        synchronized (this) {
            targets = listeners.values().toArray(new MainTabListener[listeners.size()]);
        }
        for (MainTabListener listener : targets) {
            listener.onTabEvent(event, param);
        }
    }
}
