package unnamed;

/**
 * Syncs the contacts that the server marks deleted at once. On any failure the task is stored, so
 * runAllTasks retries it later; the insert is deduplicated.
 */
final class SweepRunnable implements Runnable {
    final PermanentTaskManager manager;

    SweepRunnable(PermanentTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            new DeletedStatusSyncTask((byte) 0).execute();
        } catch (Exception e) {
            PermanentTaskManager.enqueueSyncDeletedStatus();
        }
    }
}
