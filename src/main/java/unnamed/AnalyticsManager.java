/*
 * Lazily creates the single holder of analytics settings and the event queue, and fills both on a
 * background serial executor so getInstance returns at once. getSettings and getQueue block on
 * that initialization future while its results are not ready, and wrap a failure in a
 * RuntimeException. isEnabled and isSampled are the gate AnalyticsLogger checks before enqueueing.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Future;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class AnalyticsManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AnalyticsManager sInstance;

    AnalyticsSettings mSettings;
    AnalyticsQueue mQueue;
    private final Future mInitFuture;

    private AnalyticsManager() {
        AnalyticsManager.class.getSimpleName();
        // sManagerを生成後、初期化は非同期タスクで行う
        mInitFuture = ThreadPoolManager.newSerialExecutorLegacy().submit(new ManagerInitTask(this));
    }

    
    
    public static AnalyticsManager getInstance() {
        if (sInstance == null) {
            synchronized (AnalyticsManager.class) {
                if (sInstance == null) {
                    sInstance = new AnalyticsManager();
                }
            }
        }
        // 取得のみなので、初期化は待たない
        return sInstance;
    }

    public static final void flushAsync() {
        // イベントログのFlushを非同期に行う
        ThreadPoolManager.execute2(new FlushTask());
    }
    
    public static AnalyticsLogFile getCurrentStats() {
        return getInstance().getQueue().getCurrentLogFile();
    }

    public static AnalyticsLogFile getPendingStats() {
        return getInstance().getQueue().getPendingLogFile();
    }

    
    public static List getEventList() {
        return getInstance().getQueue().getEventList();
    }

    protected static final boolean isEnabled() {
        AnalyticsSettings settings = getInstance().getSettings();
        return settings == null ? false : settings.hasSampleRates();
    }

    /**
     * getSampleRate yields -1 when neither the category nor category 0 has a rate, and -1 passes
     * for any sub-value from 0 to 3.
     */
    protected static final boolean isSampled(int categoryCode, int subCategoryCode) {
        AnalyticsSettings settings = getInstance().getSettings();
        return settings == null ? false : settings.getSampleRate(categoryCode) <= subCategoryCode;
    }
    
    /**
     * 初期化が終わっていなければ、その完了を待つ
     */
    public final AnalyticsSettings getSettings() {
        // If initialization threw, the future is done and mSettings stays null, so this returns
        // null and isEnabled and isSampled return false.
        if (mSettings == null && !mInitFuture.isDone()) {
            try {
                mInitFuture.get();
            } catch (Throwable tr) {
                throw new RuntimeException(tr);
            }
        }
        return mSettings;
    }

    /**
     * 初期化が終わっていなければ、その完了を待つ
     */
    protected final AnalyticsQueue getQueue() {
        // Unlike getSettings, this also waits whenever init is unfinished. If init failed, mQueue
        // stays null and get() rethrows that failure, wrapped in a RuntimeException, on every
        // call.
        if (mQueue == null || !mInitFuture.isDone()) {
            try {
                mInitFuture.get();
            } catch (Throwable tr) {
                throw new RuntimeException(tr);
            }
        }
        return mQueue;
    }

    /** Writes the queued events once initialization is done. */
    private static final class FlushTask implements Runnable {
        @Override
        public void run() {
            getInstance().getQueue().flush();
        }
    }
}
