package unnamed;

/**
 * Thrown when downloaded content could not be decoded into a result.
 */
public class DecodingFailException extends Exception {
    private static final long serialVersionUID = 1L;

    public DecodingFailException() {
        super();
    }

    public DecodingFailException(String message) {
        super(message);
    }
}
