package unnamed;

/** Helpers for pending home API requests. */
public final class ResultUtils {

    private ResultUtils() {
    }

    /** Cancels the request if it is still running; null is ignored. */
    public static void cancel(NotificationResult result) {
        if (result != null && result.isRunning()) {
            result.cancel(true);
        }
    }
}
