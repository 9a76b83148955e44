package unnamed;

/**
 * Unchecked wrapper for a response that could not be built or read, such as a JSONException.
 */
public class ApiRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ApiRuntimeException(Throwable cause) {
        super(cause);
    }
}
