/*
 * Caches whether an auth error was received recently, next to login and registration flags. They
 * are reloaded from settings on a background executor whenever the last load is over 90 minutes
 * old, and new errors are saved through the same executor. Reads return whatever the last task
 * wrote, so a value can lag behind a refresh that has been queued but not yet run.
 */
package unnamed;

import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public class AuthStateCache {
    boolean loggedIn;
    boolean hasSession;
    ErrorCode authError;
    long errorTime;
    long lastRefreshTime;

    private final Executor executor;

    private final Runnable refreshTask;

    private static volatile AuthStateCache instance = null;

    private AuthStateCache() {
        // -1 marks "never loaded", so the check at the end of the constructor always finds the
        // cache stale and queues the first refresh.
        this.errorTime = -1L;
        this.lastRefreshTime = -1L;
        this.executor = ThreadPoolManager.getSingleExecutor(ExecutorType.TALK_OPERATION);
        this.refreshTask = new RefreshAuthStateTask(this);
        refreshIfStale();
    }

    public static AuthStateCache getInstance() {
        if (instance == null) {
            synchronized (AuthStateCache.class) {
                if (instance == null) {
                    instance = new AuthStateCache();
                }
            }
        }
        return instance;
    }

    public final boolean hasRecentAuthError() {
        refreshIfStale();
        if (this.errorTime <= 0L) {
            return false;
        }

        // When logged out, any recorded error counts; when logged in, only an error from the last
        // 3 hours (10800000 ms) counts, so an error 4 hours old returns false.
        return (this.loggedIn) ? (this.errorTime + 10800000L >= System.currentTimeMillis()) : true;
    }

    public final boolean needsRefresh() {
        return (this.lastRefreshTime <= 0L) || ((this.loggedIn) && (this.hasSession));
    }

    public final void markLoggedIn() {
        this.loggedIn = true;
        this.hasSession = true;
    }

    public final void recordAuthError(long timestamp, ErrorCode code) {
        // The new error shows in hasRecentAuthError only after the queued task has run.
        this.executor.execute(new SaveAuthStateTask(this, timestamp, code));
    }

    private final void refreshIfStale() {
        if (this.lastRefreshTime + 5400000L < System.currentTimeMillis()) {
            this.executor.execute(this.refreshTask);
        }
    }
}
