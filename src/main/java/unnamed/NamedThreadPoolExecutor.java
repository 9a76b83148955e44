package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fixed-size pool whose threads are named "name-1", "name-2", ... and may be daemons. Idle
 * threads end after 30 s.
 */
public final class NamedThreadPoolExecutor extends ThreadPoolExecutor {

    public NamedThreadPoolExecutor(final String name, final int threadCount, final boolean daemon) {
        super(threadCount, threadCount, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(name, daemon));
        allowCoreThreadTimeOut(true);
    }

    private static final class NamedThreadFactory implements ThreadFactory {

        private final String name;

        private final boolean daemon;

        private final AtomicInteger count = new AtomicInteger(0);

        NamedThreadFactory(final String name, final boolean daemon) {
            this.name = name;
            this.daemon = daemon;
        }

        @Override
        public Thread newThread(final Runnable runnable) {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(daemon);
            return thread;
        }
    }
}
