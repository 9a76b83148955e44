/*
 * Bundles one sync's platform, token, progress reporter and paged request. cancel sets the flag
 * that performSync checks, stops progress callbacks and cancels the request.
 */
package unnamed;

final class SyncSession {
    final SnsPlatform snsIdType;
    private final String accessToken;
    boolean cancelled;
    final ProgressReporter progress;
    final PagedRequest worker;

    SyncSession(SnsPlatform snsIdType, String snsAccessToken, SyncCallback callback) {
        this.snsIdType = snsIdType;
        this.accessToken = snsAccessToken;
        this.progress = new ProgressReporter(callback);
        this.worker = new PagedRequest(this.snsIdType, this.accessToken);
    }

    final void cancel() {
        this.cancelled = true;
        this.progress.markFinished();
        this.worker.cancel();
    }
}
