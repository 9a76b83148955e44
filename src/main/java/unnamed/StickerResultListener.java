package unnamed;

/**
 * Hears the outcome of a sticker package check: a result (a Boolean telling whether anything
 * changed) or the exception that stopped it.
 */
public interface StickerResultListener {
    void onResult(Object result);

    void onError(Exception e);
}
