package unnamed;

/**
 * A reply whose HTTP status code the client does not accept.
 */
public class InvalidHttpStatusCodeException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidHttpStatusCodeException() {
    }
}
