package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * Gets the package a download screen is about.
 */
abstract class PackageLoadCallback extends StickerDownloadCallback {
    @Override
    public abstract void onLoaded(ListItem item);

    @Override
    public abstract void onFailed(Exception exception);
}
