/*
 * Gives access to one shared DynamicThreadPool and to per-ExecutorType executors. The execute
 * variants and the shared and default getters all use the shared pool. The per-type serial and
 * scheduled executors are created lazily, cached in arrays indexed by ordinal, and replaced when
 * found shut down. Serial and limited executors are LimitedExecutor views over the shared pool, so
 * their work runs on its threads.
 */
package jp.quatenex.line.barato.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * スレッドプール
 */
public final class ThreadPoolManager {

    /**
     * While false (its initial value, and nothing in this class changes it), newScheduledExecutor
     * returns the SafeScheduledExecutorService wrapper.
     */
    private static volatile boolean safeWrapEnabled = false;

    private static final DynamicThreadPool sharedExecutor;

    static final AtomicInteger threadCounter = new AtomicInteger(1);

    private static final ExecutorService[] singleExecutors;
    private static final ScheduledExecutorService[] scheduledExecutors;

    static {
        // Arrays sized by the enum count, so a new ExecutorType gets a slot automatically.
        int N = ExecutorType.values().length;
        singleExecutors = new ExecutorService[N];
        scheduledExecutors = new ScheduledExecutorService[N];
        sharedExecutor = new DynamicThreadPool();
    }

    public static void execute(Runnable command) {
        sharedExecutor.execute(command);
    }

    public static void executeCommon(Runnable command) {
        sharedExecutor.execute(command);
    }

    /** The shared pool that most background work runs on. */
    public static ExecutorService getDefaultExecutor() {
        return sharedExecutor;
    }

    public static void execute2(Runnable command) {
        sharedExecutor.execute(command);
    }

    @Deprecated
    public static void executeLegacy(Runnable command) {
        sharedExecutor.execute(command);
    }

    /**
     * 1スレッドのExecutorにキューを追加
     */
    public static void executeOn(ExecutorType type, Runnable task) {
        getSingleExecutor(type).execute(task);
    }

    /** The single-thread executor of the type. */
    public static ExecutorService getExecutor(ExecutorType type) {
        return getSingleExecutor(type);
    }

    /**
     * 1スレッドのExecutorを取得
     */
    public static ExecutorService getSingleExecutor(ExecutorType type) {
        // Fast path reads the cache without locking. The locked re-check makes racing callers
        // share one new instance, and a shut-down instance is replaced rather than returned.
        final int id = type.ordinal();
        // Don't sync if cached
        ExecutorService service = singleExecutors[id];
        if (service == null || service.isShutdown()) {
            synchronized (singleExecutors) {
                if (singleExecutors[id] == null || singleExecutors[id].isShutdown()) {
                    // Limit 1, so tasks given to one type run one at a time, in order, on
                    // shared-pool threads.
                    singleExecutors[id] = newSerialExecutorLegacy();
                }
                service = singleExecutors[id];
            }
        }
        return service;
    }

    /**
     * 共有Executor
     */
    public static ExecutorService getSharedExecutor() {
        return sharedExecutor;
    }

    @Deprecated
    public static ExecutorService getSharedExecutorLegacy() {
        return sharedExecutor;
    }

    public static ScheduledExecutorService getScheduledExecutor(ExecutorType type) {
        final int id = type.ordinal();
        ScheduledExecutorService service = scheduledExecutors[id];
        if (service == null || service.isShutdown()) {
            synchronized (scheduledExecutors) {
                if (scheduledExecutors[id] == null || scheduledExecutors[id].isShutdown()) {
                    // Each type gets its own single-thread scheduler, so delayed tasks of one type
                    // never run concurrently with each other.
                    scheduledExecutors[id] = newScheduledExecutor();
                }
                service = scheduledExecutors[id];
            }
        }
        return service;
    }

    public static ExecutorService newLimitedExecutor(int limit) {
        // A fresh executor on every call; limit must be positive or the constructor throws
        // IllegalArgumentException.
        return new LimitedExecutor(sharedExecutor, limit);
    }

    @Deprecated
    public static ExecutorService newLimitedExecutorCompat(int limit) {
        return new LimitedExecutor(sharedExecutor, limit);
    }

    @Deprecated
    public static ExecutorService getSharedExecutorCompat() {
        return sharedExecutor;
    }


    public static ScheduledExecutorService newScheduledExecutor() {
        // A new single-thread scheduled executor per call; callers own its shutdown.
        ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
        // フラグが立っていなければSafeScheduledExecutorServiceでラップする
        if (safeWrapEnabled) {
            return s;
        }
        else {
            return new SafeScheduledExecutorService(s);
        }
    }

    static String getThreadName(Thread thread) {
        return thread.getName();
    }

    public static ExecutorService newSerialExecutor() {
        return new LimitedExecutor(sharedExecutor, 1);
    }

    /**
     * LIMIT 1
     */
    @Deprecated
    public static ExecutorService newSerialExecutorLegacy() {
        // 1スレッド、無限キューのExecutor
        return new LimitedExecutor(sharedExecutor, 1);
    }

}
