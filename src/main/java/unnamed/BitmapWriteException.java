package unnamed;

/** An image file could not be decoded or written. */
public class BitmapWriteException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public BitmapWriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
