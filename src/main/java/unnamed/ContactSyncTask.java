package unnamed;

/**
 * Fetches one contact again from the server and stores it. Stored tasks run it through the sync
 * queue under their row id; the app's own requests run it at once in the background, where a
 * failure leaves the stored contact as it was.
 */
final class ContactSyncTask extends QueueTask implements Runnable {
    private final String mid;

    ContactSyncTask(int taskId, String mid) {
        super(taskId, SyncType.SYNC_CONTACT);
        this.mid = mid;
    }

    ContactSyncTask(AppAccessImpl access, String mid) {
        this(-1, mid);
    }

    @Override
    public final Object execute() throws Exception {
        BuddyListManager.syncOne(mid);
        return null;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
        }
    }
}
