package unnamed;

/**
 * Sets up the regular upload of the analytics log.
 */
public final class ReportScheduler {

    private static final ReportScheduler instance = new ReportScheduler();

    private final AnalyticsLogUploader uploader = new AnalyticsLogUploader();

    private ReportScheduler() {
    }

    public static ReportScheduler getInstance() {
        return instance;
    }

    /** The next upload one interval after the last one, or after now if none was made. */
    public final void schedule() {
        uploader.onScheduled(-1L);
    }
}
