package unnamed;

/**
 * A request the server refused because the account is not authorized.
 */
public class UnauthorizedException extends Exception {
    private static final long serialVersionUID = 1L;

    public UnauthorizedException() {
    }
}
