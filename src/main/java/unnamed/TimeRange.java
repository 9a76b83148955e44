package unnamed;

import org.json.JSONObject;

/**
 * The home server is under maintenance (result code 503). The result names the period in
 * milliseconds as "startTime" and "endTime"; a bound that is missing is 0.
 */
public class TimeRange extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int code;
    private final long start;
    private final long end;

    public TimeRange(int code, String message, JSONObject result) {
        super(message);
        this.code = code;
        this.start = result != null ? result.optLong("startTime") : 0L;
        this.end = result != null ? result.optLong("endTime") : 0L;
    }

    public static boolean isErrorCode(int code) {
        return code == 503;
    }

    public final long getStart() {
        return start;
    }

    public final long getEnd() {
        return end;
    }

    /** When the maintenance ends; views keep their notice until then. */
    public final long getEndTime() {
        return end;
    }

    public final long getTime() {
        return end;
    }
}
