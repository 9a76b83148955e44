package unnamed;

/**
 * Syncs the given contacts in the background; the task hears when it is done.
 */
final class BuddySyncRunnable implements Runnable {
    final BuddySyncManager manager;
    final SyncCallback task;
    final String[] mids;

    BuddySyncRunnable(BuddySyncManager manager, SyncCallback task, String[] mids) {
        this.manager = manager;
        this.task = task;
        this.mids = mids;
    }

    @Override
    public final void run() {
        BuddyListManager.getInstance().sync(task, mids);
    }
}
