package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * Gets a sticker package that ItemUpdater loaded, or the error. A serial-number screen hears the
 * same answer as the package its number is for.
 */
public abstract class StickerDownloadCallback {
    public void onLoaded(ListItem item) {
        onSerialNumberLoaded(item);
    }

    public void onFailed(Exception exception) {
        onSerialNumberFailed(exception);
    }

    public void onSerialNumberLoaded(ListItem item) {
    }

    public void onSerialNumberFailed(Exception exception) {
    }
}
