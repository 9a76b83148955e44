package unnamed;

/**
 * Gets the answer of a sticker shop request, or the error that stopped it.
 */
public interface ShopResultCallback {
    void onResult(ShopRequestType type, Object result);

    void onFailure(ShopRequestType type, Exception error);
}
