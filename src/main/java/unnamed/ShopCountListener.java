package unnamed;

/**
 * Registered with StickerMessageManager; told when the count of received presents not yet seen
 * changes.
 */
public interface ShopCountListener extends StickerMessageListener {
    void onCountChanged();
}
