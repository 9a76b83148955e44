package unnamed;

/**
 * A JSON API call that the server answered with an error code and message. Unchecked: JsonResponseHandler
 * wraps checked exceptions, and ApiClient and ApiErrorDispatcher look for this one unwrapped.
 */
public class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message) {
        this(message, code);
    }
}
