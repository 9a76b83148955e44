/*
 * Run by onReceivePush on the network executor: it cancels sound polling, resets the shared retry
 * count, then starts or schedules a fetch according to its flag.
 */
package unnamed;

final class FetchPushRunnable implements Runnable {
    final FetchOperationScheduler owner;
    final boolean fullFetch;

    FetchPushRunnable(FetchOperationScheduler fetchOperationScheduler, boolean fullFetch) {
        this.owner = fetchOperationScheduler;
        this.fullFetch = fullFetch;
    }

    @Override
    public final void run() {
        SoundPollingManager.getInstance().cancel();
        this.owner.state.retryCount = 0;
        this.owner.scheduleFetch(this.fullFetch);
    }
}
