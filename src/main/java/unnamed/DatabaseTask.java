package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * The contact sync that SyncTask.run queues and waits for: all address book contacts (syncKind 1,
 * through BuddySyncManager) or the friends of one SNS platform (syncKind 2, through
 * SnsSyncManager). The sync starts when the task is made; one already running refuses it. The
 * step waits for the sync's end, which is the first half of the future, and a failed sync ends
 * the future with its error. The second half is the database's part: a sync of all contacts that
 * is to clear on success (forceClear) takes the "new" mark off the friends.
 */
final class DatabaseTask implements Runnable {
    private final SyncTask task;
    private final TaskFuture future;
    private final SQLiteDatabase db;
    private final SyncCallback end = new SyncCallback();

    DatabaseTask(SyncTask task, TaskFuture future, SQLiteDatabase db) throws AlreadySynchronizingException {
        this.task = task;
        this.future = future;
        this.db = db;
        if (task.syncKind == 2) {
            try {
                SnsSyncManager.getInstance().startSync(task.platform, task.key, end);
            } catch (SyncBusyException e) {
                throw new AlreadySynchronizingException();
            }
        } else if (AppPrivacySettings.isAllowSendContact()) {
            BuddySyncManager.getInstance().start(false, end, false);
        } else {
            // the address book is not to be sent (BuddySyncManager would start nothing and never end): done
            end.onComplete();
        }
    }

    @Override
    public final void run() {
        try {
            end.await();
        } catch (InterruptedException e) {
            future.setException(e);
            return;
        }
        Exception error = end.getError();
        if (error != null) {
            future.setException(error);
            return;
        }
        TaskQueue.getInstance().add(future.createStep(0.5F, new Runnable() {
            @Override
            public void run() {
                if (task.syncKind == 1 && task.forceClear) {
                    ContactDao.clearFirstFlagOfFriends(db);
                }
            }
        }));
    }
}
