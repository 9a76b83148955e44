package unnamed;

/**
 * Told how loading a chat partner ended: the loaded buddy (null when there is none), a reply that
 * carries only an id, or an error.
 */
public interface ChatLoadCallback {
    void onLoaded(Buddy buddy);

    void onSuccess(String id);

    void onError(Exception error);
}
