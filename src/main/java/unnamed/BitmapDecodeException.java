package unnamed;

/**
 * An image file that could not be decoded into a bitmap.
 */
public class BitmapDecodeException extends Exception {
    private static final long serialVersionUID = 1L;

    public BitmapDecodeException() {
    }

    public BitmapDecodeException(String message) {
        super(message);
    }
}
