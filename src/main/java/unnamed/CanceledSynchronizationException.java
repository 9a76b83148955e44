package unnamed;

/**
 * A synchronization that was cancelled before it finished.
 */
public class CanceledSynchronizationException extends Exception {
    private static final long serialVersionUID = 1L;

    public CanceledSynchronizationException() {
    }
}
