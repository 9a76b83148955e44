/*
 * Reacts to network changes for the scheduler: a disconnect resets retries and lets the manager
 * reset a stale run, and a connect chooses between fetching now, normal scheduling and a delayed
 * retry based on the shared FetchState.
 */
package unnamed;

final class FetchConnectionListener implements NetworkListener2 {
    private long lastDisconnectTime;
    private long lastConnectTime;
    final FetchOperationScheduler owner;

    FetchConnectionListener(FetchOperationScheduler fetchOperationScheduler) {
        this.owner = fetchOperationScheduler;
    }

    @Override
    public final void onDisconnected() {
        this.lastDisconnectTime = System.currentTimeMillis();
        if (!this.owner.isAvailable()) {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::onDisconnected").send();
        } else {
            this.owner.state.retryCount = 0;
            this.owner.manager.checkStale();
        }
    }

    @Override
    public final void onConnected() {
        int retryCount;
        this.lastConnectTime = System.currentTimeMillis();
        if (!this.owner.isAvailable()) {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::onConnected").send();
            return;
        }
        // Retries are counted only when background polling is off, the screen is off, the state is
        // unhealthy with a remote call error and the app is active; in every other case -1 takes
        // the immediate branch.
        if (this.owner.canPollInBackground() || this.owner.isScreenOn() || this.owner.state.healthy || !this.owner.isRemoteCallError(this.owner.state.lastError) || !AppState.isActive()) {
            retryCount = -1;
        } else {
            retryCount = this.owner.state.retryCount;
        }
        if (retryCount < 3) {
            // A remote call error on an unhealthy state fetches at once; otherwise normal
            // scheduling applies.
            if (this.owner.state.healthy || !this.owner.isRemoteCallError(this.owner.state.lastError)) {
                this.owner.scheduleNextFetch();
            } else {
                this.owner.fetch(false);
            }
            return;
        }
        // 30 seconds more per retry beyond the third, capped at 10 minutes
        long delay = Math.min(((retryCount - 3) * 30 + 30) * 1000, 600000L);
        this.owner.scheduleAt(delay);
        LogEvent event = AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Conntected_Schedule_Delayed.getCode());
        event.addString(EventCode.Net_Param_FetchOp_Fail_Background_FailCount.getValue(), Integer.toString(retryCount));
        event.send();
    }
}
