package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts how search is used. Each event is sent once per search, that is until the box is
 * cleared again.
 */
public final class SearchLogger {

    private static final Set<String> sent = new HashSet<String>();

    private SearchLogger() {
    }

    /** A new search starts. */
    public static synchronized void reset() {
        sent.clear();
    }

    /** count is how many results the event is about. A null name sends nothing. */
    public static synchronized void log(String eventName, int count) {
        if (eventName == null || !sent.add(eventName)) {
            return;
        }
        AnalyticsTracker.getInstance().trackEvent("search_" + eventName + (count > 0 ? "_" + count : ""));
    }
}
