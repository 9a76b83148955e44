package unnamed;

/**
 * Hears the download of a sticker package: its progress and status, and whether it completed,
 * failed or was stopped.
 */
public interface StickerDownloadCallback {
    void onDownloadComplete(long packageId, long version, long size);

    void onDownloadError(long packageId, long version, Exception exception);

    void onDownloadStopped(long packageId, long version);

    void onDownloadProgress(long packageId, long version, long size);

    void onDownloadStatus(long packageId, long version, int status);
}
