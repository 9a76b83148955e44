/*
 * Runs fetch operations and decides for each whether it uses a long-polling connection or an
 * offline fetch. requestFetch queues a reusable task of the full or partial kind; the task calls
 * doFetch, which first lets checkStale reset a stale run, then claims the running flag, records
 * lastFetchTime and hands a delay to the subclass's scheduleFetch. markStopped clears the flag,
 * and onResume runs onFetch after a long-polling start once long polling is off. scheduleNextPoll
 * and FetchOperationCallback share the scheduled flag to keep one poll callback outstanding.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.AccessService;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public abstract class FetchOperationManager {
    /**
     * Read once when the class loads; it is the staleness limit for runs that do not use long
     * polling.
     */
    private static final long normalPollingInterval = PollingType.NORMAL.getInterval();
    private FetchOperationTask fullFetchTask;
    private FetchOperationTask partialFetchTask;
    private volatile boolean longPollingConnected;
    private volatile long lastFetchTime;
    private final Executor executor;
    /**
     * Set by doFetch's compareAndSet and cleared by markStopped; while it is true, further doFetch
     * calls start nothing.
     */
    private AtomicBoolean running;
    private AtomicBoolean resumePending;
    /**
     * Claimed by scheduleNextPoll and released by FetchOperationCallback, so at most one poll
     * callback is registered at a time.
     */
    final AtomicBoolean scheduled;
    private final HttpResponseCallback connectionCallback;
    public ExpiringGate policy;

    protected FetchOperationManager(ExpiringGate expiringGate) {
        FetchOperationManager.class.getSimpleName();
        this.executor = ThreadPoolManager.newSerialExecutorLegacy();
        this.running = new AtomicBoolean(false);
        this.resumePending = new AtomicBoolean(false);
        this.scheduled = new AtomicBoolean(false);
        this.connectionCallback = new FetchOperationCallback(this);
        this.policy = expiringGate;
    }

    protected abstract boolean canFetch();

    protected abstract void onFetch();

    protected abstract void onOfflineFetch();

    public abstract void resetFetch();

    /**
     * Receives the delay chosen by doFetch: the server's longPollingDelay for long polling, or 100
     * otherwise.
     */
    protected abstract void scheduleFetch(int i);

    protected final boolean isLongPollingActive() {
        return this.running.get() && this.longPollingConnected;
    }

    public final boolean isRunning() {
        return this.running.get();
    }

    protected final long getLastFetchTime() {
        return this.lastFetchTime;
    }

    protected final void requestFetch(boolean fullFetch) {
        AccessService service = AccessManager.getService();
        // When no access service exists the test is false and the fetch goes ahead; only a present
        // service with an empty current user id blocks it.
        if ((service != null ? StringUtils.isEmpty(service.getCurrentUserMidOrNull()) : false)) {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOM::requestFetchOperation").send();
            return;
        }
        FetchOperationTask task;
        if (fullFetch) {
            if (this.fullFetchTask == null) {
                this.fullFetchTask = new FetchOperationTask(this, true);
            }
            task = this.fullFetchTask;
        } else {
            if (this.partialFetchTask == null) {
                this.partialFetchTask = new FetchOperationTask(this, false);
            }
            task = this.partialFetchTask;
        }
        // The same task object can sit in the queue more than once; while a run is active, doFetch
        // ignores the extra runs through its compareAndSet.
        this.executor.execute(task);
    }

    protected final boolean isLongPollingConnected() {
        return this.longPollingConnected;
    }

    public final void markStopped() {
        this.running.set(false);
    }

    /**
     * Only while long polling is off. onFetch runs once per long-polling start, because doFetch
     * sets resumePending; then app state is stopped.
     */
    public final void onResume() {
        if (!LongPollingSettings.isActive()) {
            if (this.resumePending.getAndSet(false)) {
                onFetch();
                ConfigHolder.getInstance().save();
            }
            // Runs whenever long polling is inactive, even when no resume was pending.
            AppState.getInstance().stop();
        }
    }

    final void doFetch(boolean needLongPolling) {
        // Staleness is checked, and resetFetch possibly called, before this call tries to claim
        // the running flag.
        checkStale();
        if (this.running.compareAndSet(false, true)) {
            ServerEndpoint endpoint;
            BaseConnection connection;
            int delay;
            // Long polling is chosen when the caller asks for it or the gate is suspended, which
            // includes any time LongPollingSettings is active or the subclass reports pending
            // work.
            if (needLongPolling || this.policy.isSuspended()) {
                this.longPollingConnected = true;
                delay = ServerManagerHolder.getServerManager().serverSettings.longPollingDelay;
                this.resumePending.set(true);
                connection = AppState.getInstance().getLongPollingConnection();
                if (connection != null) {
                    endpoint = connection.getEndpoint();
                    // An endpoint that reports itself unusable is handed to
                    // ConfigHolder.applyEndpoint; otherwise nothing changes.
                    if (!endpoint.isUsable()) {
                        ConfigHolder.getInstance().applyEndpoint(endpoint);
                    }
                }
            } else {
                this.longPollingConnected = false;
                delay = 100;
                onOfflineFetch();
            }
            this.lastFetchTime = System.currentTimeMillis();
            scheduleFetch(delay);
        }
    }

    protected final void checkStale() {
        boolean shouldReset = true;
        // Nothing happens within 60 seconds of the last start; the unlocked test avoids the lock
        // in that common case and is repeated inside it.
        if (this.running.get() && this.lastFetchTime + 60000 < System.currentTimeMillis()) {
            synchronized (this) {
                if (this.running.get() && this.lastFetchTime + 60000 < System.currentTimeMillis()) {
                    // Reset causes, in order: pending pushes; long polling without a connection; a
                    // SPDY connection with heartbeat off and config not loaded, or older than one
                    // hour; a non-SPDY connection older than two minutes; a normal run older than
                    // normalPollingInterval. Example: a long-polling HTTP run started 90 s ago is
                    // kept and is reset once it passes 120 s.
                    if (FetchState.getInstance().pendingPushes > 0) {
                        AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Check_PushInterval.getCode()).send();
                    } else if (this.longPollingConnected) {
                        BaseConnection connection = AppState.getInstance().getLongPollingConnection();
                        if (connection == null) {
                            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Check_NoLongPollingSession.getCode()).send();
                        } else if (connection.getEndpoint().isSpdy()) {
                            if (!ServerManagerHolder.getServerManager().serverSettings.heartbeatEnabled && !ConfigHolder.getInstance().isLoaded()) {
                                AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Check_Heartbeat.getCode()).send();
                            } else if (this.lastFetchTime + 3600000 < System.currentTimeMillis()) {
                                AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Check_ForceSpdyStop.getCode()).send();
                            } else {
                                shouldReset = false;
                            }
                        } else if (this.lastFetchTime + 120000 < System.currentTimeMillis()) {
                            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Check_ForceHttpStop.getCode()).send();
                        } else {
                            shouldReset = false;
                        }
                    } else if (this.lastFetchTime + normalPollingInterval < System.currentTimeMillis()) {
                        AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Check_ForceNormalPollingStop.getCode()).send();
                    } else {
                        shouldReset = false;
                    }
                } else {
                    shouldReset = false;
                }
            }
            if (shouldReset) {
                resetFetch();
            }
        }
    }

    protected final void scheduleNextPoll(long timestamp) {
        // Registers a callback only while long polling is active, only for a revision newer than
        // the access service's timestamp, and only if no earlier callback is still outstanding.
        if (isLongPollingActive() && AccessManager.getService().getTimestamp() < timestamp && this.scheduled.compareAndSet(false, true)) {
            FetchState.getInstance().lastScheduledTime = System.currentTimeMillis();
            AppState.getInstance().addCallback(this.connectionCallback);
        }
    }

    @Override
    public String toString() {
        return "FetchOperationManager [isFetchLongPollingLastConnection=" + this.longPollingConnected + ", lastFetchOpRequestTime=" + this.lastFetchTime + ", isFetchOperationRunning=" + this.running + "]";
    }
}
