package jp.quatenex.line.barato.obs.service;

/**
 * Ends one load that CompletionTask started: the result goes back through postResult, whose
 * CompletionTask takes the entry off the active set and may start the next waiting one.
 */
final class RequestCallback implements LoadCallback {
    final CompletionTask task;
    final CacheEntry entry;

    RequestCallback(CompletionTask task, CacheEntry entry) {
        this.task = task;
        this.entry = entry;
    }

    @Override
    public final void onResult(Throwable error) {
        task.owner.postResult(null, entry, error);
    }
}
