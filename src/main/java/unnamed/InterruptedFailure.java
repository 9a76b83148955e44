package unnamed;

/**
 * A file operation that could not go on, e.g. because the external storage is not mounted.
 */
public class InterruptedFailure extends Exception {
    private static final long serialVersionUID = 1L;

    public InterruptedFailure(String message) {
        super(message);
    }
}
