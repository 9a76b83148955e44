package unnamed;

/**
 * The gateway reset the stream a request was sent on.
 */
public class LegyRstStreamException extends LegyException {
    private static final long serialVersionUID = 1L;

    public LegyRstStreamException() {
    }
}
