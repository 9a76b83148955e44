package unnamed;

/**
 * Hears the download of one sticker package that the sticker cache queued. Every event carries the
 * package id, so a listener on several packages can tell them apart. A listener overrides only
 * the events it shows.
 */
public interface StickerDownloadListener {

    /** The download began; packageSize is 0 while the size is not known yet. */
    default void onStarted(long id, long downloadedSize, long packageSize) {
    }

    /** The size of the package became known or changed. */
    default void onUpdated(long id, long downloadedSize, long packageSize) {
    }

    /** percent of the package is on the device. */
    default void onProgress(long id, long downloadedSize, int percent) {
    }

    /** The package is on the device; size is its size in bytes. */
    default void onFinished(long id, long size) {
    }

    default void onFailed(long id, long downloadedSize, Exception e) {
    }

    /** The download was cancelled before it finished. */
    default void onCancelled(long id) {
    }
}
