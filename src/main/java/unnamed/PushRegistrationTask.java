package unnamed;

import jp.quatenex.line.barato.service.PeriodicTask;
import jp.quatenex.line.barato.service.push.PushManager;

/**
 * Checks once a day that the push tokens are registered with the server, and registers them when
 * they are due.
 */
public final class PushRegistrationTask extends PeriodicTask {
    private static final long INTERVAL = 86400000L;

    @Override
    protected final void onScheduled(long nextRunTime) {
    }

    @Override
    protected final void doWork() {
        PushManager.getInstance().start(false);
        setNextRunTime(System.currentTimeMillis() + INTERVAL);
    }
}
