package unnamed;

/**
 * Carries an error of an earlier step of a request chain to the chain's listener, with the
 * original error as its cause.
 */
public class WrappedException extends Exception {
    private static final long serialVersionUID = 1L;

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
