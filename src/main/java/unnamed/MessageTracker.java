package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long messages take to send: tracking starts when a message goes out, and its
 * success or failure is reported with the time it took.
 */
public final class MessageTracker {

    private static final MessageTracker instance = new MessageTracker();

    private final Map<String, Long> started = new HashMap<String, Long>();

    private MessageTracker() {
    }

    public static MessageTracker getInstance() {
        return instance;
    }

    public synchronized void startTracking(final String key) {
        started.put(key, Long.valueOf(System.currentTimeMillis()));
    }

    private synchronized Long elapsed(final String key) {
        Long start = started.remove(key);
        return start == null ? null : Long.valueOf(System.currentTimeMillis() - start.longValue());
    }

    /** Reports a sent message with its length and send time. */
    public void trackSuccess(final MessageType type, final String key, final int length) {
        AnalyticsTracker.getInstance().trackEvent("message", "send_" + type.name().toLowerCase(),
                String.valueOf(length), elapsed(key));
    }

    /** Reports a failed send with the error's name. */
    public void trackError(final MessageType type, final String key, final Throwable error) {
        AnalyticsTracker.getInstance().trackEvent("message", "error_" + type.name().toLowerCase(),
                error == null ? null : error.getClass().getSimpleName(), elapsed(key));
    }
}
