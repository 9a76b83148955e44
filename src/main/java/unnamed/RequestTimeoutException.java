package unnamed;

/**
 * No reply arrived within the request's time limit.
 */
public class RequestTimeoutException extends Exception {
    private static final long serialVersionUID = 1L;

    public RequestTimeoutException() {
    }
}
