package unnamed;

import org.json.JSONObject;

/**
 * A reply whose code asks the user to confirm before going on (codes 100 to 199, as for HTTP
 * informational replies). The warning carries the details that the confirmation shows.
 */
public class ApiWarningException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int code;

    private final JSONObject warning;

    public ApiWarningException(int code, String message, JSONObject warning) {
        super(message);
        this.code = code;
        this.warning = warning;
    }

    public static boolean matches(int code) {
        return code >= 100 && code < 200;
    }

    public final JSONObject getWarning() {
        return warning;
    }
}
