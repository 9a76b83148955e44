package unnamed;

/**
 * Thrown when the server answers a request with a failure response.
 */
public class FailResponseException extends Exception {
    private static final long serialVersionUID = 1L;

    public FailResponseException() {
        super();
    }

    public FailResponseException(String message) {
        super(message);
    }
}
