package unnamed;

/**
 * Content the server's safety filter held back as suspect.
 */
public class SafeFilterSuspectException extends Exception {
    private static final long serialVersionUID = 1L;

    public SafeFilterSuspectException() {
    }
}
