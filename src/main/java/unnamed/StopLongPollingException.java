package unnamed;

/**
 * Long polling was stopped while a polling request was waiting.
 */
public class StopLongPollingException extends LegyException {
    private static final long serialVersionUID = 1L;

    public StopLongPollingException() {
    }
}
