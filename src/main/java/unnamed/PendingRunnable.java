package unnamed;

/**
 * Hands every stored permanent task to SyncManager, off the caller's thread.
 */
final class PendingRunnable implements Runnable {
    final PermanentTaskManager manager;

    PendingRunnable(PermanentTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        PermanentTaskManager.runAllTasks();
    }
}
