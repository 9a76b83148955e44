package unnamed;

/**
 * A directory or file on the external storage could not be created or written.
 */
public class FileOperationException extends Exception {
    private static final long serialVersionUID = 1L;

    public FileOperationException(String message) {
        super(message);
    }
}
