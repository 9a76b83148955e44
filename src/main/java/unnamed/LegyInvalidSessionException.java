package unnamed;

/**
 * The gateway no longer knows the session the request was sent on.
 */
public class LegyInvalidSessionException extends LegyException {
    private static final long serialVersionUID = 1L;

    public LegyInvalidSessionException() {
    }
}
