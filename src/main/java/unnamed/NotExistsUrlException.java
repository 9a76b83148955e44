package unnamed;

/**
 * A download for which no url is known.
 */
public class NotExistsUrlException extends Exception {
    private static final long serialVersionUID = 1L;

    public NotExistsUrlException() {
    }
}
