package unnamed;

import java.io.File;

/**
 * An analytics event log file and the time it was started.
 */
public final class AnalyticsLogFile {
    public final File file;
    public final long timestamp;

    AnalyticsLogFile(File file, long timestamp) {
        this.file = file;
        this.timestamp = timestamp;
    }
}
