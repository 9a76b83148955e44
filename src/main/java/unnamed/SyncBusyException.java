package unnamed;

/**
 * The synchronization cannot start now because another task holds it.
 */
public class SyncBusyException extends Exception {
    private static final long serialVersionUID = 1L;

    public SyncBusyException() {
    }
}
