package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * Writes a line to the log for each download that starts, finishes, is stored or fails, and
 * keeps per-type totals of the stored and failed ones until they are reported.
 */
public final class DownloadLogger {
    private static final DownloadLogger INSTANCE = new DownloadLogger();

    private final Logger logger = new Logger("Download", LogLevel.DEBUG);

    /** For each type: downloads stored, their bytes, downloads failed. */
    private final Map<DownloadType, long[]> totals = new EnumMap<DownloadType, long[]>(DownloadType.class);

    public static DownloadLogger getInstance() {
        return INSTANCE;
    }

    private long[] totalsOf(DownloadType type) {
        long[] t = totals.get(type);
        if (t == null) {
            t = new long[3];
            totals.put(type, t);
        }
        return t;
    }

    public void logStarted(String url) {
        logger.debug("start " + url);
    }

    public void logDownloaded(String url) {
        logger.debug("downloaded " + url);
    }

    public void logCompleted(DownloadType type, String url, long size) {
        logger.debug(type + " stored " + url + " (" + size + " bytes)");
        synchronized (totals) {
            long[] t = totalsOf(type);
            t[0]++;
            t[1] += size;
        }
    }

    public void logFailed(DownloadType type, String url, Exception e) {
        logger.warn(type + " failed " + url, e);
        synchronized (totals) {
            totalsOf(type)[2]++;
        }
    }

    /** Writes the totals since the last report to the log, one line a type, and starts new ones. */
    public void report() {
        synchronized (totals) {
            for (Map.Entry<DownloadType, long[]> e : totals.entrySet()) {
                long[] t = e.getValue();
                logger.info(e.getKey() + ": " + t[0] + " stored (" + t[1] + " bytes), " + t[2] + " failed");
            }
            totals.clear();
        }
    }
}
