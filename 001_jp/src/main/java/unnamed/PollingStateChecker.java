package unnamed;

/**
 * Runs a check again and again while it is wanted: each run checks when the subclass says it is
 * active, then schedules the next run.
 */
public abstract class PollingStateChecker {

    /** Time between two runs, in ms. */
    protected static final long INTERVAL = 60000L;

    protected abstract void runCheck();

    protected abstract boolean isActive();

    protected abstract void scheduleCheck(long time);

    public final void check() {
        if (isActive()) {
            runCheck();
        }
        scheduleCheck(System.currentTimeMillis() + INTERVAL);
    }
}
