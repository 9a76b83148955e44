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
}
