package unnamed;

/**
 * Gets the reply of an asynchronous service call, or the error it ended with.
 */
public interface ServiceCallback {
    void onResult(Object result);

    void onError(Throwable error);
}
