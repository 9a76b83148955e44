package unnamed;

/**
 * Starts the download of one prefetched sticker package, unless its entry was cancelled in the
 * meantime. The package is fetched and unpacked by StickerDownloader.
 */
final class StickerDownloadRunnable implements Runnable {
    private final StickerDownloadEntry entry;

    StickerDownloadRunnable(StickerDownloadEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void run() {
        if (!this.entry.canceled) {
            StickerDownloader.download(this.entry.id, this.entry.version, false, true);
        }
    }
}
