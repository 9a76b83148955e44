package unnamed;

import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * Runs sticker content work: a content request first tries the local file on a serial queue,
 * and the downloads that it falls back to run on up to three threads.
 */
public final class TaskExecutor {

    private static final TaskExecutor instance = new TaskExecutor();

    private final ExecutorService localExecutor = ThreadPoolManager.newSerialExecutor();

    private final ExecutorService networkExecutor = ThreadPoolManager.newLimitedExecutor(3);

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    /** Loads the requested content and reports it to callback. */
    public final void execute(final StickerContentRequest request, final ContentCallback callback) {
        localExecutor.execute(new ContentLoadTask(request, callback));
    }

    public final void execute(final Runnable task) {
        networkExecutor.execute(task);
    }
}
