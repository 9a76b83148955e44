package unnamed;

/**
 * The sticker cache's own listener on each queued package, added before any screen's listener.
 * It passes every event on to the cache's screen callback and, when a download ends, takes the
 * package out of the queue and reports the batch result.
 */
final class CacheDownloadListener implements StickerDownloadListener {
    final StickerCache owner;

    CacheDownloadListener(StickerCache owner) {
        this.owner = owner;
    }

    @Override
    public final void onStarted(long id, long downloadedSize, long packageSize) {
        PrefetchCallback callback = owner.callback;
        if (callback != null) {
            callback.onStarted(id, downloadedSize, packageSize);
        }
    }

    @Override
    public final void onUpdated(long id, long downloadedSize, long packageSize) {
        PrefetchCallback callback = owner.callback;
        if (callback != null) {
            callback.onUpdated(id, downloadedSize, packageSize);
        }
    }

    @Override
    public final void onProgress(long id, long downloadedSize, int percent) {
        PrefetchCallback callback = owner.callback;
        if (callback != null) {
            callback.onProgress(id, downloadedSize, percent);
        }
    }

    @Override
    public final void onFinished(long id, long size) {
        owner.remove(id);
        owner.onSuccess(isMigrating());
        PrefetchCallback callback = owner.callback;
        if (callback != null) {
            callback.onFinished(id, size);
        }
    }

    @Override
    public final void onFailed(long id, long downloadedSize, Exception e) {
        owner.remove(id);
        owner.onFailure(isMigrating());
        PrefetchCallback callback = owner.callback;
        if (callback != null) {
            callback.onFailed(id, downloadedSize, e);
        }
    }

    @Override
    public final void onCancelled(long id) {
        owner.remove(id);
        owner.notifyIfDone(isMigrating());
        PrefetchCallback callback = owner.callback;
        if (callback != null) {
            callback.onCancelled(id);
        }
    }

    /** True while packages are still queued, so one toast reports the whole batch at its end. */
    private boolean isMigrating() {
        return owner.size() > 0;
    }
}
