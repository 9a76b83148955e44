package jp.quatenex.line.barato.model;

/**
 * How far the download of one queued sticker package is: the bytes on the device and the size of
 * the package file, 0 while it is not known.
 */
public final class StickerDownloadProgress {
    private final long downloadedSize;
    private final long totalSize;

    public StickerDownloadProgress(long downloadedSize, long totalSize) {
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;
    }

    public final long getDownloadedSize() {
        return downloadedSize;
    }

    /** The size of the whole package, what a download screen shows before it is done. */
    public final long getTotalSize() {
        return totalSize;
    }

    /** The size of the package file, the same as the total size. */
    public final long getFileSize() {
        return totalSize;
    }
}
