package unnamed;

/**
 * A call to a server service that did not get through (no connection, transport failure), as
 * opposed to a ServiceException that the service answered with.
 */
public class ConnectionException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConnectionException() {
    }

    public ConnectionException(Throwable cause) {
        super(cause);
    }
}
