package unnamed;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * The app's fetch of operations from the talk server: each run asks fetchOperations for what
 * came after the local revision, hands what it got to SyncManager to apply and tells the
 * scheduler how the run ended, which decides the next one. SoundPollingManager is its gate: while
 * the screen is on (or a call runs) fetches go over the long-polling connection.
 */
public final class SettingsStore extends FetchOperationManager {

    private static volatile SettingsStore instance;

    /** While set, operations are applied even when their revision is not newer than the local one. */
    public volatile boolean disabled;
    /** While set, a synced revision also moves the server-side clock. */
    public volatile boolean extendedSyncEnabled;

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final AtomicBoolean fetching = new AtomicBoolean(false);
    private ScheduledFuture pending;

    private SettingsStore() {
        super(SoundPollingManager.getInstance());
    }

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null)
                    instance = new SettingsStore();
            }
        }
        return instance;
    }

    /** True while a fetch's call is out and unanswered. */
    @Override
    protected final boolean canFetch() {
        return fetching.get();
    }

    /** The long-polling run is over: a later request starts a new one. */
    @Override
    protected final void onFetch() {
        markStopped();
    }

    /** A fetch without long polling: the long-polling connection is not needed. */
    @Override
    protected final void onOfflineFetch() {
        AppState.getInstance().stop();
    }

    @Override
    public final synchronized void resetFetch() {
        if (pending != null)
            pending.cancel(false);
        pending = null;
        fetching.set(false);
        markStopped();
    }

    @Override
    protected final synchronized void scheduleFetch(int delay) {
        pending = timer.schedule(new Runnable() {
            @Override
            public void run() {
                fetchOperations();
            }
        }, Math.max(0, delay), TimeUnit.MILLISECONDS);
    }

    final void fetchOperations() {
        fetching.set(true);
        long revision = ServerClock.getInstance().getRevision();
        int count = ServerManagerHolder.getServerManager() == null ? 15
                : ServerManagerHolder.getServerManager().serverSettings.fetchopsCount;
        ConnectionManager.getConnection().fetchOperations(revision, count, 0L, 0L, null, new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
                List operations = ((AuthResult) result).operations;
                boolean received = operations != null && !operations.isEmpty();
                finish();
                if (received) {
                    SyncManager.getInstance().addPending(operations);
                    SyncManager.getInstance().startFetch();
                }
                // With operations, the next fetch is planned once SyncManager has applied them.
                ScheduledFetchManager.getInstance().onSuccessFetch(received);
                if (!received)
                    pollOnInBackground();
            }

            @Override
            public void onError(Throwable error) {
                finish();
                ScheduledFetchManager.getInstance().onFailedFetch(error);
            }
        });
    }

    /**
     * Away from the front the scheduler stands aside (it acts only in the main process); a long-polling
     * run that the app started there goes on polling until the background-polling timeout (onStop) ends it.
     */
    final void pollOnInBackground() {
        if (!ApplicationHolder.getApplication().isMainProcess() && LongPollingSettings.isActive() && isLongPollingConnected())
            requestFetch(true);
    }

    private void finish() {
        fetching.set(false);
        markStopped();
    }
}
