package jp.quatenex.line.barato.customview;

import jp.quatenex.line.barato.model.StickerPackage;

/**
 * Told which tab of the strip of the user's sticker packages was chosen.
 */
public interface StickerPackageTabListener {

    void onPackageSelected(StickerPackage stickerPackage);

    /** The recently used stickers tab. */
    void onHistoryUpdated();

    /** The tab that leads to the sticker shop. */
    void onShopOpened();

    /** The packages could not be listed; the user asked to try again. */
    void onRetry();
}
