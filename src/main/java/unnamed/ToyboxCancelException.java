package unnamed;

/**
 * An image download or decode that was cancelled before it finished.
 */
public class ToyboxCancelException extends Exception {
    private static final long serialVersionUID = 1L;

    public ToyboxCancelException() {
    }
}
