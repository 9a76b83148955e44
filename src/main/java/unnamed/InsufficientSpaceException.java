package unnamed;

/**
 * The external storage has too little free space for a write.
 */
public class InsufficientSpaceException extends StorageException {
    private static final long serialVersionUID = 1L;

    public InsufficientSpaceException(String message) {
        super(message);
    }
}
