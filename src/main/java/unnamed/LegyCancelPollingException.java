package unnamed;

/**
 * The gateway cancelled a long-polling request before it completed.
 */
public class LegyCancelPollingException extends LegyException {
    private static final long serialVersionUID = 1L;

    public LegyCancelPollingException() {
    }
}
