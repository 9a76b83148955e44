package unnamed;

/**
 * A request that the connection to the messaging gateway could not carry. The subclasses name the
 * reason.
 */
public class LegyException extends Exception {
    private static final long serialVersionUID = 1L;

    public LegyException() {
    }

    public LegyException(String message) {
        super(message);
    }
}
