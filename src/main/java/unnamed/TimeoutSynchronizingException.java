package unnamed;

/**
 * A synchronization that did not finish in time.
 */
public class TimeoutSynchronizingException extends Exception {
    private static final long serialVersionUID = 1L;

    public TimeoutSynchronizingException() {
    }
}
