package unnamed;

/**
 * Leaves one chat room on the server at once. On any failure the task is stored, so runAllTasks
 * retries it later; the insert is deduplicated.
 */
final class RemoveTaskRunnable implements Runnable {
    final PermanentTaskManager manager;
    private final String mid;

    RemoveTaskRunnable(PermanentTaskManager manager, String mid) {
        this.manager = manager;
        this.mid = mid;
    }

    @Override
    public final void run() {
        try {
            new LeaveRoomJob(mid).execute();
        } catch (Exception e) {
            PermanentTaskManager.enqueueSyncRoom(mid);
        }
    }
}
