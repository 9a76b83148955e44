package unnamed;

import org.json.JSONObject;

/**
 * The "error" object of a JSON API reply: a numeric code and a message for the user.
 */
public class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    public final int code;
    public final String message;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public static ApiError fromJson(JSONObject error) {
        return new ApiError(error.optInt("code"), error.optString("message", null));
    }
}
