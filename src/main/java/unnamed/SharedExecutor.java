/*
 * Lazily created singleton around the executor from ThreadPoolManager.getSharedExecutorCompat.
 * execute accepts only a RequestReceiveOperation and passes it straight to that executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public class SharedExecutor {
    private static volatile SharedExecutor instance;
    private final Executor executor;

    private SharedExecutor() {
        SharedExecutor.class.getSimpleName();
        this.executor = ThreadPoolManager.getSharedExecutorCompat();
    }

    /**
     * Double-checked locking on the volatile field builds one instance even when threads race on
     * first use.
     */
    public static final SharedExecutor getInstance() {
        if (instance == null) {
            synchronized (SharedExecutor.class) {
                if (instance == null) {
                    instance = new SharedExecutor();
                }
            }
        }
        return instance;
    }

    public final void execute(RequestReceiveOperation runnable) {
        this.executor.execute(runnable);
    }
}
