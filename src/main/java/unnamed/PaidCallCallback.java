package unnamed;

/**
 * Told how a credit purchase ended: bought, or refused with the store's code and message.
 */
public interface PaidCallCallback {
    void onSuccess();

    void onError(int code, String message);
}
