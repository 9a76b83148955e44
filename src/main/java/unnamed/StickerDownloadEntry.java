package unnamed;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.model.StickerDownloadProgress;

/**
 * One queued sticker package download: what to fetch, its progress, whether it was cancelled,
 * and who listens for it. The download polls canceled and reports to the listeners.
 */
final class StickerDownloadEntry {
    final String name;
    final long id;
    final long version;
    final long createdTime = System.currentTimeMillis();
    volatile boolean canceled;
    volatile int progress;
    volatile StickerDownloadProgress progressModel;
    final List listeners = new ArrayList();

    StickerDownloadEntry(String name, long id, long version) {
        this.name = name;
        this.id = id;
        this.version = version;
    }

    final synchronized void addListener(StickerDownloadListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    final synchronized void removeListener(StickerDownloadListener listener) {
        this.listeners.remove(listener);
    }

    final void cancel() {
        this.canceled = true;
    }

    private synchronized List<StickerDownloadListener> snapshot() {
        return new ArrayList<StickerDownloadListener>(this.listeners);
    }

    final void notifyStarted() {
        this.progress = 0;
        this.progressModel = new StickerDownloadProgress(0L, 0L);
        for (StickerDownloadListener listener : snapshot()) {
            listener.onStarted(id, 0L, 0L);
        }
    }

    final void notifyFinished(long size) {
        this.progress = 100;
        this.progressModel = new StickerDownloadProgress(size, size);
        for (StickerDownloadListener listener : snapshot()) {
            listener.onUpdated(id, size, size);
            listener.onProgress(id, size, 100);
            listener.onFinished(id, size);
        }
    }

    final void notifyFailed(Exception e) {
        long downloaded = progressModel != null ? progressModel.getDownloadedSize() : 0L;
        for (StickerDownloadListener listener : snapshot()) {
            listener.onFailed(id, downloaded, e);
        }
    }

    final void notifyCancelled() {
        for (StickerDownloadListener listener : snapshot()) {
            listener.onCancelled(id);
        }
    }
}
