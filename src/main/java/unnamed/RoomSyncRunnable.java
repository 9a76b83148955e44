package unnamed;

/**
 * Syncs one contact with the server at once. On any failure the task is stored, so runAllTasks
 * retries it later; the insert is deduplicated.
 */
final class RoomSyncRunnable implements Runnable {
    final PermanentTaskManager manager;
    private final String mid;

    RoomSyncRunnable(PermanentTaskManager manager, String mid) {
        this.manager = manager;
        this.mid = mid;
    }

    @Override
    public final void run() {
        try {
            new ContactSyncTask(-1, mid).execute();
        } catch (Exception e) {
            PermanentTaskManager.enqueueSyncContact(mid);
        }
    }
}
