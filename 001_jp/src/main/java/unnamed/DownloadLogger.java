package unnamed;

/**
 * Writes a line to the log for each download that starts, finishes, is stored or fails.
 */
public final class DownloadLogger {
    private static final DownloadLogger INSTANCE = new DownloadLogger();

    private final Logger logger = new Logger("Download");

    public static DownloadLogger getInstance() {
        return INSTANCE;
    }

    public void logStarted(String url) {
        logger.debug("start " + url);
    }

    public void logDownloaded(String url) {
        logger.debug("downloaded " + url);
    }

    public void logCompleted(DownloadType type, String url, long size) {
        logger.debug(type + " stored " + url + " (" + size + " bytes)");
    }

    public void logFailed(DownloadType type, String url, Exception e) {
        logger.warn(type + " failed " + url, e);
    }
}
