package unnamed;

/**
 * An HTTP reply whose status code is not the one the request expects.
 */
public class HttpStatusException extends java.io.IOException {
    private static final long serialVersionUID = 1L;

    public final int statusCode;

    public HttpStatusException(int statusCode) {
        super("HTTP status " + statusCode);
        this.statusCode = statusCode;
    }
}
