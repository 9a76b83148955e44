package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread pool that the shared disk caches download on.
 */
public final class ThreadPools {
    private static final ExecutorService pool = Executors.newFixedThreadPool(3);

    private ThreadPools() {
    }

    public static ExecutorService get() {
        return pool;
    }
}
