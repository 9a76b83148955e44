package unnamed;

/**
 * A server reply without the expected result, with the code and message the server gave.
 */
public class ApiServerException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiServerException(String message, int code) {
        super(message);
        this.code = code;
    }
}
