package jp.quatenex.line.barato.obs.service;

/**
 * The url is being loaded elsewhere now: the background loader drops its own waiting request for
 * it and stops its running load of it.
 */
final class RequestTask implements Runnable {
    final ContentLoader loader;
    final CacheEntry entry;

    RequestTask(ContentLoader loader, CacheEntry entry) {
        this.loader = loader;
        this.entry = entry;
    }

    @Override
    public final void run() {
        loader.waitingEntries.remove(entry);
        for (Object o : loader.activeEntries) {
            CacheEntry active = (CacheEntry) o;
            if (active.equals(entry)) {
                active.cancel();
            }
        }
    }
}
