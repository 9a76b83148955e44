package unnamed;

/**
 * Told on the main thread when a registration step finished without an error.
 */
public interface RegistrationCallback {
    void onSuccess();
}
