package unnamed;

/**
 * Result of an SNS request made through SnsSettings, delivered on the main thread.
 */
public interface SnsCallback {
    void onProfileReceived(Object result);

    void onProfileError(Throwable error);
}
