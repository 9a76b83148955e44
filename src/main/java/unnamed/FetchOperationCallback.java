/*
 * Poll callback registered by FetchOperationManager.scheduleNextPoll: it stamps the shared failure
 * time on a null or non-OK response, clears it to 0 on OK, and in every case frees the manager's
 * scheduled flag so the next poll can register.
 */
package unnamed;

final class FetchOperationCallback implements HttpResponseCallback {
    final FetchOperationManager manager;

    FetchOperationCallback(FetchOperationManager fetchOperationManager) {
        this.manager = fetchOperationManager;
    }

    @Override
    public final void onResponse(LegyRequest legyRequest, RawResponse legyResponse) {
        try {
            if (legyResponse == null || legyResponse.getStatus() != ResponseStatus.OK) {
                FetchState.getInstance().lastFailureTime = System.currentTimeMillis();
            } else {
                FetchState.getInstance().lastFailureTime = 0;
            }
        } finally {
            manager.scheduled.set(false);
        }
    }
}
