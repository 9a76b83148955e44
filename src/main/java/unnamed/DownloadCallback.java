package unnamed;

/**
 * A listener of one shop download: told how far it got, then told once how it ended, with the
 * loaded product or the error.
 */
public interface DownloadCallback {
    void onComplete(ShopRequest request, Product loaded, Throwable error);

    void onProgress(ShopRequest request, float progress, long totalBytes);
}
