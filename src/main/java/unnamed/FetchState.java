/*
 * Process-wide holder of fetch scheduling state, created lazily with double-checked locking and
 * shared by the scheduler, its listener and receiver, and the poll callback.
 */
package unnamed;

public class FetchState {
    private static volatile FetchState instance;
    protected volatile Throwable lastError;
    public long lastScheduledTime;
    public long lastFailureTime;
    protected volatile int pendingPushes = 0;
    /**
     * -1 is the reset value; onSuccessFetch sets 0 and each push adds its type.
     */
    public volatile int pushRevision = -1;
    protected volatile long lastRequestTime = 0;
    protected volatile boolean healthy = false;
    public volatile int failCount = 0;
    public volatile int retryCount = 0;

    private FetchState() {
    }

    public static final FetchState getInstance() {
        if (instance == null) {
            synchronized (FetchState.class) {
                if (instance == null) {
                    instance = new FetchState();
                }
            }
        }
        return instance;
    }

    /**
     * lastScheduledTime and lastFailureTime are kept across a reset.
     */
    protected final void reset() {
        this.pendingPushes = 0;
        this.pushRevision = -1;
        this.lastRequestTime = 0;
        this.healthy = false;
        this.lastError = null;
        this.failCount = 0;
        this.retryCount = 0;
    }
}
