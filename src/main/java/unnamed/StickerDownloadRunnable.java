package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

/**
 * Starts the download of one prefetched sticker package, unless its entry was cancelled in the
 * meantime. The package is fetched and unpacked by StickerDownloader; this task waits for it to
 * end and tells the entry's listeners how it went.
 */
final class StickerDownloadRunnable implements Runnable {
    private final StickerDownloadEntry entry;

    StickerDownloadRunnable(StickerDownloadEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void run() {
        if (this.entry.canceled) {
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        DataChangeListener watcher = new DataChangeListener() {
            @Override
            public void onChanged() {
                if (!isPending(StickerDownloader.getDownloadState(entry.id))) {
                    done.countDown();
                }
            }
        };
        StickerDownloader.getInstance().addListener(watcher);
        try {
            this.entry.notifyStarted();
            StickerDownloader.download(this.entry.id, this.entry.version, false, true);
            if (isPending(StickerDownloader.getDownloadState(this.entry.id))) {
                done.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            StickerDownloader.getInstance().removeListener(watcher);
        }
        DownloadState state = StickerDownloader.getDownloadState(this.entry.id);
        if (state == DownloadState.DOWNLOADED) {
            this.entry.notifyFinished(sizeOf(StickerFiles.getPackageFile(this.entry.id).getParentFile()));
        } else if (state == DownloadState.FAILED) {
            this.entry.notifyFailed(new IOException("download of sticker package " + this.entry.id + " failed"));
        } else {
            this.entry.notifyCancelled();
        }
    }

    private static boolean isPending(DownloadState state) {
        return state == DownloadState.DOWNLOADING || state == DownloadState.READY;
    }

    private static long sizeOf(File dir) {
        long size = 0L;
        File[] files = dir != null ? dir.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? sizeOf(file) : file.length();
            }
        }
        return size;
    }
}
