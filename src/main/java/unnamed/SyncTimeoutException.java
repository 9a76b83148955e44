package unnamed;

/**
 * A sync did not finish within its time limit, even after its retry.
 */
public class SyncTimeoutException extends Exception {
    private static final long serialVersionUID = 1L;

    public SyncTimeoutException() {
    }
}
