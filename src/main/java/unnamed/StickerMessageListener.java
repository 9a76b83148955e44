package unnamed;

/**
 * Told when the stickers waiting in the sticker message box change.
 */
public interface StickerMessageListener {
    void onChanged();
}
