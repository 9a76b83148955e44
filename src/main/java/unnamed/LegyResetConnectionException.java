package unnamed;

/**
 * The gateway reset the connection while a request was on it.
 */
public class LegyResetConnectionException extends LegyException {
    private static final long serialVersionUID = 1L;

    public LegyResetConnectionException() {
    }
}
