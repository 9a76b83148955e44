package unnamed;

/**
 * A synchronization was asked for while one is already running. Unchecked: the sync managers
 * pass it on undeclared, while their callers catch it.
 */
public class AlreadySynchronizingException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public AlreadySynchronizingException() {
    }
}
