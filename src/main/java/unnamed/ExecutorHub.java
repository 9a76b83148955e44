/*
 * Lazily builds one shared set of executors and routes tasks to them by kind: background, network,
 * request, response and push work, plus a scheduler for delayed tasks. Each execute method
 * silently drops the task when its executor field is null, and scheduleDelayed then returns null
 * instead of a future.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public class ExecutorHub {
    static volatile ExecutorHub instance;
    ExecutorService backgroundExecutor;
    ExecutorService networkExecutor;
    ScheduledExecutorService scheduledExecutor;
    ExecutorService requestExecutor;
    ExecutorService pushExecutor;
    ExecutorService responseExecutor;

    private ExecutorHub() { }

    /**
     * Double-checked locking: the hub is fully populated inside the lock and only then published
     * through the volatile field, so a thread that sees a non-null instance also sees every
     * executor set.
     */
    public static ExecutorHub getInstance() {
        if (instance == null) {
            synchronized (ExecutorHub.class) {
                if (instance == null) {
                    ExecutorHub hub = new ExecutorHub();
                    hub.backgroundExecutor = ThreadPoolManager.getSingleExecutor(ExecutorType.LEGY_COMMON);
                    hub.networkExecutor = ThreadPoolManager.getSingleExecutor(ExecutorType.LEGY_COMMON);
                    hub.scheduledExecutor = ThreadPoolManager.getScheduledExecutor(ExecutorType.LEGY_COMMON);
                    hub.requestExecutor = ThreadPoolManager.getSingleExecutor(ExecutorType.LEGY_REQUEST);
                    ExecutorType.LEGY_RESPONSE.toString();
                    // The push executor is the only one built with newLimitedExecutorCompat,
                    // passing 3; the others come from ThreadPoolManager by executor type.
                    hub.pushExecutor = ThreadPoolManager.newLimitedExecutorCompat(3);
                    hub.responseExecutor = ThreadPoolManager.getSingleExecutor(ExecutorType.LEGY_RESPONSE);
                    instance = hub;
                }
            }
        }
        return instance;
    }

    public final ExecutorService getNetworkExecutor() {
        return this.networkExecutor;
    }

    public final ExecutorService getPushExecutor() {
        return this.pushExecutor;
    }

    public final void executeBackground(Runnable r) {
        if (this.backgroundExecutor != null) {
            this.backgroundExecutor.execute(r);
        }
    }

    public final void executeNetwork(Runnable r) {
        if (this.networkExecutor != null) {
            this.networkExecutor.execute(r);
        }
    }

    public final ScheduledFuture scheduleDelayed(Runnable r, TimeUnit unit) {
        // The delay is fixed at 5 in the given unit, so TimeUnit.SECONDS runs the task about five
        // seconds later; the caller chooses only the unit.
        return this.scheduledExecutor != null ? this.scheduledExecutor.schedule(r, 5, unit) : null;
    }

    public final void executeRequest(Runnable r) {
        if (this.requestExecutor != null) {
            this.requestExecutor.execute(r);
        }
    }

    public final void executeResponse(Runnable r) {
        if (this.responseExecutor != null) {
            this.responseExecutor.execute(r);
        }
    }
}
