package unnamed;

/**
 * A server reply that could not be read or parsed. Unchecked, so that response handlers can throw
 * it through their declared signatures.
 */
public class ResponseException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ResponseException(String message) {
        super(message);
    }

    public ResponseException(Throwable cause) {
        super(cause);
    }

    public ResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
