package unnamed;

/**
 * Callback of the NOTIFY_BACKGROUND request that startPolling sends; the server's reply carries
 * nothing the app needs, so it is dropped.
 */
final class NotifyBackgroundCallback implements HttpResponseCallback {
    final LongPollingConnection connection;

    NotifyBackgroundCallback(LongPollingConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void onResponse(LegyRequest request, RawResponse response) {
    }
}
