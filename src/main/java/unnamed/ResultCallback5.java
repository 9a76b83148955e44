package unnamed;

/**
 * Gets the outcome of an asynchronous server call: its result, or the error it ended with.
 */
public interface ResultCallback5 {
    void onSuccess(Object result);

    void onError(Throwable error);
}
