package unnamed;

/**
 * Told once when something the caller waits for has finished.
 */
public interface CompletionCallback {
    void onComplete();
}
