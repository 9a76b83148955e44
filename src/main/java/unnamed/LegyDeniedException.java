package unnamed;

/**
 * The messaging gateway refused the request: the app may not use the service it named.
 */
public class LegyDeniedException extends LegyException {
    private static final long serialVersionUID = 1L;

    public LegyDeniedException() {
    }

    public LegyDeniedException(String message) {
        super(message);
    }
}
