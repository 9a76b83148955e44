package unnamed;

/**
 * Hears a product download of the payment client: how far it got, then once how it ended, with
 * the downloaded product or the error.
 */
public interface DownloadListener {
    void onProgress(DownloadRequest request, float progress, long totalBytes);

    void onComplete(DownloadRequest request, Product product, Throwable error);
}
