package jp.quatenex.line.barato.obs.service;

/**
 * Ends a paused load that was started again: its result settles the entry like any other load.
 */
final class ResumeCallback implements LoadCallback {
    final ContentLoader loader;
    final CacheEntry entry;

    ResumeCallback(ContentLoader loader, CacheEntry entry) {
        this.loader = loader;
        this.entry = entry;
    }

    @Override
    public final void onResult(Throwable error) {
        loader.reportFinished(entry, error);
    }
}
