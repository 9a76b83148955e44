package unnamed;

/**
 * Told when a queued task has run: its key, the exception it failed with (or null) and its result.
 */
public interface QueuedTaskCallback {
    void onTaskFinished(TaskKey key, Exception error, Object result);
}
