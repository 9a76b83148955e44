package unnamed;

/**
 * Brings the stored details of official accounts up to date at once. On success a stored row of
 * that task is deleted; on failure one is stored, so that the stored tasks retry it later.
 */
final class CleanupRunnable implements Runnable {
    final PermanentTaskManager manager;

    CleanupRunnable(PermanentTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            new BuddyDetailSyncTask().execute();
            int taskId = PermanentTaskManager.findTaskId(SyncType.SYNC_BUDDY_DETAIL, null, null);
            if (taskId >= 0) {
                ItemQueries.deleteById(DatabaseManager.getWritable(DbType.MAIN), taskId);
            }
        } catch (Exception e) {
            PermanentTaskManager.enqueueSyncBuddyDetail();
        }
    }
}
