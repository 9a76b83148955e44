package unnamed;

/**
 * The gateway connection is not open, so the request was not sent.
 */
public class LegyNotConnectedException extends LegyException {
    private static final long serialVersionUID = 1L;

    public LegyNotConnectedException() {
    }
}
