package unnamed;

/**
 * An HTTP exchange with a service that failed in transport, e.g. an IOException while sending.
 */
public class TransportException extends Exception {
    private static final long serialVersionUID = 1L;

    public TransportException(Throwable cause) {
        super(cause);
    }
}
