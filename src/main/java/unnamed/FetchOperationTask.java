/*
 * Runnable that FetchOperationManager.requestFetch queues, one reused instance per kind; when
 * canFetch returns false it calls doFetch with its flag, which doFetch uses to choose long
 * polling.
 */
package unnamed;

final class FetchOperationTask implements Runnable {
    final FetchOperationManager manager;

    private final boolean fullFetch;

    FetchOperationTask(FetchOperationManager fetchOperationManager, boolean fullFetch) {
        this.manager = fetchOperationManager;
        this.fullFetch = fullFetch;
    }

    @Override
    public final void run() {
        if (!this.manager.canFetch()) {
            this.manager.doFetch(this.fullFetch);
        }
    }
}
