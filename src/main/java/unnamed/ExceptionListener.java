package unnamed;

/**
 * Told of an error that a background step ran into.
 */
public interface ExceptionListener {
    void onError(Throwable e);
}
