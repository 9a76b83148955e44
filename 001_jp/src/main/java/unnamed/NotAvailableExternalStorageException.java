package unnamed;

/**
 * The external storage that a file operation needs is not mounted or not writable.
 */
public class NotAvailableExternalStorageException extends Exception {
    private static final long serialVersionUID = 1L;

    public NotAvailableExternalStorageException() {
    }
}
