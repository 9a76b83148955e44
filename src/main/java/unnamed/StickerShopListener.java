package unnamed;

/**
 * Told that the sticker shop's state (new items, badges) has changed.
 */
public interface StickerShopListener {
    void onChanged();
}
