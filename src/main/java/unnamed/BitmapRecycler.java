/*
 * Singleton that owns the reference queue used by the soft cache entries. It starts a
 * RecycleRunnable on the thread pool to drain that queue. Because cleanerThread is set under the
 * lock and cleared when the runnable finishes, a new runner launches only after the previous one
 * has ended.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class BitmapRecycler {

    static final ReferenceQueue referenceQueue = new ReferenceQueue<Object>();

    private static final BitmapRecycler instance = new BitmapRecycler();

    volatile RecycleRunnable cleanerThread;

    private BitmapRecycler() {
    }

    public static BitmapRecycler getInstance() {
        return instance;
    }

    public final void startCleaner() {
        // The null check is repeated inside the lock so that two concurrent callers create only
        // one runnable.
        if (this.cleanerThread == null) {
            synchronized (this) {
                if (this.cleanerThread != null) {
                    return;
                }
                this.cleanerThread = new RecycleRunnable(this);
            }
            ExecutorType executorType = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.executeLegacy(this.cleanerThread);
        }
    }
}
