package unnamed;

import org.json.JSONObject;

/**
 * A reply whose code says that the server failed to serve the request (codes 500 to 599, as for
 * HTTP server errors). The message is meant for the user; result holds the optional details.
 */
public class ApiErrorException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int code;

    public final JSONObject result;

    public ApiErrorException(int code, String message, JSONObject result) {
        super(message);
        this.code = code;
        this.result = result;
    }

    public static boolean matches(int code) {
        return code >= 500 && code < 600;
    }
}
