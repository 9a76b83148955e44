package unnamed;

/**
 * The external storage that a file operation needs is not mounted or not writable.
 */
public class NotAvailableExternalStorageException extends ImageLoadException {
    private static final long serialVersionUID = 1L;

    /** 2 when the storage is there but too full; the dialogs then speak of the lack of space. */
    public int errorType;

    public NotAvailableExternalStorageException() {
        super("external storage not available");
    }
}
