package unnamed;

/**
 * Thrown when reading or writing the external storage fails.
 */
public class ExternalStorageException extends Exception {
    private static final long serialVersionUID = 1L;

    public ExternalStorageException() {
        super();
    }

    public ExternalStorageException(String message) {
        super(message);
    }
}
