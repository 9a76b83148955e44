package unnamed;

/**
 * Gets the outcome of loading a user's profile from the server, on the main thread: the stored
 * contact, the server's message when it refused the lookup, or the failure.
 */
public interface BuddyLoadCallback {

    void onSuccess(Buddy buddy);

    /** The server knows no such user; the message is the server's reason, possibly null. */
    void onError(String message);

    void onFailure(Exception exception);
}
