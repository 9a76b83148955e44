/*
 * Decides when the next fetch runs in response to foreground and background switches, network
 * changes, alarms, pushes and fetch results, and passes each fetch to its FetchOperationManager.
 * Counters and the last error live in the shared FetchState, while nextFetchTime holds the one
 * pending timed fetch. scheduleNextFetch picks a delay from the gate and the push revision,
 * scheduleAt keeps the sooner of the pending and new deadlines, and fetch cancels any pending
 * deadline before asking the manager. Most entry points first call isAvailable and only log when
 * it fails; subclasses supply timers, receivers and device checks.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.CommonManager;
import jp.quatenex.line.barato.common.access.AccessManager;

public abstract class FetchOperationScheduler implements CommonManager.ForegroundListener {
    private Random random;
    /**
     * Absolute time of the pending timed fetch, or 0 when none is pending; fetch and cancelAll set
     * it back to 0.
     */
    private volatile long nextFetchTime;
    /**
     * onBackground and the screen-off receiver act only when their compareAndSet turns it from
     * true to false, so only one of them reschedules for a given switch to background.
     */
    AtomicBoolean foreground;
    /**
     * The process-wide FetchState, shared with the listener, the receiver, the push runnable and
     * the manager's poll callback.
     */
    FetchState state;
    private final FetchConnectionListener connectionListener;
    protected final BroadcastReceiver screenOffReceiver;
    protected FetchOperationManager manager;

    /**
     * registerScreenOffReceiver runs from this constructor, before any subclass constructor body has run.
     */
    protected FetchOperationScheduler(FetchOperationManager fetchOperationManager) {
        this.foreground = new AtomicBoolean(false);
        this.state = FetchState.getInstance();
        this.connectionListener = new FetchConnectionListener(this);
        this.screenOffReceiver = new FetchBroadcastReceiver(this);
        this.manager = fetchOperationManager;
        NetworkStateMonitor.getInstance().addListener(this.connectionListener);
        CommonManager.getInstance().addListener(this);
        registerScreenOffReceiver();
    }

    public final void onReceiveAlarm() {
        if (!isAvailable()) {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::onReceiveAlarm").send();
        } else {
            fetch(false);
        }
    }

    public final void onSuccessFetch(boolean skipScheduling) {
        if (isAvailable()) {
            this.state.pendingPushes = 0;
            // pushRevision becomes 0 here, so unless pushes arrive first and while the gate is not
            // suspended, the next scheduleNextFetch waits 9000000 ms, which is 150 minutes.
            this.state.pushRevision = 0;
            this.state.healthy = true;
            this.state.lastError = null;
            this.state.failCount = 0;
            this.state.retryCount = 0;
            if (!skipScheduling) {
                scheduleNextFetch();
            }
            scheduleFromConfig();
            return;
        }
        AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::onSuccessFetchOp").send();
    }

    public final void onFailedFetch(Throwable exception) {
        long nextDelay = 9000000;
        if (!isAvailable()) {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::onFailedFetchOp").send();
        } else if (isProtocolError(exception)) {
            scheduleNextFetch();
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Fail_StopLongPolling.getCode()).send();
        } else {
            this.state.healthy = false;
            // the long-polling fetch stopped: StoppedLegyReceiver plans the fetch of the notices
            BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), new Intent("jp.quatenex.line.barato.common.STOPED_LEGY"));
            this.state.lastError = exception;
            this.state.failCount = this.state.failCount + 1;
            this.state.retryCount = this.state.retryCount + 1;
            // A read timeout still counts as a failure and a retry but skips the backoff below.
            if (this.state.lastError instanceof org.jboss.netty.handler.timeout.ReadTimeoutException) {
                scheduleNextFetch();
                AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Fail_ReadTimeout.getCode()).send();
                return;
            }
            int exponent = this.state.failCount;
            // From the third failure on, a lit screen with no push dialog and background polling
            // allowed retries after 15 s instead of backing off.
            if (exponent > 2 && isScreenOn() && !isPushDialogShowing() && canPollInBackground()) {
                nextDelay = 15000;
            } else {
                // Exponential backoff: 3^(failCount - 1) seconds, capped
                exponent--;
                // Example: failCount 1 gives 1000 ms, 2 gives 3000 ms, 3 gives 9000 ms; failCount
                // 10 gives 19683000 ms, cut to 9000000. If the result is not positive, the default
                // 9000000 stays.
                long computed = (long) (1.0E3d * Math.pow(3.0d, (double) exponent));
                if (computed > 0) {
                    nextDelay = Math.min(computed, 9000000);
                }
            }
            scheduleAt(nextDelay);
            LogEvent event = AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Fail_Unknown.getCode());
            event.addString(EventCode.Net_Param_FetchOp_Fail_Unknown_FailCount.getValue(), Integer.toString(this.state.failCount));
            if (exception != null) {
                event.addError(EventCode.Net_Param_FetchOp_Fail_Unknown_Reason.getValue(), exception);
            }
            event.send();
        }
    }

    public final void onReceiveOpProcessorFinished() {
        if (isAvailable()) {
            if (this.state.pendingPushes > 0) {
                fetch(false);
            } else {
                scheduleNextFetch();
            }
        } else {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::onReceiveOpProcessorFinished").send();
        }
    }

    public final void onReceivePush(long revision, int pushType, boolean useSpdy) {
        if (!isAvailable()) {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::onReceivePush").send();
        } else if (AccessManager.getService().getTimestamp() >= revision) {
            AnalyticsLogger.newEvent(EventCode.Net_Push_Previous_Revision.getCode()).send();
        } else {
            // A negative count is the reset value: it is replaced by 0 and useSpdy is forced on,
            // which the first and third branches below pass on so startFetch runs.
            if (this.state.pushRevision < 0) {
                this.state.pushRevision = 0;
                useSpdy = true;
            }
            // pushType values add up; once the total reaches 100, scheduleNextFetch fetches within
            // 10 s of the last request.
            this.state.pushRevision = this.state.pushRevision + pushType;
            this.state.pendingPushes = this.state.pendingPushes + 1;
            long lastFetchTime = this.manager.getLastFetchTime();
            boolean isActive = this.manager.isLongPollingActive();
            long timeSinceLastFetch = System.currentTimeMillis() - lastFetchTime;
            // With no active long-polling run the push starts or schedules a fetch; a run younger
            // than 30 s gets a poll callback; an older one is handed to FetchPushRunnable on the
            // network executor.
            if (!isActive) {
                scheduleFetch(useSpdy);
                AnalyticsLogger.newEvent(EventCode.Net_Push_Not_Running_Long_Polling.getCode()).send();
            } else if (timeSinceLastFetch < 30000) {
                this.manager.scheduleNextPoll(revision);
                AnalyticsLogger.newEvent(EventCode.Net_Push_Before_30sec_Running_Long_Polling.getCode()).send();
            } else {
                ExecutorHub.getInstance().executeNetwork(new FetchPushRunnable(this, useSpdy));
                AnalyticsLogger.newEvent(EventCode.Net_Push_After_30sec_Running_Long_Polling.getCode()).send();
            }
        }
    }

    public final void onStop() {
        if (!this.foreground.get()) {
            // No availability check here; long-polling mode is set Off before manager.onResume,
            // whose work depends on LongPollingSettings.isActive.
            LongPollingSettings.setMode(CacheMode.Off);
            this.manager.onResume();
        }
    }

    private void scheduleFromConfig() {
        int vigilanceTimeout = ServerManagerHolder.getServerManager().serverSettings.backgroundPollingCount;
        // Does nothing unless the server's backgroundPollingCount is positive; the timeout is then
        // cancelled, and set again at now plus backgroundPollingInterval times that count only
        // while in the background with long polling active.
        if (vigilanceTimeout > 0) {
            cancelBackgroundPollingTimeout();
            if (!this.foreground.get() && LongPollingSettings.isActive()) {
                scheduleBackgroundPollingTimeout(((long) (ServerManagerHolder.getServerManager().serverSettings.backgroundPollingInterval * vigilanceTimeout)) + System.currentTimeMillis());
            }
        }
    }

    final void scheduleFetch(boolean useSpdy) {
        if (useSpdy) {
            startFetch();
        } else {
            scheduleNextFetch();
        }
    }

    public final void onUserPresent() {
        if (!isAvailable()) {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::onReceiveUserPresent").send();
            return;
        }
        this.state.retryCount = 0;
        if (LongPollingSettings.isActive()) {
            BaseConnection conn = AppState.getInstance().getLongPollingConnection();
            if (conn != null) {
                conn.refresh();
            }
        }
        if (this.state.pendingPushes > 0) {
            requestFetch();
        }
    }

    @Override
    public final void onForeground() {
        if (!isAvailable()) {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::onForeground").send();
            return;
        }
        Boolean usePaid = ServerManagerHolder.getServerManager().serverSettings.usePaid;
        // Long polling is initialised when inactive and the server's usePaid is absent or true.
        if (!LongPollingSettings.isActive() && (usePaid == null || Boolean.TRUE.equals(usePaid))) {
            LongPollingSettings.setMode(CacheMode.Init);
            LongPollingSettings.init();
        }
        cancelBackgroundPollingTimeout();
        this.state.retryCount = 0;
        // The gate is cancelled and fetch(false) runs before the foreground flag is set.
        this.manager.policy.cancel();
        fetch(false);
        this.foreground.compareAndSet(false, true);
        BaseConnection connection = AppState.getInstance().getLongPollingConnection();
        if (connection != null) {
            connection.setForeground(true);
        }
    }

    @Override
    public final void onBackground() {
        if (!isAvailable()) {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::onBackground").send();
            return;
        }
        this.state.retryCount = 0;
        // Suspending first makes scheduleNextFetch fetch at once with long polling: the gate is
        // suspended, the delay is -1, and fetch(true) asks the manager for a full fetch, which
        // doFetch runs with long polling.
        this.manager.policy.suspend();
        if (this.foreground.compareAndSet(true, false)) {
            scheduleNextFetch();
        }
        scheduleFromConfig();
        BaseConnection connection = AppState.getInstance().getLongPollingConnection();
        if (connection != null) {
            connection.setForeground(false);
        }
    }

    public final void requestFetch() {
        if (isAvailable()) {
            fetch(false);
        } else {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::requestFetch").send();
        }
    }

    /** Registration is reset: no fetch stays planned and the shared state starts over. */
    public final void cancelAll() {
        cancelScheduledFetch();
        cancelBackgroundPollingTimeout();
        this.nextFetchTime = 0;
        this.state.reset();
    }

    /**
     * Each false result also resets the shared FetchState, so a call from outside the main process
     * clears the counters and the last error.
     */
    final boolean isAvailable() {
        boolean enabled = isMainProcess();
        if (!enabled) {
            this.state.reset();
        }
        return enabled;
    }

    final void scheduleNextFetch() {
        long delay;
        // Delay choice: -1 while suspended (fetch now with long polling); 9000000 ms when
        // pushRevision is 0; for 100 or more, 10 s minus the time since the last request, so a
        // request 4 s ago gives 6000 ms and one 12 s ago gives 0; any other value, including the
        // reset value -1, takes the random branch.
        if (this.manager.policy.isSuspended()) {
            delay = -1;
        } else {
            int revision = this.state.pushRevision;
            if (revision == 0) {
                delay = 9000000;
            } else if (revision >= 100) {
                delay = Math.max(0, 10000 - Math.abs(System.currentTimeMillis() - this.state.lastRequestTime));
            } else {
                if (this.random == null) {
                    this.random = new Random(System.currentTimeMillis());
                }
                // 30 to 35 minutes, in whole minutes
                delay = (long) ((this.random.nextInt(6) * 60 * 1000) + 1800000);
            }
        }
        // 0 fetches at once without long polling and -1 with it, both through fetch.
        if (delay > 0) {
            scheduleAt(delay);
        } else {
            fetch(delay < 0);
        }
    }

    final void scheduleAt(long delay) {
        if (delay <= 0) {
            fetch(delay < 0);
            return;
        }
        long now = System.currentTimeMillis();
        // A new deadline replaces the pending one only if none is pending in the future or the new
        // one is sooner: with one due in 10 minutes, a 30-minute delay is ignored and a 5-minute
        // one replaces it.
        if (this.nextFetchTime <= now || this.nextFetchTime >= now + delay) {
            this.nextFetchTime = now + delay;
            scheduleFetch(this.nextFetchTime);
        }
    }

    protected final void fetch(boolean needServerUpdate) {
        this.state.lastRequestTime = System.currentTimeMillis();
        // A pending timed fetch is cancelled and its deadline cleared, since this request takes
        // its place.
        if (this.nextFetchTime > 0) {
            cancelScheduledFetch();
            this.nextFetchTime = 0;
        }
        // The flag becomes the manager's fullFetch, which doFetch treats as its request for long
        // polling.
        this.manager.requestFetch(needServerUpdate);
    }

    protected abstract void registerScreenOffReceiver();

    /**
     * Receives an absolute time in milliseconds, now plus the delay, from scheduleAt.
     */
    protected abstract void scheduleFetch(long time);

    protected abstract boolean isProtocolError(Throwable error);

    protected abstract void scheduleBackgroundPollingTimeout(long time);

    protected abstract boolean canPollInBackground();

    protected abstract boolean isRemoteCallError(Throwable error);

    protected abstract boolean isScreenOn();

    protected abstract void cancelScheduledFetch();

    protected abstract boolean isPushDialogShowing();

    protected abstract void startFetch();

    protected abstract boolean isMainProcess();

    protected abstract void cancelBackgroundPollingTimeout();
}
