package unnamed;

/**
 * Syncs one group at once. On success a stored sync row for it is no longer needed and is deleted;
 * on failure one is stored, so that the stored tasks retry it later.
 */
final class GroupSyncRunnable implements Runnable {
    final PermanentTaskManager manager;
    private final String mid;

    GroupSyncRunnable(PermanentTaskManager manager, String mid) {
        this.manager = manager;
        this.mid = mid;
    }

    @Override
    public final void run() {
        try {
            new GroupSyncTask(-1, mid).execute();
            int taskId = PermanentTaskManager.findTaskId(SyncType.SYNC_GROUP, "mid", mid);
            if (taskId >= 0) {
                ItemQueries.deleteById(DatabaseManager.getWritable(DbType.MAIN), taskId);
            }
        } catch (Exception e) {
            PermanentTaskManager.enqueueSyncGroup(mid);
        }
    }
}
