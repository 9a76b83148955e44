package unnamed;

/**
 * Gets the answer of a sticker shop request (for a purchase, the list the package joins), or
 * the error that stopped it.
 */
public interface ShopResultCallback {
    void onResult(StickerListPlace list, Object result);

    void onFailure(RequestType type, Exception error);
}
