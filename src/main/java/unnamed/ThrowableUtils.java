package unnamed;

/**
 * Adds context to an exception that is passed on, without changing its type or its message.
 */
public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    /** The note travels with the exception as a suppressed one, and shows in its stack trace. */
    public static void attachMessage(Throwable throwable, String message) {
        if (throwable != null && message != null) {
            throwable.addSuppressed(new Throwable(message));
        }
    }
}
