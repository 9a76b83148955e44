package unnamed;

/**
 * A remote call that failed before the service could answer, e.g. on the network.
 */
public class RemoteCallException extends Exception {
    private static final long serialVersionUID = 1L;

    public RemoteCallException() {
    }

    public RemoteCallException(Throwable cause) {
        super(cause);
    }
}
