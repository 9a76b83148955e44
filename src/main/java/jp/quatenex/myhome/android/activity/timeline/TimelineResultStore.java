package jp.quatenex.myhome.android.activity.timeline;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Results that timeline screens hand back to the screen that opened them (for example a post that
 * was deleted or blocked), keyed by the item they belong to, until the opener reads them.
 */
public final class TimelineResultStore {
    private static final TimelineResultStore instance = new TimelineResultStore();
    private final Map results = new ConcurrentHashMap();

    public static TimelineResultStore getInstance() {
        return instance;
    }

    public final Map getResults() {
        return this.results;
    }

    public final void clearResults() {
        this.results.clear();
    }
}
