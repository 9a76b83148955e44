package unnamed;

/**
 * Receives the exception of a request that failed.
 */
public interface ErrorCallback {
    void onError(Exception e);
}
