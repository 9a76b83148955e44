package unnamed;

/**
 * A unit of work that SyncManager runs in its queue. taskId is the stored TaskStore row that the
 * work came from, or -1 when it was not stored; type is the kind of stored task it carries out.
 */
public abstract class QueueTask {
    protected final int taskId;
    protected final SyncType type;

    protected QueueTask(int taskId, SyncType type) {
        this.taskId = taskId;
        this.type = type;
    }

    public final int getTaskId() {
        return this.taskId;
    }

    public final SyncType getType() {
        return this.type;
    }

    /** Does the work on the calling thread; the result, if any, goes to the task's callback. */
    public abstract Object execute() throws Exception;
}
