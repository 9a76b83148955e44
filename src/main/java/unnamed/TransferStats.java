package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the app's media transfers by content type: how many finished, failed and how many bytes came in
 * how long, from the start recorded for each transfer's key.
 */
public final class TransferStats {

    /** The totals of one kind of transfer. */
    public static final class Totals {
        public int completed;
        public int failed;
        public long bytes;
        public long millis;
    }

    private static final TransferStats instance = new TransferStats();

    private final Map<String, Long> started = new HashMap<String, Long>();
    private final Map<ContentType, Totals> totals = new HashMap<ContentType, Totals>();

    private TransferStats() {
    }

    public static TransferStats getInstance() {
        return instance;
    }

    public synchronized void recordStart(String key) {
        started.put(key, Long.valueOf(System.currentTimeMillis()));
    }

    public synchronized void recordComplete(ContentType type, String key, long bytes) {
        Totals t = totalsOf(type);
        t.completed++;
        t.bytes += bytes;
        Long start = started.remove(key);
        if (start != null) {
            t.millis += System.currentTimeMillis() - start.longValue();
        }
    }

    public synchronized void recordError(ContentType type, String key, Throwable error) {
        totalsOf(type).failed++;
        started.remove(key);
    }

    private Totals totalsOf(ContentType type) {
        Totals t = totals.get(type);
        if (t == null) {
            t = new Totals();
            totals.put(type, t);
        }
        return t;
    }
}
