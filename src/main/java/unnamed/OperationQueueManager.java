package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * Processes server operations away from the receiving thread. Handlers hand their operations
 * over; each one is stored in operation_async_process, so that it survives the process, and then
 * runs in a PendingOperationTask, one pass at a time. start() reloads what a previous process
 * left in the table.
 */
public final class OperationQueueManager {

    private static final String TAG = "OperationQueueManager";

    private static final OperationQueueManager instance = new OperationQueueManager();

    /** Set while a pass runs. */
    final AtomicBoolean running = new AtomicBoolean(false);

    final Queue queue = new ConcurrentLinkedQueue();

    final BaseDbOpenHelper databaseProvider = DatabaseManager.getHelper(DbType.MAIN);

    private final ExecutorService executor = ThreadPoolManager.newSerialExecutor();

    private volatile boolean started = false;

    private OperationQueueManager() {
    }

    public static OperationQueueManager getInstance() {
        return instance;
    }

    /** The server's settings have operations queued rather than applied where they arrive. */
    public static boolean isEnabled() {
        ServerManagerBase manager = ServerManagerHolder.getServerManager();
        return manager != null && manager.serverSettings != null && manager.serverSettings.fetchopsQueue;
    }

    /** Reloads the stored operations and starts processing. */
    public void start() {
        started = true;
        try {
            OperationDao.ensureTable(databaseProvider.getWritableDatabase());
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open the operation table", e);
            return;
        }
        executor.execute(new PendingOperationTask(this, true));
    }

    /** Stores and queues the operation for its handler; true when it was taken. */
    public boolean tryHandle(final ReceiveOperation handler, final Operation operation) {
        if (handler == null || operation == null) {
            return false;
        }
        QueuedOperation queued = new QueuedOperation(this, handler, operation, 0);
        try {
            SQLiteDatabase db = databaseProvider.getWritableDatabase();
            List<QueuedOperation> list = new ArrayList<QueuedOperation>();
            list.add(queued);
            OperationDao.saveOperations(db, list);
        } catch (RuntimeException e) {
            Log.w(TAG, "operation kept in memory only", e);
        }
        queue.add(queued);
        scheduleNext();
        return true;
    }

    public boolean deferOperation(final ReceiveOperation handler, final Operation operation) {
        return tryHandle(handler, operation);
    }

    public boolean tryEnqueue(final ReceiveOperation handler, final Operation operation) {
        return tryHandle(handler, operation);
    }

    /** Starts a pass unless one is running, the queue is empty or start() has not run. */
    public void scheduleNext() {
        if (!started || running.get() || queue.isEmpty()) {
            return;
        }
        executor.execute(new PendingOperationTask(this, false));
    }

    /** Drops every queued and stored operation, e.g. when the user logs out. */
    public void clear(final Context context) {
        queue.clear();
        try {
            OperationDao.clear(databaseProvider.getWritableDatabase());
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot clear stored operations", e);
        }
    }
}
