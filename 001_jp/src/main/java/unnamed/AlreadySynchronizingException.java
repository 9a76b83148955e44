package unnamed;

/**
 * A synchronization was asked for while one is already running.
 */
public class AlreadySynchronizingException extends Exception {
    private static final long serialVersionUID = 1L;

    public AlreadySynchronizingException() {
    }
}
