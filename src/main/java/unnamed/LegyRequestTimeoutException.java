package unnamed;

/**
 * The gateway gave up waiting for the service to answer a request.
 */
public class LegyRequestTimeoutException extends LegyException {
    private static final long serialVersionUID = 1L;

    public LegyRequestTimeoutException() {
    }
}
