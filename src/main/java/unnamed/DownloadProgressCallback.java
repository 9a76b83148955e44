package unnamed;

/**
 * Hears how far a file download got.
 */
public interface DownloadProgressCallback {

    /** How many bytes to read between reports. */
    int getBufferSize();

    void onProgress(DownloadProgress progress);
}
