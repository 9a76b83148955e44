package unnamed;

/**
 * Thrown when the internal storage has too little free space for a write.
 */
public class CapacityShortageInternalStorageException extends Exception {
    private static final long serialVersionUID = 1L;

    public CapacityShortageInternalStorageException() {
        super();
    }

    public CapacityShortageInternalStorageException(String message) {
        super(message);
    }
}
