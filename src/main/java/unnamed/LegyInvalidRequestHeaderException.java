package unnamed;

/**
 * The gateway refused a request whose headers it could not accept.
 */
public class LegyInvalidRequestHeaderException extends LegyException {
    private static final long serialVersionUID = 1L;

    public LegyInvalidRequestHeaderException() {
    }
}
