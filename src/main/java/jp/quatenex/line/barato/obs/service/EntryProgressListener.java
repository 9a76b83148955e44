/*
 * Feeds download progress into a CacheEntry. Each update stores the reported total in lastBytes
 * and the downloaded count in totalBytes, the two fields that pauseLargeLoads compares.
 */
package jp.quatenex.line.barato.obs.service;

import unnamed.DownloadProgress;

final class EntryProgressListener implements unnamed.ProgressListener {
    final ContentLoader owner;
    final CacheEntry entry;

    EntryProgressListener(ContentLoader owner, CacheEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void onProgress(DownloadProgress progress) {
        long total = progress.getTotal();
        long bytes = progress.getDownloaded();
        this.entry.lastBytes = total;
        this.entry.totalBytes = bytes;
    }

    @Override
    public final int getPercent() {
        return 8192;
    }
}
