package unnamed;

/** A failure that the screen running the task has already shown to the user. */
public class HandledException extends Exception {
    private static final long serialVersionUID = 1L;

    public HandledException(String message) {
        super(message);
    }
}
