package unnamed;

/** Told how the download of a kept item's thumbnail goes. */
public interface ThumbnailDownloadListener {

    void onThumbnailProgress(int bytesRead, int totalBytes);

    void onThumbnailDownloaded();
}
