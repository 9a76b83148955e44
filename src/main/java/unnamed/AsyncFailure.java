package unnamed;

/**
 * A request to the server that failed on its way: sending, waiting or reading the reply. The
 * subclasses name the kind of failure. The byte argument only tells the constructors apart.
 */
public class AsyncFailure extends Exception {
    private static final long serialVersionUID = 1L;

    public AsyncFailure() {
    }

    public AsyncFailure(String message, byte unused) {
        super(message);
    }

    public AsyncFailure(Throwable cause, byte unused) {
        super(cause);
    }
}
